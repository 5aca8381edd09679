/*
 * Drives the withdrawal and transfer screens through Robolectric against the test server and
 * checks both what the screens show and what the server state holds afterwards. Each test first
 * seeds a logged-in level-2 user through withBalance, with a balance and, when asked, a bound
 * card. It then starts a screen, types into its fields, clicks, and waits for the toast or list
 * that the server's answer produces. Server state is read and changed inside synchronized (server)
 * blocks, the same lock one test holds to keep replies back. Refusals are checked twice: by the
 * message shown and by an unchanged balance or an empty ledger.
 */
package io.dcloud.HBuilder.video.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Model.BankCard;
import backend.Model.Ledger;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.WalletBankManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletSjManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletTManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletTxSelectActivity;

/** Withdrawals (账房管理) and transfers (赏金管理). */
public class WalletMoneyTest extends WalletServerTest {

    /**
     * Creates a level-2 member, then sets its balance under the server lock. When card is true it
     * also binds a card to bank id 2, which the screens show as the second bank of the server's
     * list. The card is keyed by user id in the server's card map.
     */
    private User withBalance(double amount, boolean card) {
        User u = member("13800000001", "2");
        synchronized (server) {
            u.amount = amount;
            if (card) {
                BankCard c = new BankCard();
                c.user_id = u.id;
                c.bank_id = "2";
                c.user_name = "张三";
                c.bank_name = "太原分行";
                c.account = "6228480000000001";
                server.bankCards.put(u.id, c);
            }
        }
        return u;
    }

    /**
     * This runs the whole withdrawal flow. The bound card's bank shows first, and picking row 0
     * replaces it through the stored preferences. Taking 300 from 500 leaves 200 on the server and
     * one listed record.
     */
    @Test
    public void withdrawalPicksABankTakesTheAmountAndIsListed() {
        User u = withBalance(500, true);
        WalletTManagerActivity screen = start(WalletTManagerActivity.class);
        View root = screen.getWindow().getDecorView();
        // The balance and the bank name arrive asynchronously, so the test waits for both before
        // it clicks.
        waitUntil(() -> text(root, R.id.wallet_tx_manager_price).equals("￥500.0")
                && text(root, R.id.wallet_tx_manager_name).equals("中国农业银行"));
        click(root.findViewById(R.id.wallet_tx_manager_ll));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(WalletTxSelectActivity.class.getName(), pick.getComponent().getClassName());

        // Robolectric only records the picker's start, so the test starts the picker by hand.
        // Clicking row 0 must finish the picker, store the bank's name and image, and update the
        // first screen's bank name, as the assertions below check.
        WalletTxSelectActivity select = start(pick, WalletTxSelectActivity.class);
        ListView banks = select.findViewById(R.id.wallet_tx_select_list);
        waitUntil(() -> rows(banks) == 2);
        clickRow(banks, 0);
        assertTrue(select.isFinishing());
        assertEquals("中国工商银行", new SharedPreferencesUtil().getBankName(select));
        assertEquals("/upload/bank/1.png", new SharedPreferencesUtil().getBankImg(select));
        assertEquals("中国工商银行", text(root, R.id.wallet_tx_manager_name));

        ((EditText) root.findViewById(R.id.wallet_tx_manager_edi_price)).setText("300");
        // 300 is the smallest amount the form accepts; 299 is refused in the next test. On success
        // the amount field is cleared and the server balance drops by exactly 300.
        click(root.findViewById(R.id.wallet_tx_manager_sub));
        waitForToast("提现申请已提交");
        assertEquals("", text(root, R.id.wallet_tx_manager_edi_price));
        assertEquals(200.0, server.user(u.id).amount, 0.001);

        // A fresh screen shows the record. The list tab must be clicked before the rows load. The
        // row shows the holder name and the 300.00 amount in two columns, with two decimals,
        // unlike the balance.
        WalletTManagerActivity again = start(WalletTManagerActivity.class);
        View root2 = again.getWindow().getDecorView();
        click(root2.findViewById(R.id.wallet_tx_list));
        ListView list = root2.findViewById(R.id.wallet_tx_manager_list);
        waitUntil(() -> rows(list) == 1 && text(root2, R.id.wallet_tx_manager_price).equals("￥200.0"));
        assertEquals("￥300.00", rowText(list, 0, R.id.item_wallet_tx_money));
        assertEquals("张三", rowText(list, 0, R.id.item_wallet_tx_tel));
        assertEquals("￥300.00", rowText(list, 0, R.id.item_wallet_tx_sjmoney));
    }

