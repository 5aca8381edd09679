/*
 * Pairs a payment channel's display title with its id as plain strings; PayWayListAdapter reads
 * only the title.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One payment channel from payment_list: its title and id.
 */
public class PayWay {
    private String payWayTitle;
    private String payWayId;

    public String getPayWayTitle() {
        return payWayTitle;
    }

    public void setPayWayTitle(String payWayTitle) {
        this.payWayTitle = payWayTitle;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }
}
