/*
 * Mutable option record holding a colour value, a number and an id, all strings with plain getters
 * and setters.
 */
package io.dcloud.HBuilder.video.bean;

public class ShopColor {
    private String shopColorColor;
    private String shopColorNum;
    private String shopColorId;

    public String getShopColorColor() {
        return shopColorColor;
    }

    public void setShopColorColor(String shopColorColor) {
        this.shopColorColor = shopColorColor;
    }

    public String getShopColorNum() {
        return shopColorNum;
    }

    public void setShopColorNum(String shopColorNum) {
        this.shopColorNum = shopColorNum;
    }

    public String getShopColorId() {
        return shopColorId;
    }

    public void setShopColorId(String shopColorId) {
        this.shopColorId = shopColorId;
    }

    /**
     * The colour and number are quoted but the id is printed bare, so id "7" shows as
     * shopColorId=7 and a null id as shopColorId=null.
     */
    @Override
    public String toString() {
        return "ShopColor{" +
                "shopColorColor='" + shopColorColor + '\'' +
                ", shopColorNum='" + shopColorNum + '\'' +
                ", shopColorId=" + shopColorId +
                '}';
    }
}
