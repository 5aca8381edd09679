/*
 * Tests the order screens against the test server with ShopJobs helpers. confirm() opens
 * OrderSureActivity with a carShopDetail JSON built by lines() and waits for the payment list. The
 * tests then post an EventsAddressInfo on EventBus to fill in the receiver before submitting.
 * Submitting stores an order on the server and opens PayActivity. OrderListActivity lists orders
 * seeded by order(), filters them by tab, and cancels, pays or confirms them. The statuses seen
 * are -1 after a cancel, 1 when submitted, 2 when paid, 3 for 已发货 and 4 once receipt is confirmed.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.bean.EventsAddressInfo;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;

/** 确认订单 from the cart or buy-now, and 我的订单 with its tabs, actions and detail. */
public class OrderTest extends ShopJobs {

    /**
     * Nowbuy is always 购物车 here. The payment list's adapter appears only after the screen's data
     * has loaded.
     */
    private OrderSureActivity confirm(String lines) {
        OrderSureActivity order = start(OrderSureActivity.class, intent(OrderSureActivity.class,
                "Nowbuy", "购物车", "carShopDetail", lines));
        ListView pay = order.findViewById(R.id.order_pay_list);
        waitUntil(() -> pay.getAdapter() != null);
        return order;
    }

    /**
     * Seeds only id, user, goods and quantity; these lines let a test check that submitting the
     * order empties the user's cart.
     */
    private void cartLine(Model.User u, String goodsId, int quantity) {
        Model.CartLine c = new Model.CartLine();
        c.id = server.nextId();
        c.user_id = u.id;
        c.goods_id = goodsId;
        c.quantity = quantity;
        synchronized (server) {
            server.carts.add(c);
        }
    }

