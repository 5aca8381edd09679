package io.dcloud.HBuilder.video.bean;

/**
 * One delivery way from express_list: its title, id and fee. The title and id accessors start
 * with a lower-case y, as their callers spell them.
 */
public class YunWay {
    private String yunWayTitle;
    private String yunWayId;
    private String yunWayPrice;

    public String getyunWayTitle() {
        return yunWayTitle;
    }

    public void setyunWayTitle(String yunWayTitle) {
        this.yunWayTitle = yunWayTitle;
    }

    public String getyunWayId() {
        return yunWayId;
    }

    public void setyunWayId(String yunWayId) {
        this.yunWayId = yunWayId;
    }

    public String getYunWayPrice() {
        return yunWayPrice;
    }

    public void setYunWayPrice(String yunWayPrice) {
        this.yunWayPrice = yunWayPrice;
    }
}
