/*
 * Mutable holder for one grid entry made of three strings, a name, an image and a code, each set
 * and read through plain accessors.
 */
package io.dcloud.HBuilder.video.bean;

public class AgoraGrid {



    private String agoraName;
    private String agoraImg;
    private String agoraCode;
    public String getAgoraCode() {
        return agoraCode;
    }

    public void setAgoraCode(String agoraCode) {
        this.agoraCode = agoraCode;
    }
    public String getAgoraName() {
        return agoraName;
    }

    public void setAgoraName(String agoraName) {
        this.agoraName = agoraName;
    }

    public String getAgoraImg() {
        return agoraImg;
    }

    public void setAgoraImg(String agoraImg) {
        this.agoraImg = agoraImg;
    }


    /**
     * All three fields are printed in quotes, so a field never set appears as 'null'.
     */
    @Override
    public String toString() {
        return "AgoraGrid{" +
                "agoraName='" + agoraName + '\'' +
                ", agoraImg='" + agoraImg + '\'' +
                ", agoraCode='" + agoraCode + '\'' +
                '}';
    }
}
