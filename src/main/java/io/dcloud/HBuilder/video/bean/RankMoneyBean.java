/*
 * Mutable ranking entry holding a name, an int image value, and the money and number values as
 * strings.
 */
package io.dcloud.HBuilder.video.bean;

public class RankMoneyBean {
    private String RankName;
    private int RankImg;
    private String RankMoney;
    private String RankNum;

    public String getRankName() {
        return RankName;
    }

    /**
     * The parameter rankName differs from the field RankName only in case. Java treats these as
     * different names, so the plain assignment writes the field, and the other setters rely on the
     * same rule.
     */
    public void setRankName(String rankName) {
        RankName = rankName;
    }

    public int getRankImg() {
        return RankImg;
    }

    public void setRankImg(int rankImg) {
        RankImg = rankImg;
    }

    public String getRankMoney() {
        return RankMoney;
    }

    public void setRankMoney(String rankMoney) {
        RankMoney = rankMoney;
    }

    public String getRankNum() {
        return RankNum;
    }

    public void setRankNum(String rankNum) {
        RankNum = rankNum;
    }

    /**
     * The int RankImg is also wrapped in quotes, so 5 prints as RankImg='5'.
     */
    @Override
    public String toString() {
        return "RankMoneyBean{" +
                "RankName='" + RankName + '\'' +
                ", RankImg='" + RankImg + '\'' +
                ", RankMoney='" + RankMoney + '\'' +
                ", RankNum='" + RankNum + '\'' +
                '}';
    }
}
