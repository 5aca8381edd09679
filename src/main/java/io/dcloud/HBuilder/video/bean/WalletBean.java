/*
 * Mutable entry pairing a name string with an int image value. toString quotes the name but prints
 * the int bare, so 3 shows as walletImg=3.
 */
package io.dcloud.HBuilder.video.bean;

public class WalletBean {
    private String walletName;
    private int walletImg;

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public int getWalletImg() {
        return walletImg;
    }

    public void setWalletImg(int walletImg) {
        this.walletImg = walletImg;
    }

    @Override
    public String toString() {
        return "WalletBean{" +
                "walletName='" + walletName + '\'' +
                ", walletImg=" + walletImg +
                '}';
    }
}
