/*
 * Tests the two points screens against the backend replacement. The first test seeds sign-in and
 * study records through server calls and checks the totals and the rules page. The exchange tests
 * turn points into balance and check the server's points, balance and ledger afterwards. They also
 * check the refusals for bad input and a wrong stored password, and that a screen closed before
 * its answers arrive drops them.
 */
package io.dcloud.HBuilder.video.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import backend.Backend;
import backend.Model.User;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.view.activity.WalletJActivity;
import io.dcloud.HBuilder.video.view.activity.WalletJifenActivity;
import io.dcloud.HBuilder.video.view.activity.WebViewActivity;

/** My points (我的积分) and the points exchange (积分兑换). */
public class PointsTest extends WalletServerTest {

    @Test
    public void pointsShowSignInAndStudyTotalsAndLinkTheRules() {
        User u = member("13800000001", "2");
        // Moves a 5-point sign-in record back one day, so today's sign_point makes a second
        // sign-in day.
        server.addPoints(u, "1", 5, "").add_time = LocalDateTime.now().minusDays(1).format(Backend.TIME);
        call("sign_point", "user_id", u.id);
        // Two study records, 150 and 30 seconds online, make 2 study entries worth 3 points in
        // all.
        call("study_point", "user_id", u.id, "article_id", "1101", "online_time", "150");
        call("study_point", "user_id", u.id, "article_id", "1102", "online_time", "30");
        WalletJifenActivity screen = start(WalletJifenActivity.class);
        View root = screen.getWindow().getDecorView();
        // The totals arrive from the server, so the test waits for the day count, then reads the
        // other three.
        waitUntil(() -> text(root, R.id.wallet_sign_intagtal_day).equals("累计2天"));
        assertEquals("10积分", text(root, R.id.wallet_sign_intagtal_score));
        assertEquals("累计2次", text(root, R.id.wallet_studty_intagtal_day));
        assertEquals("3积分", text(root, R.id.wallet_studty_intagtal_score));

        // The title bar's text opens the rules page in WebViewActivity, with webview set to "1".
        click(root.findViewById(R.id.common_text));
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("1", rules.getStringExtra("webview"));
        WebViewActivity page = start(rules, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The page arrives as loaded data, so the test waits until loadDataWithBaseURL has been
        // called.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("积分规则", text(page.getWindow().getDecorView(), R.id.common_title));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每日签到得5积分"));
    }

    @Test
    public void exchangeScreenLeftBeforeItsAnswersDropsThem() {
        member("13800000001", "2");
        // Holding the server's lock keeps it from answering while the screen is created and
        // destroyed.
        synchronized (server) {
            // The server holds its answers while the screen goes away.
            Robolectric.buildActivity(WalletJActivity.class).setup().pause().stop().destroy();
        }
        // Gives the held answers 300 ms to arrive after the lock is released; there is no
        // assertion, so the test passes unless handling them throws.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void pointsAreExchangedForBalanceAndListed() {
        User u = member("13800000001", "2");
        // 250 points of type 2 are enough for one exchange of 200.
        server.addPoints(u, "2", 250, "1101");
        relogin(u);
        WalletJActivity screen = start(WalletJActivity.class);
        View root = screen.getWindow().getDecorView();
        EditText score = root.findViewById(R.id.wallet_intagtal_dh_score);
        // The hint appears once the screen has loaded the points, so it marks when the totals are
        // ready.
        waitUntil(() -> "积分满100可兑换".equals(String.valueOf(score.getHint())));
        assertEquals("250", text(root, R.id.wallet_intagtal_dh_totail));
        score.setText("200");
        click(root.findViewById(R.id.wallet_intagtal_dh_sub));
        // 200 points bring 2.00 in balance, which is 100 points per unit.
        waitForToast("兑换成功，200积分兑换2.00元");
        // 250 - 200 leaves 50 points.
        assertEquals(50, server.user(u.id).point);
        assertEquals(2.0, server.user(u.id).amount, 0.001);

        // A second screen opened on the list tab shows the one exchange record, with its time
        // taken from the server's ledger.
        WalletJActivity again = start(WalletJActivity.class);
        click(again.findViewById(R.id.wallet_intagtal_list));
        ListView list = again.findViewById(R.id.wallet_intagtal_dh_list);
        waitUntil(() -> rows(list) == 1);
        assertEquals("积分兑换", rowText(list, 0, R.id.item_wallet_dh_listname));
        assertEquals("200", rowText(list, 0, R.id.item_wallet_dh_listscore));
        assertEquals(server.ledger.get(0).add_time, rowText(list, 0, R.id.item_wallet_dh_listtime));
    }

    @Test
    public void exchangeRefusesEmptyTooFewTooManyOrAWrongPassword() {
        User u = member("13800000001", "2");
        server.addPoints(u, "2", 250, "1101");
        relogin(u);
        WalletJActivity screen = start(WalletJActivity.class);
        EditText score = screen.findViewById(R.id.wallet_intagtal_dh_score);
        waitUntil(() -> score.getHint() != null);
        // An empty field, 99 (below the 100 minimum) and 251 (one more than the 250 held) each
        // give their own refusal toast.
        String[][] cases = {{"", "积分不能为空"}, {"99", "积分满100才可兑换"}, {"251", "积分不足"}};
        for (String[] c : cases) {
            score.setText(c[0]);
            click(screen.findViewById(R.id.wallet_intagtal_dh_sub));
            waitForToast(c[1]);
        }
        // A fresh screen is opened after the stored password is changed; 150 passes the other
        // checks, so only the password is refused.
        new SharedPreferencesUtil().setUserpwd(RuntimeEnvironment.getApplication(), "wrong");
        WalletJActivity other = start(WalletJActivity.class);
        ((TextView) other.findViewById(R.id.wallet_intagtal_dh_score)).setText("150");
        click(other.findViewById(R.id.wallet_intagtal_dh_sub));
        waitForToast("密码错误");
        // Points, balance and ledger are unchanged by all four refusals.
        assertEquals(250, server.user(u.id).point);
        assertEquals(0.0, server.user(u.id).amount, 0.001);
        assertTrue(server.ledger.isEmpty());
    }
}