    /**
     * With no card bound, opening the screen shows a prompt to bind one, and confirming it opens
     * the bank card screen.
     */
    @Test
    public void withdrawalChecksTheAmountAndTheCardAndOffersToBindOne() {
        withBalance(500, false);
        WalletTManagerActivity screen = start(WalletTManagerActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("亲，提现前先在“银行卡管理”中绑定银行卡哦！", text(dialog.getWindow().getDecorView(), R.id.dialog_content));
        click(dialog.findViewById(R.id.dialog_btn_confirm));
        assertEquals(WalletBankManagerActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        EditText price = root.findViewById(R.id.wallet_tx_manager_edi_price);
        // The checks run in this order: empty amount, amount under 300, then the missing card. 300
        // and 300.5 both pass the amount checks, so a decimal amount is accepted and only the card
        // check stops it.
        String[][] cases = {{"", "提现金额不能为空"}, {"299", "提现金额不能小于300"}, {"300", "您还没有绑银行卡"},
                {"300.5", "您还没有绑银行卡"}};
        for (String[] c : cases) {
            price.setText(c[0]);
            click(root.findViewById(R.id.wallet_tx_manager_sub));
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused attempts may leave a ledger entry.
        assertTrue(server.ledger.isEmpty());
    }

    @Test
    public void withdrawalIsRefusedWhenTheBalanceIsShort() {
        // 299.5 is half a unit under the 300 minimum. A 300 request therefore passes the form
        // checks and fails on balance only, and the balance stays 299.5.
        User u = withBalance(299.5, true);
        WalletTManagerActivity screen = start(WalletTManagerActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.wallet_tx_manager_name).equals("中国农业银行"));
        ((EditText) root.findViewById(R.id.wallet_tx_manager_edi_price)).setText("300");
        click(root.findViewById(R.id.wallet_tx_manager_sub));
        waitForToast("余额不足");
        assertEquals(299.5, server.user(u.id).amount, 0.001);
        assertTrue(server.ledger.isEmpty());
    }

    @Test
    public void withdrawalFailingToReachTheServerClosesTheLoadingDialog() {
        withBalance(500, true);
        WalletTManagerActivity screen = start(WalletTManagerActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.wallet_tx_manager_name).equals("中国农业银行"));
        // The test goes offline only after the card has loaded, so the failure hits the submit
        // request. The toast reset makes sure the toast awaited below comes from that failure.
        offline();
        ShadowToast.reset();
        ((EditText) root.findViewById(R.id.wallet_tx_manager_edi_price)).setText("300");
        click(root.findViewById(R.id.wallet_tx_manager_sub));
        // This passes once the loading dialog is dismissed and some toast has appeared.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void withdrawalScreenLeftBeforeItsAnswersDropsThem() {
        withBalance(500, false);
        // The screen is built and torn down while the server lock is held, so none of its requests
        // can be answered before destroy.
        synchronized (server) {
            // The server holds its answers while the screen goes away.
            Robolectric.buildActivity(WalletTManagerActivity.class).setup().pause().stop().destroy();
        }
        // The test waits 300 ms after releasing the lock so the held answers reach the destroyed
        // screen before the test ends. It passes as long as nothing throws meanwhile.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Fills the receiver code, amount and remark fields and submits in one click, so every case
     * goes through the same submit path.
     */
    private static void fill(WalletSjManagerActivity screen, String code, String money, String remark) {
        ((EditText) screen.findViewById(R.id.wallet_sj_bh_eid)).setText(code);
        ((EditText) screen.findViewById(R.id.wallet_sj_money_eid)).setText(money);
        ((EditText) screen.findViewById(R.id.wallet_sj_bz_eid)).setText(remark);
        click(screen.findViewById(R.id.wallet_sj_but));
    }

    @Test
    public void transferMovesTheAmountToTheCodesOwnerAndIsListed() {
        // The sender starts with 100 and the receiver is a new user with nothing. The receiver is
        // addressed by its user code.
        User u = withBalance(100, false);
        User to = server.addUser("13900000002", "x");
        to.nick_name = "李四";
        WalletSjManagerActivity screen = start(WalletSjManagerActivity.class);
        fill(screen, to.user_code, "30", "货款");
        waitForToast("划拨成功");
        // Success clears the amount field, and the 30 leaves one balance and lands in the other.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.wallet_sj_money_eid));
        assertEquals(70.0, server.user(u.id).amount, 0.001);
        assertEquals(30.0, server.user(to.id).amount, 0.001);

        // Opening the detail view makes its scroll area visible. The transfer is listed under the
        // receiver's nickname, with the amount negated because the sender paid it.
        click(screen.findViewById(R.id.my_zf_zzdetail));
        ListView list = screen.findViewById(R.id.my_zf_zz_list);
        waitUntil(() -> rows(list) == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_zf_zz_scr).getVisibility());
        assertEquals("李四", rowText(list, 0, R.id.item_wallettg_name));
        assertEquals("-30.00", rowText(list, 0, R.id.item_wallettg_price));
    }

    @Test
    public void transferFormChecksItsFieldsBeforeSending() {
        withBalance(100, false);
        WalletSjManagerActivity screen = start(WalletSjManagerActivity.class);
        // The checks run in this order: receiver code, empty amount, amount at or below 0, empty
        // remark, remark length. 30.5 with an empty remark reaches the remark check, so a decimal
        // amount passes. The last remark has 21 characters and is refused as too long.
        String[][] cases = {{"", "30", "货款", "接收方编号不能为空"}, {"12345678", "", "货款", "转账金额不能为空"},
                {"12345678", "0", "货款", "转账金额不能小于或等于0"}, {"12345678", "30", "", "备注不能为空"}, {"12345678", "30.5", "", "备注不能为空"},
                {"12345678", "30", "一二三四五六七八九十一二三四五六七八九十一", "备注字数超出指定范围"}};
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case may reach the server's ledger.
        assertTrue(server.ledger.isEmpty());
    }

    @Test
    public void transferFailingToReachTheServerClosesTheLoadingDialog() {
        withBalance(100, false);
        WalletSjManagerActivity screen = start(WalletSjManagerActivity.class);
        // The toast reset makes sure the awaited toast comes from the failed submit and not from
        // an earlier message.
        offline();
        ShadowToast.reset();
        fill(screen, "12345678", "30", "货款");
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void transferIsRefusedForAnUnknownCodeOrAShortBalance() {
        User u = withBalance(100, false);
        User to = server.addUser("13900000002", "x");
        WalletSjManagerActivity screen = start(WalletSjManagerActivity.class);
        // Code 00000001 belongs to no user here, so the receiver lookup fails. The second attempt
        // sends 101, one more than the 100 balance.
        fill(screen, "00000001", "30", "货款");
        waitForToast("收款账号不存在");
        fill(screen, to.user_code, "101", "货款");
        waitForToast("余额不足");
        assertEquals(100.0, server.user(u.id).amount, 0.001);
        assertEquals(0.0, server.user(to.id).amount, 0.001);
        // Neither refusal moves money or writes a transfer entry. Other ledger kinds are not
        // checked here.
        assertTrue(server.ledger.stream().noneMatch(l -> l.kind.equals(Ledger.TRANSFER)));
    }
}
