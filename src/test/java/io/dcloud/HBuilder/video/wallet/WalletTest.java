/*
 * Exercises the wallet menu, the reward and settlement lists, the shopkeeper message and bank card
 * binding under Robolectric against the test server. Tests seed the server with users, ledger
 * entries and cards, then start a screen. They compare its text and list rows with the seeded data
 * and check server state after a submit. User level decides access: level 2 passes the guest gate,
 * level 3 is used for the shopkeeper screens, and a plain login or no stored login is refused.
 * List screens set their adapter asynchronously, so tests wait for rows(list) >= 0 before reading.
 */
package io.dcloud.HBuilder.video.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Model.BankCard;
import backend.Model.Ledger;
import backend.Model.User;
import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.view.activity.CustomerDSActivity;
import io.dcloud.HBuilder.video.view.activity.CustomerHJActivity;
import io.dcloud.HBuilder.video.view.activity.RankingActivity;
import io.dcloud.HBuilder.video.view.activity.WalletActivity;
import io.dcloud.HBuilder.video.view.activity.WalletBankAddActivity;
import io.dcloud.HBuilder.video.view.activity.WalletBankManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletFeedbackActivity;
import io.dcloud.HBuilder.video.view.activity.WalletJActivity;
import io.dcloud.HBuilder.video.view.activity.WalletJifenActivity;
import io.dcloud.HBuilder.video.view.activity.WalletSjManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletTManagerActivity;
import io.dcloud.HBuilder.video.view.activity.WalletTgActivity;

/** The wallet menu, its reward and settlement lists, the shopkeeper message and the bank card. */
public class WalletTest extends WalletServerTest {

