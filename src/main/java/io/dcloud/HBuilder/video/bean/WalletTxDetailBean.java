/*
 * Holds one withdrawal row as five display strings with getters and setters. The amounts are text,
 * so nothing here checks that the paid-out amount equals the amount minus the fee.
 */
package io.dcloud.HBuilder.video.bean;

/**
 * One withdrawal record: who, when, the amount, the fee and the amount actually paid out.
 */
public class WalletTxDetailBean {
    /**
     * Identifies who made the withdrawal, as text.
     */
    private String walletTxDetailTel;
    private String walletTxDetailTime;
    /**
     * Requested amount as text; its accessors keep the field's lower-case m.
     */
    private String walletTxDetailmoney;
    private String walletTxDetailYj;
    /**
     * Stored rather than computed, so it shows whatever value the source supplied, even if it does
     * not match the amount and fee.
     */
    private String walletTxDetailSjMoney;

    public String getWalletTxDetailTel() {
        return walletTxDetailTel;
    }

    public void setWalletTxDetailTel(String walletTxDetailTel) {
        this.walletTxDetailTel = walletTxDetailTel;
    }

    public String getWalletTxDetailTime() {
        return walletTxDetailTime;
    }

    public void setWalletTxDetailTime(String walletTxDetailTime) {
        this.walletTxDetailTime = walletTxDetailTime;
    }

    public String getWalletTxDetailmoney() {
        return walletTxDetailmoney;
    }

    public void setWalletTxDetailmoney(String walletTxDetailmoney) {
        this.walletTxDetailmoney = walletTxDetailmoney;
    }

    public String getWalletTxDetailYj() {
        return walletTxDetailYj;
    }

    public void setWalletTxDetailYj(String walletTxDetailYj) {
        this.walletTxDetailYj = walletTxDetailYj;
    }

    public String getWalletTxDetailSjMoney() {
        return walletTxDetailSjMoney;
    }

    public void setWalletTxDetailSjMoney(String walletTxDetailSjMoney) {
        this.walletTxDetailSjMoney = walletTxDetailSjMoney;
    }
}
