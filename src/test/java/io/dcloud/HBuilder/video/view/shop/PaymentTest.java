/*
 * Tests the payment screen with an order saved through the backend replacement. Each test logs in,
 * saves a one-line order of goods 101 and opens PayActivity with the extras built by pay. The
 * balance tests then compare the server's order status, user balance and ledger with the toast and
 * the next screen. The WeChat test checks the prepay fields handed to the SDK and that nothing was
 * charged.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import backend.Model;
import io.dcloud.HBuilder.video.R;

/** 支付中心: paying an order from the balance or through WeChat, as OrderSureActivity opens it. */
public class PaymentTest extends ShopJobs {

    /**
     * Builds the extras in key, value pairs; heji is the amount formatted to two decimals, so an
     * order_amount of 69 becomes "69.00", and payWy carries the same payment id the order was
     * saved with.
     */
    private PayActivity pay(Model.Order o, String payWy) {
        return start(PayActivity.class, intent(PayActivity.class, "order_no", o.order_no, "userName", o.accept_name,
                "heji", String.format("%.2f", o.order_amount), "payWy", payWy, "payWyList", "0"));
    }

    @Test
    public void paysFromTheBalanceThenOpensTheOrders() throws Exception {
        Model.User u = login("13800000001", "123456");
        // Quantity 1 of goods 101 with payment id 2; the screen check below shows its amount as
        // 69.00.
        Model.Order o = order(u, "101", 1, "2");
        // The balance is written under the server's monitor, the same lock order() takes to read
        // the server's orders.
        synchronized (server) {
            u.amount = 100;
        }
        PayActivity pay = pay(o, "2");
        View screen = pay.getWindow().getDecorView();
        assertEquals(o.order_no + "|张三|69.00", text(screen, R.id.pay_order_txt) + "|" + text(screen, R.id.pay_order_name)
                + "|" + text(screen, R.id.pay_order_jine));
        pay.findViewById(R.id.pay_order_but).performClick();
        waitForToast("支付成功");
        assertEquals(OrderListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Status 2 after paying; 100 - 69 leaves 31.0, and the first ledger entry records the
        // charge as -69.0.
        assertEquals("2|31.0|-69.0", o.status + "|" + u.amount + "|" + server.ledger.get(0).value);
    }

    @Test
    public void tooLittleBalanceIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        Model.User u = login("13800000001", "123456");
        Model.Order o = order(u, "101", 1, "2");
        synchronized (server) {
            // One cent short of the 69.00 order.
            u.amount = 68.99;
        }
        PayActivity pay = pay(o, "2");
        pay.findViewById(R.id.pay_order_but).performClick();
        waitForToast("余额不足，请选择其他支付方式");
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Status stays 1 and the balance is left at 68.99.
        assertEquals("1|68.99", o.status + "|" + u.amount);
    }

    @Test
    public void wechatHandsThePrepayFieldsToTheSdkAndTheOrderStaysUnpaid() throws Exception {
        Model.User u = login("13800000001", "123456");
        Model.Order o = order(u, "101", 1, "7");
        PayActivity pay = pay(o, "7");
        pay.findViewById(R.id.pay_order_but).performClick();
        // The SDK reports its request through the log under this tag, so the test waits for a line
        // starting with sendReq.
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        // appid and partnerid come from the server's settings, the package is fixed at Sign=WXPay,
        // the prepay id starts with "wx" and the sign is 32 characters long.
        assertEquals(server.catalog.settings.wx_appid + "|" + server.catalog.settings.wx_partnerid + "|Sign=WXPay|true|32",
                pay.appid + "|" + pay.partnerid + "|" + pay.packageValue + "|" + pay.prepayid.startsWith("wx") + "|" + pay.sign.length());
        assertEquals("sendReq failed for wechat app signature check failed",
                ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq")).findFirst().get().msg);
        assertNull(shadowOf(pay).getNextStartedActivity());
        // No balance was set, so it stays 0.0, and no ledger entry is written.
        assertEquals("1|0.0|0", o.status + "|" + u.amount + "|" + server.ledger.size());
    }
}