    @Test
    public void menuShowsNineRowsWithThePointsAndOpensEachScreen() {
        // Points are added before relogin so the stored login already carries the 120 points when
        // the menu starts.
        User u = member("13800000001", "3");
        server.addPoints(u, "1", 120, "");
        relogin(u);
        WalletActivity wallet = start(WalletActivity.class);
        ListView list = wallet.findViewById(R.id.wallet_list);
        List<String> names = Arrays.asList("客官赏金", "掌柜赏金", "掌柜汇结", "掌柜留言", "赏金管理", "账房管理", "银行卡管理", "我的积分", "积分兑换");
        List<Class<?>> screens = Arrays.asList(WalletTgActivity.class, CustomerDSActivity.class, CustomerHJActivity.class,
                WalletFeedbackActivity.class, WalletSjManagerActivity.class, WalletTManagerActivity.class,
                WalletBankManagerActivity.class, WalletJifenActivity.class, WalletJActivity.class);
        assertEquals(9, rows(list));
        // Each row is checked for its label, its points column and the screen it opens, in the
        // order of the two lists above. Only row 7, the points row, shows a value.
        for (int i = 0; i < 9; i++) {
            assertEquals(names.get(i), rowText(list, i, R.id.wallet_list_name));
            assertEquals(i == 7 ? "120" : "", rowText(list, i, R.id.wallet_list_point));
            clickRow(list, i);
            assertEquals(screens.get(i).getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void mineOpensTheWalletAndRankingsForAGuestOfficerButNotForAGuest() {
        // A plain login is a guest. The wallet row is hidden, and the ranking row refuses with a
        // toast and starts nothing.
        User u = login("13800000001", "pw13800000001");
        MainActivity main = start(MainActivity.class);
        openMine(main);
        waitUntil(() -> "游客".equals(text(main.getWindow().getDecorView(), R.id.my_status)));
        assertEquals(android.view.View.GONE, main.findViewById(R.id.mine_wallet_rl).getVisibility());
        click(main.findViewById(R.id.mine_ranking_rl));
        assertEquals("亲！您是游客，没有权限点击查看！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Level 2 takes effect through relogin, and a new MainActivity is started to read the new
        // stored login.
        u.user_level = "2";
        relogin(u);
        MainActivity again = start(MainActivity.class);
        openMine(again);
        waitUntil(() -> "客官".equals(text(again.getWindow().getDecorView(), R.id.my_status)));
        click(again.findViewById(R.id.mine_wallet_rl));
        assertEquals(WalletActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        click(again.findViewById(R.id.mine_ranking_rl));
        assertEquals(RankingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopkeeperRowsRefuseAGuestOfficer() {
        member("13800000001", "2");
        WalletActivity wallet = start(WalletActivity.class);
        ListView list = wallet.findViewById(R.id.wallet_list);
        // Rows 1 to 3 are the three shopkeeper rows. The toast is reset each time so each refusal
        // is seen afresh.
        for (int i = 1; i <= 3; i++) {
            ShadowToast.reset();
            clickRow(list, i);
            assertEquals("亲，您还不是掌柜，没有权限查看", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(wallet).getNextStartedActivity());
        }
    }

    @Test
    public void shopkeeperRowsRefuseWithoutAStoredLogin() {
        // member is not called here, so no login is stored and the shopkeeper row refuses as well.
        WalletActivity wallet = start(WalletActivity.class);
        clickRow(wallet.findViewById(R.id.wallet_list), 1);
        assertEquals("亲，您还不是掌柜，没有权限查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestRewardsListTheUsersRewardEntriesAndTheirTotal() {
        User u = member("13800000001", "2");
        // Only this user's RECOMM entries count: 10.1 + 20.2 = 30.3. The STORE entry and the other
        // user's entry are left out.
        server.addLedger(u.id, Ledger.RECOMM, "李四", 10.1, "", "");
        server.addLedger(u.id, Ledger.RECOMM, "王五", 20.2, "", "");
        server.addLedger(u.id, Ledger.STORE, "赵六", 99, "", "");
        server.addLedger(server.addUser("13900000009", "x").id, Ledger.RECOMM, "钱七", 7, "", "");
        WalletTgActivity screen = start(WalletTgActivity.class);
        ListView list = screen.findViewById(R.id.wallet_zg_list);
        waitUntil(() -> rows(list) >= 0);
        assertEquals("客官赏金", text(screen.getWindow().getDecorView(), R.id.common_title));
        assertEquals("￥30.3", text(screen.getWindow().getDecorView(), R.id.wallet_zg_tatil));
        assertEquals(2, rows(list));
        // Rows come newest first, so the later entry is row 0.
        assertEquals("王五", rowText(list, 0, R.id.item_wallettg_name));
        assertEquals("￥20.2", rowText(list, 0, R.id.item_wallettg_price));
        assertEquals("李四", rowText(list, 1, R.id.item_wallettg_name));
    }

    @Test
    public void shopkeeperRewardsListTheStoreEntriesAndTheirTotal() {
        User u = member("13800000001", "3");
        // Only STORE entries count: 12 + 8 = 20.0. They are listed newest first, so the 12 entry
        // is row 1.
        server.addLedger(u.id, Ledger.STORE, "李四", 12, "", "");
        server.addLedger(u.id, Ledger.STORE, "王五", 8, "", "");
        server.addLedger(u.id, Ledger.RECOMM, "赵六", 99, "", "");
        CustomerDSActivity screen = start(CustomerDSActivity.class);
        ListView list = screen.findViewById(R.id.wallet_zg_list);
        waitUntil(() -> rows(list) >= 0);
        assertEquals("掌柜赏金", text(screen.getWindow().getDecorView(), R.id.common_title));
        assertEquals("￥20.0", text(screen.getWindow().getDecorView(), R.id.wallet_zg_tatil));
        assertEquals(2, rows(list));
        assertEquals("王五", rowText(list, 0, R.id.item_wallettg_name));
        assertEquals("￥12.0", rowText(list, 1, R.id.item_wallettg_price));
    }

    @Test
    public void settlementsListPlatformAndGuestEntriesByTab() {
        User u = member("13800000001", "3");
        // The platform tab lists SETTLE entries, 100.1 + 50.3 = 150.4. The guest tab lists
        // TRANSFER entries.
        server.addLedger(u.id, Ledger.SETTLE, "平台", 100.1, "1", "三月结算");
        server.addLedger(u.id, Ledger.SETTLE, "平台", 50.3, "1", "四月结算");
        server.addLedger(u.id, Ledger.TRANSFER, "李四", 30, "", "货款");
        CustomerHJActivity screen = start(CustomerHJActivity.class);
        ListView list = screen.findViewById(R.id.wallet_zghj_list);
        waitUntil(() -> rows(list) >= 0);
        assertEquals("平台", text(screen.getWindow().getDecorView(), R.id.wallet_zghj_kgzz_name));
        assertEquals("￥150.4", text(screen.getWindow().getDecorView(), R.id.wallet_zghj_tatil));
        assertEquals(2, rows(list));
        assertEquals("￥50.3", rowText(list, 0, R.id.item_wallettg_price));

        // Switching tabs reloads both the list and the total from the TRANSFER entries, giving one
        // row of 30.0.
        click(screen.findViewById(R.id.wallet_zghj_kgzz));
        waitUntil(() -> rows(list) == 1);
        assertEquals("客官", text(screen.getWindow().getDecorView(), R.id.wallet_zghj_kgzz_name));
        assertEquals("￥30.0", text(screen.getWindow().getDecorView(), R.id.wallet_zghj_tatil));
        assertEquals("李四", rowText(list, 0, R.id.item_wallettg_name));

        synchronized (server) {
            server.users.remove(u); // the next list is refused
        }
        // With the user removed the server refuses. The screen then empties the list and shows a
        // total of ￥0 instead of keeping the old rows.
        click(screen.findViewById(R.id.wallet_zghj_system));
        waitForToast("用户不存在");
        assertEquals(0, rows(list));
        assertEquals("￥0", text(screen.getWindow().getDecorView(), R.id.wallet_zghj_tatil));
    }

    @Test
    public void shopkeeperMessageShowsCodeAndPhoneAndIsSent() {
        User u = member("13800000001", "3");
        WalletFeedbackActivity screen = start(WalletFeedbackActivity.class);
        // The code and phone come from the stored login and are shown before any input.
        assertEquals(u.user_code, text(screen.getWindow().getDecorView(), R.id.wallet_feedback_code));
        assertEquals("13800000001", text(screen.getWindow().getDecorView(), R.id.wallet_feedback_tel));
        ((EditText) screen.findViewById(R.id.wallet_feedback_uname)).setText("张掌柜");
        ((EditText) screen.findViewById(R.id.wallet_feedback_eid)).setText("本月货款何时结算？");
        click(screen.findViewById(R.id.wallet_feedback_sub));
        waitForToast("留言成功");
        // Success finishes the screen and stores exactly one reply with the user's id, the name
        // and the message.
        assertTrue(screen.isFinishing());
        assertEquals(1, server.userReplies.size());
        assertEquals(u.id, server.userReplies.get(0).user_id);
        assertEquals("张掌柜", server.userReplies.get(0).name);
        assertEquals("本月货款何时结算？", server.userReplies.get(0).content);
    }

    @Test
    public void shopkeeperMessageRefusesAnEmptyMessage() {
        member("13800000001", "3");
        WalletFeedbackActivity screen = start(WalletFeedbackActivity.class);
        ((EditText) screen.findViewById(R.id.wallet_feedback_eid)).setText("  ");
        click(screen.findViewById(R.id.wallet_feedback_sub));
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.userReplies.isEmpty());
    }

    @Test
    public void bankCardIsAddedWithAPickedBankAndThenShown() {
        User u = member("13800000001", "2");
        WalletBankManagerActivity manager = start(WalletBankManagerActivity.class);
        // Without a card the manager shows a toast and its empty view. Its button then opens the
        // add screen with updata_bank 0, the add mode.
        waitForToast("未绑定银行卡");
        assertEquals(android.view.View.VISIBLE, manager.findViewById(R.id.my_bank_wu).getVisibility());
        click(manager.findViewById(R.id.my_bank_ll));
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals("0", next.getStringExtra("updata_bank"));

        WalletBankAddActivity add = start(next, WalletBankAddActivity.class);
        click(add.findViewById(R.id.wallet_bank_add_ss));
        // The bank chooser is a popup window, found through the application shadow. Its list loads
        // the two banks from the server.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView banks = pop.getContentView().findViewById(R.id.pop_select_list);
        waitUntil(() -> rows(banks) == 2);
        assertEquals("中国工商银行", rowText(banks, 0, R.id.item_wallet_tx_select_name));
        // Row 1 is the bank with id 2, which the saved card's bank_id confirms below.
        clickRow(banks, 1);
        assertEquals("中国农业银行", text(add.getWindow().getDecorView(), R.id.wallet_bank_add_sstxt));
        ((EditText) add.findViewById(R.id.wallet_bank_add_name)).setText("张三");
        ((EditText) add.findViewById(R.id.wallet_bank_add_card)).setText("6228480000000001");
        ((EditText) add.findViewById(R.id.wallet_bank_add_hang)).setText("太原分行");
        ((EditText) add.findViewById(R.id.wallet_bank_add_address)).setText("山西太原");
        click(add.findViewById(R.id.wallet_bank_add_sub));
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        BankCard card = server.bankCards.get(u.id);
        assertEquals("2", card.bank_id);
        assertEquals("6228480000000001", card.account);

        // A new manager screen reloads the card and shows the holder and branch with fixed labels.
        WalletBankManagerActivity again = start(WalletBankManagerActivity.class);
        waitUntil(() -> text(again.getWindow().getDecorView(), R.id.my_bank_card).contains("6228480000000001"));
        assertEquals("开  户  人:张三", text(again.getWindow().getDecorView(), R.id.my_bank_name));
        assertEquals("开  户  行:太原分行", text(again.getWindow().getDecorView(), R.id.my_bank_hang));
    }

    @Test
    public void existingBankCardIsUpdatedKeepingItsBank() {
        User u = member("13800000001", "2");
        BankCard card = new BankCard();
        card.user_id = u.id;
        card.bank_id = "1";
        card.user_name = "张三";
        card.account = "6222000000000001";
        server.bankCards.put(u.id, card);
        WalletBankManagerActivity manager = start(WalletBankManagerActivity.class);
        waitUntil(() -> text(manager.getWindow().getDecorView(), R.id.my_bank_card).contains("6222000000000001"));
        click(manager.findViewById(R.id.my_bank_ll));
        Intent next = shadowOf(manager).getNextStartedActivity();
        // With a card bound, updata_bank is 1 and the add screen opens in edit mode, prefilled
        // from the card.
        assertEquals("1", next.getStringExtra("updata_bank"));

        WalletBankAddActivity add = start(next, WalletBankAddActivity.class);
        EditText account = add.findViewById(R.id.wallet_bank_add_card);
        waitUntil(() -> account.getText().toString().equals("6222000000000001"));
        // The bank name shown for id 1 is the name in row 0 of the bank list.
        assertEquals("中国工商银行", text(add.getWindow().getDecorView(), R.id.wallet_bank_add_sstxt));
        account.setText("6222000000000002");
        click(add.findViewById(R.id.wallet_bank_add_sub));
        waitForToast("修改成功");
        assertEquals("6222000000000002", server.bankCards.get(u.id).account);
        // Only the account changes. The bank id is kept because no bank was picked.
        assertEquals("1", server.bankCards.get(u.id).bank_id);
    }

    @Test
    public void bankCardIsRefusedWithoutABankOrAHolder() {
        User u = member("13800000001", "2");
        // Started directly in add mode, with no card on the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletBankAddActivity.class).putExtra("updata_bank", "0");
        WalletBankAddActivity add = start(intent, WalletBankAddActivity.class);
        waitForToast("未绑定银行卡");
        ((EditText) add.findViewById(R.id.wallet_bank_add_card)).setText("6228480000000001");
        click(add.findViewById(R.id.wallet_bank_add_sub));
        // The bank is checked first. After a bank is picked, the empty holder is refused next, and
        // no card is saved either time.
        waitForToast("请选择银行");
        click(add.findViewById(R.id.wallet_bank_add_ss));
        ListView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_select_list);
        waitUntil(() -> rows(banks) == 2);
        clickRow(banks, 0);
        click(add.findViewById(R.id.wallet_bank_add_sub));
        waitForToast("请填写开户人和账号");
        assertNull(server.bankCards.get(u.id));
    }
}
