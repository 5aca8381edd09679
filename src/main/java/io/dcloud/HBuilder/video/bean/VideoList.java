/*
 * Mutable video entry of five strings: an id, an image, a name, a title and a URL, set and read
 * through plain accessors with no check on any value. Because the fields have package access,
 * classes in the same package can also assign them directly.
 */
package io.dcloud.HBuilder.video.bean;

public class VideoList {
    String videoListid;
    String videoListImg;
    String videoListName;
    String videoListTitle;
    String videoListUrl;

    public String getVideoListUrl() {
        return videoListUrl;
    }

    public void setVideoListUrl(String videoListUrl) {
        this.videoListUrl = videoListUrl;
    }

    /**
     * The id accessors keep the field's lower-case "id", as getVideoListid and setVideoListid, and
     * callers must use that exact spelling.
     */
    public String getVideoListid() {
        return videoListid;
    }

    public void setVideoListid(String videoListid) {
        this.videoListid = videoListid;
    }

    public String getVideoListImg() {
        return videoListImg;
    }

    public void setVideoListImg(String videoListImg) {
        this.videoListImg = videoListImg;
    }

    public String getVideoListName() {
        return videoListName;
    }

    public void setVideoListName(String videoListName) {
        this.videoListName = videoListName;
    }

    public String getVideoListTitle() {
        return videoListTitle;
    }

    public void setVideoListTitle(String videoListTitle) {
        this.videoListTitle = videoListTitle;
    }

    /**
     * Prints all five fields in quotes, in declaration order.
     */
    @Override
    public String toString() {
        return "VideoList{" +
                "videoListid='" + videoListid + '\'' +
                ", videoListImg='" + videoListImg + '\'' +
                ", videoListName='" + videoListName + '\'' +
                ", videoListTitle='" + videoListTitle + '\'' +
                ", videoListUrl='" + videoListUrl + '\'' +
                '}';
    }
}
