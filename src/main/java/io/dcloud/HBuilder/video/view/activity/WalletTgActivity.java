package io.dcloud.HBuilder.video.view.activity;

/**
 * 客官赏金: the same screen as CustomerDSActivity (a total plus the list of records, layout and
 * binding inherited), backed by get_recomm_amount instead of get_store_amount.
 */
public class WalletTgActivity extends CustomerDSActivity {

    public WalletTgActivity() {
        amountTitle = "客官赏金";
        amountAction = "get_recomm_amount";
    }
}
