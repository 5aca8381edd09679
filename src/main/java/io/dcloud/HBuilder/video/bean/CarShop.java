/*
 * Holds one goods line: ids, image, name, count, unit price, colour, seller, delivery fee, and a
 * choosed flag. specSumId, carSellerId and carYunFei have setters but no getters, so within this
 * class they are only written, never read.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One goods line of the cart or of a direct purchase. It travels to OrderSureActivity as Gson
 * JSON, which reads every field back by name, so the names are fixed and none may stay null.
 */
public class CarShop {
    private String carShopId;
    private String specSumId;
    private String carShopImg;
    private String carShopName;
    /**
     * Count as an int; nothing here rejects zero or negative values.
     */
    private int carShopNum;
    /**
     * Unit price as a double. A line total such as 19.9 * 3 therefore needs Arith.mul to come out
     * as 59.7 rather than 59.699999999999996.
     */
    private double carShopPrice;
    private String carShopColor;
    private String carSellerId;
    /**
     * Delivery fee held as a string, unlike the numeric price, so it must be parsed before it can
     * be added to a total.
     */
    private String carYunFei;
    /**
     * False until setChoosed is called, so a new line starts unselected.
     */
    private boolean choosed;

    public String getCarShopId() {
        return carShopId;
    }

    public void setCarShopId(String carShopId) {
        this.carShopId = carShopId;
    }

    public void setSpecSumId(String specSumId) {
        this.specSumId = specSumId;
    }

    public String getCarShopImg() {
        return carShopImg;
    }

    public void setCarShopImg(String carShopImg) {
        this.carShopImg = carShopImg;
    }

    public String getCarShopName() {
        return carShopName;
    }

    public void setCarShopName(String carShopName) {
        this.carShopName = carShopName;
    }

    public int getCarShopNum() {
        return carShopNum;
    }

    public void setCarShopNum(int carShopNum) {
        this.carShopNum = carShopNum;
    }

    public double getCarShopPrice() {
        return carShopPrice;
    }

    public void setCarShopPrice(double carShopPrice) {
        this.carShopPrice = carShopPrice;
    }

    public String getCarShopColor() {
        return carShopColor;
    }

    public void setCarShopColor(String carShopColor) {
        this.carShopColor = carShopColor;
    }

    public void setCarSellerId(String carSellerId) {
        this.carSellerId = carSellerId;
    }

    public void setCarYunFei(String carYunFei) {
        this.carYunFei = carYunFei;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
