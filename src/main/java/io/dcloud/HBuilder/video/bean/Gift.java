package io.dcloud.HBuilder.video.bean;

/**
 * One gift of a live room; the image is a path relative to the media host and the price is in
 * coins.
 */
public class Gift {
    private String giftName;
    private String giftImg;
    private String giftPrice;
    private String giftId;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
