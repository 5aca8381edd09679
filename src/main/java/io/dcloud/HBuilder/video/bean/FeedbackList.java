/*
 * Mutable pair of strings, a feedback question and its reply, with plain accessors and a toString
 * that quotes both.
 */
package io.dcloud.HBuilder.video.bean;

public class FeedbackList {
    private String feedbackQuestion;

    public String getFeedbackQuestion() {
        return feedbackQuestion;
    }

    public void setFeedbackQuestion(String feedbackQuestion) {
        this.feedbackQuestion = feedbackQuestion;
    }


    public String getFeedbackReply() {
        return feedbackReply;
    }

    public void setFeedbackReply(String feedbackReply) {
        this.feedbackReply = feedbackReply;
    }

    /**
     * Declared after the accessors that use it. Java resolves fields anywhere in the class, so
     * this placement has no effect.
     */
    private String feedbackReply;

    @Override
    public String toString() {
        return "FeedbackList{" +
                "feedbackQuestion='" + feedbackQuestion + '\'' +
                ", feedbackReply='" + feedbackReply + '\'' +
                '}';
    }


}
