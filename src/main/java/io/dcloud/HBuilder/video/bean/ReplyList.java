/*
 * Mutable record of a question and its answer. It holds the question text, its author name and a
 * time, plus the reply text and its author name, all strings with plain accessors.
 */
package io.dcloud.HBuilder.video.bean;

public class ReplyList {
    private String replyQ;
    private String replyQName;
    private String replyTime;

    public String getReplyQ() {
        return replyQ;
    }

    public void setReplyQ(String replyQ) {
        this.replyQ = replyQ;
    }

    public String getReplyQName() {
        return replyQName;
    }

    public void setReplyQName(String replyQName) {
        this.replyQName = replyQName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getReplyR() {
        return replyR;
    }

    public void setReplyR(String replyR) {
        this.replyR = replyR;
    }

    public String getReplyRName() {
        return replyRName;
    }

    public void setReplyRName(String replyRName) {
        this.replyRName = replyRName;
    }

    /**
     * These two fields sit below the accessors that read them. Java lets methods use fields
     * declared later, so moving them changes nothing.
     */
    private String replyR;
    private String replyRName;

    /**
     * Lists the five fields in the order question, question name, time, reply, reply name, quoting
     * each one.
     */
    @Override
    public String toString() {
        return "ReplyList{" +
                "replyQ='" + replyQ + '\'' +
                ", replyQName='" + replyQName + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", replyR='" + replyR + '\'' +
                ", replyRName='" + replyRName + '\'' +
                '}';
    }
}
