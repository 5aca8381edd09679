package io.dcloud.HBuilder.video.bean;

/**
 * One banner image of CycleViewPager, or one goods category: an id, an image url and a text.
 */
public class ADInfo {
    private String id;
    private String url;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