    @Test
    public void confirmsACartOfSeveralLinesIntoAnUnpaidOrder() {
        Model.User u = login("13800000001", "123456");
        cartLine(u, "101", 1);
        cartLine(u, "103", 2);
        // Freight is 10.0 for goods 101 and 0.0 for 103. The goods total is 59.0 + 2 × 88.0 =
        // 235.0, freight 10.0, and the amount due 245.0.
        OrderSureActivity order = confirm(lines("101", 1, "10.0", "103", 2, "0.0"));
        View screen = order.getWindow().getDecorView();
        ListView pay = order.findViewById(R.id.order_pay_list);
        // Three payment ways are listed, with 余额支付 first.
        assertEquals(3, pay.getAdapter().getCount());
        assertEquals("余额支付", text(row(pay, 0), R.id.item_pay_way_title));
        ListView goods = order.findViewById(R.id.order_sure_list);
        View second = row(goods, 1);
        assertEquals("老陈醋礼盒|x2|￥88.0|0.0", text(second, R.id.item_order_sure_name) + "|" + text(second, R.id.item_order_sure_num)
                + "|" + text(second, R.id.item_order_sure_price) + "|" + text(second, R.id.item_order_sure_kuaidi));
        assertEquals("10.0", text(row(goods, 0), R.id.item_order_sure_kuaidi));
        assertEquals("235.0|10.0|245.0", text(screen, R.id.order_shop_toatil) + "|" + text(screen, R.id.order_yun_price)
                + "|" + text(screen, R.id.order_sure_tatail));

        // The receiver arrives as an EventBus event. Its comma-separated region is saved joined
        // without commas, as the province, city and area fields show.
        EventBus.getDefault().post(new EventsAddressInfo("张三", "13900000001", "山西省,太原市,小店区", "学府街1号"));
        order.findViewById(R.id.order_sure_but).performClick();
        waitUntil(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The saved order has status 1, two goods, amount 245.0 and the same order number as the
        // PayActivity intent, whose heji shows the amount to two decimals.
        Model.Order saved = server.orders.get(0);
        assertEquals(saved.order_no + "|245.00|2|0|张三", next.getStringExtra("order_no") + "|" + next.getStringExtra("heji")
                + "|" + next.getStringExtra("payWy") + "|" + next.getStringExtra("payWyList") + "|" + next.getStringExtra("userName"));
        assertEquals("1|" + u.id + "|2|245.0|山西省太原市小店区", saved.status + "|" + saved.user_id + "|" + saved.goods.size()
                + "|" + saved.order_amount + "|" + saved.province + saved.city + saved.area);
        assertEquals(2, saved.goods.get(1).quantity);
        assertTrue(server.carts.isEmpty());
    }

    @Test
    public void submitRefusesWhatTheAppAndTheServerCheck() {
        login("13800000001", "123456");
        SharedPreferencesUtil prefs = new SharedPreferencesUtil();
        String stored = prefs.getUserInfo(RuntimeEnvironment.getApplication()); // a stored area of two parts
        // Puts a two-part area into the saved user info. Submitting still stops at the empty
        // receiver name, which is the first check.
        prefs.setUserInfo(RuntimeEnvironment.getApplication(), stored.replace("\"area\":\"\"", "\"area\":\"山西省,太原市\""));
        assertTrue(prefs.getUserInfo(RuntimeEnvironment.getApplication()).contains("山西省,太原市"));
        OrderSureActivity order = confirm(lines("101", 1, "10.0"));
        View submit = order.findViewById(R.id.order_sure_but);
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        // Each case posts an address with one part of the comma-split region missing, namely an
        // empty province or city or the literal text "null" as area, or else an empty street.
        String[][] cases = {
                {",太原市,小店区", "学府街1号", "省份不能为空"},
                {"山西省,,小店区", "学府街1号", "城市不能为空"},
                {"山西省,太原市,null", "学府街1号", "县区不能为空"},
                {"山西省,太原市,小店区", "", "收货地址不能为空"},
        };
        for (String[] c : cases) {
            EventBus.getDefault().post(new EventsAddressInfo("张三", "13900000001", c[0], c[1]));
            submit.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // supplier goods: the server refuses anyone below 掌柜
        order = confirm(lines("102", 1, "12.0"));
        // The address is complete here, so the refusal comes from the server, and no order is
        // stored.
        EventBus.getDefault().post(new EventsAddressInfo("张三", "13900000001", "山西省,太原市,小店区", "学府街1号"));
        order.findViewById(R.id.order_sure_but).performClick();
        waitForToast("该商品仅限掌柜购买");
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void listsOrdersByTabCancelsOneAndPaysAnother() throws Exception {
        Model.User u = login("13800000001", "123456");
        // Three orders, first for 101 × 1, second for 103 × 2 and paid for 105 × 1. The last is
        // then set to status 2, and the balance is set to 100.
        Model.Order first = order(u, "101", 1, "2");
        Model.Order second = order(u, "103", 2, "2");
        Model.Order paid = order(u, "105", 1, "2");
        synchronized (server) {
            paid.status = "2";
            u.amount = 100;
        }
        OrderListActivity list = start(OrderListActivity.class, intent(OrderListActivity.class));
        ListView rows = list.findViewById(R.id.order_shop_list);
        // The default tab lists all three in reverse order of creation. The paid order shows 待发货,
        // and the two unpaid ones show 去支付.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
        assertEquals("沁州黄小米|待发货|去支付|去支付", text(row(rows, 0), R.id.item_order_name) + "|"
                + text(row(rows, 0), R.id.item_order_sure) + "|" + text(row(rows, 1), R.id.item_order_sure)
                + "|" + text(row(rows, 2), R.id.item_order_sure));

        // The 待付款 tab keeps the two unpaid orders, with second on top.
        list.findViewById(R.id.order_dfk_txt).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals(String.format("老陈醋礼盒|实付￥%.2f", second.order_amount), text(row(rows, 0), R.id.item_order_name) + "|"
                + text(row(rows, 0), R.id.item_order_sf));
        // Cancelling sets the server status to -1 and drops the row from this tab.
        row(rows, 0).findViewById(R.id.item_order_cancel).performClick();
        waitForToast("订单已取消");
        assertEquals("-1", second.status);
        assertEquals(1, rows.getAdapter().getCount());

        // Paying first carries heji 69.00, which is 59.00 plus 10.00 freight. Paying by balance
        // leaves 100 − 69 = 31.0 and status 2.
        row(rows, 0).findViewById(R.id.item_order_sure).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(first.order_no + "|69.00|2|1", next.getStringExtra("order_no") + "|" + next.getStringExtra("heji")
                + "|" + next.getStringExtra("payWy") + "|" + next.getStringExtra("payWyList"));
        PayActivity pay = start(PayActivity.class, next);
        pay.findViewById(R.id.pay_order_but).performClick();
        waitUntil(pay::isFinishing);
        assertEquals("2|31.0", first.status + "|" + u.amount);
    }

    @Test
    public void aRowTakesNoButtonOfTheCancelledOrderAndAFailedConfirmFreesTheScreen() throws Exception {
        Model.User u = login("13800000001", "123456");
        Model.Order shipped = order(u, "105", 1, "2");
        order(u, "101", 1, "2");
        synchronized (server) {
            shipped.status = "3";
        }
        OrderListActivity list = start(OrderListActivity.class, intent(OrderListActivity.class));
        ListView rows = list.findViewById(R.id.order_shop_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Row 0 is the unpaid 101 order. After it is cancelled, row 0 shows the shipped order's
        // 已发货, and tapping that button starts nothing.
        row(rows, 0).findViewById(R.id.item_order_cancel).performClick();
        waitForToast("订单已取消");
        assertEquals("已发货", text(row(rows, 0), R.id.item_order_sure));
        row(rows, 0).findViewById(R.id.item_order_sure).performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // On the 待发货 tab the shipped order offers 确认订单. With the server offline the confirm fails,
        // and the loading dialog must still close.
        list.findViewById(R.id.order_dfh_txt).performClick();
        waitUntil(() -> text(row(rows, 0), R.id.item_order_sure).equals("确认订单"));
        offline();
        row(rows, 0).findViewById(R.id.item_order_sure).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmsAShippedOrderAndOpensItsDetail() throws Exception {
        Model.User u = login("13800000001", "123456");
        Model.Order o = order(u, "101", 1, "2");
        synchronized (server) {
            o.status = "3";
        }
        OrderListActivity list = start(OrderListActivity.class, intent(OrderListActivity.class));
        ListView rows = list.findViewById(R.id.order_shop_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // A status 3 order shows 确认订单 on the 待发货 tab, and confirming it sets status 4.
        list.findViewById(R.id.order_dfh_txt).performClick();
        waitUntil(() -> ((android.widget.TextView) row(rows, 0).findViewById(R.id.item_order_sure)).getText().equals("确认订单"));
        row(rows, 0).findViewById(R.id.item_order_sure).performClick();
        waitForToast("已确认收货");
        assertEquals("4", o.status);

        // On the 已发货 tab the received order shows 订单完成, and tapping its row opens
        // OrderDetailActivity.
        list.findViewById(R.id.order_yfh_txt).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1
                && ((android.widget.TextView) row(rows, 0).findViewById(R.id.item_order_sure)).getText().equals("订单完成"));
        row(rows, 0).findViewById(R.id.item_order_rl).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = start(OrderDetailActivity.class, next);
        View screen = detail.getWindow().getDecorView();
        // The detail loads asynchronously, so the order number appearing marks it as loaded. Then
        // the status, the 69.00 total and the joined address are checked.
        waitUntil(() -> text(screen, R.id.order_detail_no).equals(o.order_no));
        assertEquals("订单状态：已收货|总价：￥69.00|送货地址：山西省太原市小店区学府街1号|晋商文化衫",
                text(screen, R.id.order_detail_status) + "|" + text(screen, R.id.order_detail_totail) + "|"
                        + text(screen, R.id.order_detail_userAddr) + "|" + text(screen, R.id.order_detail_name));
    }
}
