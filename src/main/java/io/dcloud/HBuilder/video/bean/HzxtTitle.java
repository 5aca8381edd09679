/*
 * Mutable holder for a title name, an id and an image, all strings.
 */
package io.dcloud.HBuilder.video.bean;

public class HzxtTitle {

    /**
     * These fields have package access, so any class in io.dcloud.HBuilder.video.bean can read or
     * write them directly without the accessors. toString quotes all three.
     */
    String titleName;
    String hzxtNameId;
    String hzxtImg;

    public String getHzxtImg() {
        return hzxtImg;
    }

    public void setHzxtImg(String hzxtImg) {
        this.hzxtImg = hzxtImg;
    }

    public String getHzxtNameId() {
        return hzxtNameId;
    }

    public void setHzxtNameId(String hzxtNameId) {
        this.hzxtNameId = hzxtNameId;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    @Override
    public String toString() {
        return "HzxtTitle{" +
                "titleName='" + titleName + '\'' +
                ", hzxtNameId='" + hzxtNameId + '\'' +
                ", hzxtImg='" + hzxtImg + '\'' +
                '}';
    }
}
