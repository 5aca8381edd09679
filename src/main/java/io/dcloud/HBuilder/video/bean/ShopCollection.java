/*
 * Mutable record of one collected shop item holding two ids, an image, a name, a price and a time,
 * all strings. The fields have package access and are declared on both sides of the first
 * accessors. Java allows this because field order does not matter to methods.
 */
package io.dcloud.HBuilder.video.bean;

public class ShopCollection {
    String collcetionId;
    String collcetionShopId;

    public String getCollcetionShopId() {
        return collcetionShopId;
    }

    public void setCollcetionShopId(String collcetionShopId) {
        this.collcetionShopId = collcetionShopId;
    }

    public String getCollcetionTime() {
        return collcetionTime;
    }

    public void setCollcetionTime(String collcetionTime) {
        this.collcetionTime = collcetionTime;
    }

    String collcetionImage;
    String collcetionName;
    /**
     * The price stays text, so "19.90" is kept exactly as given. Any sum or sort by price needs
     * parsing first.
     */
    String collcetionPrice;
    String collcetionTime;

    public String getCollcetionId() {
        return collcetionId;
    }

    public void setCollcetionId(String collcetionId) {
        this.collcetionId = collcetionId;
    }

    public String getCollcetionImage() {
        return collcetionImage;
    }

    public void setCollcetionImage(String collcetionImage) {
        this.collcetionImage = collcetionImage;
    }

    public String getCollcetionName() {
        return collcetionName;
    }

    public void setCollcetionName(String collcetionName) {
        this.collcetionName = collcetionName;
    }

    public String getCollcetionPrice() {
        return collcetionPrice;
    }

    public void setCollcetionPrice(String collcetionPrice) {
        this.collcetionPrice = collcetionPrice;
    }

    /**
     * Prints all six fields in quotes, with collcetionShopId second even though its accessors come
     * first in the file.
     */
    @Override
    public String toString() {
        return "ShopCollection{" +
                "collcetionId='" + collcetionId + '\'' +
                ", collcetionShopId='" + collcetionShopId + '\'' +
                ", collcetionImage='" + collcetionImage + '\'' +
                ", collcetionName='" + collcetionName + '\'' +
                ", collcetionPrice='" + collcetionPrice + '\'' +
                ", collcetionTime='" + collcetionTime + '\'' +
                '}';
    }
}
