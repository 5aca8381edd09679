/*
 * Holds one confirmation row as display strings. Prices and counts are text, not numbers, so any
 * sum or product must parse them first; nothing here checks their format.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One goods row of the order confirmation. KPrice is the line's delivery fee, shown by
 * OrderSureListAdapter in the delivery column.
 */
public class OrderSure {
    private String sureName;
    private String sureImg;
    private String sureColor;
    private String surePrice;
    /**
     * Quantity kept as text, for example "2", exactly as it is displayed.
     */
    private String sureNum;
    /**
     * Stored apart from surePrice, so a row can show its goods price and its fee separately.
     */
    private String sureKPrice;

    public String getSureName() {
        return sureName;
    }

    public void setSureName(String sureName) {
        this.sureName = sureName;
    }

    public String getSureImg() {
        return sureImg;
    }

    public void setSureImg(String sureImg) {
        this.sureImg = sureImg;
    }

    public String getSureColor() {
        return sureColor;
    }

    public void setSureColor(String sureColor) {
        this.sureColor = sureColor;
    }

    public String getSurePrice() {
        return surePrice;
    }

    public void setSurePrice(String surePrice) {
        this.surePrice = surePrice;
    }

    public String getSureNum() {
        return sureNum;
    }

    public void setSureNum(String sureNum) {
        this.sureNum = sureNum;
    }

    public void setSureKPrice(String sureKPrice) {
        this.sureKPrice = sureKPrice;
    }

    public String getSureKPrice() {
        return sureKPrice;
    }
}
