/*
 * Carries one chat line as plain fields. Only content, user_type and nick_name can be read back;
 * anchor_name and user_name have setters only.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One chat line of a live room. user_type 1 marks a line written by the anchor.
 */
public class FeedBack {
    private String anchor_name;
    private String content;
    /**
     * An int that defaults to 0 when never set. A line therefore counts as the anchor's only when
     * 1 has been stored explicitly.
     */
    private int user_type;
    private String user_name;
    private String nick_name;

    public void setAnchor_name(String anchor_name) {
        this.anchor_name = anchor_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
