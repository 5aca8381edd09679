/*
 * Mutable row data for WalletTGListAdapter made of a name, a time and a price, all strings. That
 * adapter shows the price after a ￥ sign.
 */
package io.dcloud.HBuilder.video.bean;

public class WalletTGBean {

    private String walletTgName;

    public String getWalletTgName() {
        return walletTgName;
    }

    public void setWalletTgName(String walletTgName) {
        this.walletTgName = walletTgName;
    }

    public String getWalletTgTime() {
        return walletTgTime;
    }

    public void setWalletTgTime(String walletTgTime) {
        this.walletTgTime = walletTgTime;
    }

    public String getWalletTgPrice() {
        return walletTgPrice;
    }

    public void setWalletTgPrice(String walletTgPrice) {
        this.walletTgPrice = walletTgPrice;
    }

    /**
     * Declared after the accessors that use them, which Java allows without any effect on
     * behaviour.
     */
    private String walletTgTime;
    private String walletTgPrice;

    /**
     * The name is quoted but the time and price print bare, so a price of "12.50" shows as
     * walletTgPrice=12.50.
     */
    @Override
    public String toString() {
        return "WalletTGBean{" +
                "walletTgName='" + walletTgName + '\'' +
                ", walletTgTime=" + walletTgTime +
                ", walletTgPrice=" + walletTgPrice +
                '}';
    }
}
