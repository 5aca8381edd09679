// Part of the stand-in for the app's backend, which can't be had: /provider/vmall.ashx order
// actions and /api/wxapppay/index.aspx, the billing stand-in that leaves every order unpaid.
package backend;

import static backend.Http.arr;
import static backend.Http.fail;
import static backend.Http.o;
import static backend.Http.ok;

import backend.Http.Action;
import backend.Http.Req;
import backend.Model.Goods;
import backend.Model.Ledger;
import backend.Model.Order;
import backend.Model.OrderGoods;
import backend.Model.Payment;
import backend.Model.Sku;
import backend.Model.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class OrderActions {
    private final Backend b;

    OrderActions(Backend b) {
        this.b = b;
    }

    void register(Map<String, Action> m) {
        m.put("order_save", this::save);
        m.put("get_buy_order_list", this::list);
        m.put("get_order_info", q -> {
            Order o = order(q.p("order_no"));
            if (o == null) {
                o = b.orders.stream().filter(x -> x.id.equals(q.p("orderId"))).findFirst().orElse(null);
            }
            if (o == null) {
                return fail("订单不存在", "data", o("order_no", "", "status", "", "payment_id", "", "accept_name", "", "mobile", "",
                        "order_amount", "", "real_amount", "", "order_goods", new JsonArray()));
            }
            JsonObject data = orderJson(o);
            data.add("order_goods", data.remove("order_goods_list"));
            return ok("获取成功", "data", data);
        });
        m.put("order_cancel", q -> move(q, "1", "-1", "订单已取消", "只有未付款的订单可以取消"));
        m.put("order_confirm", q -> move(q, "2", "4", "已确认收货", "该订单不能确认收货"));
        m.put("order_confirmPayByBalance", this::payByBalance);
        m.put("wxapppay", this::wxPay);
    }

    Order order(String orderNo) {
        return b.orders.stream().filter(o -> o.order_no.equals(orderNo)).findFirst().orElse(null);
    }

    /** Builds an unpaid order from goodsJson with server-side prices and postage; clears those cart lines. */
    private JsonElement save(Req q) {
        User u = b.user(q.p("user_id"));
        if (u == null) {
            return fail("请先登录");
        }
        Payment pay = b.catalog.payments.stream().filter(p -> p.id.equals(q.p("payment_id"))).findFirst().orElse(null);
        if (pay == null) {
            return fail("请选择支付方式");
        }
        if (q.p("accept_name").isBlank() || q.p("mobile").isBlank() || q.p("address").isBlank()) {
            return fail("请填写收货人、电话和地址");
        }
        JsonArray items;
        try {
            items = JsonParser.parseString(q.p("goodsJson")).getAsJsonArray();
        } catch (RuntimeException e) {
            items = new JsonArray();
        }
        if (items.isEmpty()) {
            return fail("请选择商品");
        }
        Order o = new Order();
        for (JsonElement e : items) {
            JsonObject item = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Goods g = b.goods(text(item, "goods_id"));
            String refusal = MallActions.buyRefusal(u, g);
            if (refusal != null) {
                return fail(refusal);
            }
            int quantity = Http.toInt(text(item, "quantity"), 0);
            if (quantity <= 0) {
                return fail("商品数量不正确");
            }
            String specId = text(item, "goods_spec_sum_id").isEmpty() ? "0" : text(item, "goods_spec_sum_id");
            Sku s = specId.equals("0") ? null : MallActions.skuById(g, specId);
            if (!specId.equals("0") && s == null) {
                return fail("商品规格不存在");
            }
            OrderGoods line = new OrderGoods();
            line.goods_id = g.id;
            line.goods_no = s != null ? s.goods_no : g.goods_no;
            line.goods_title = g.title;
            line.img_url = g.img_url;
            line.spec_sum_id = specId;
            line.spec_text = s != null ? s.spec_text : "";
            line.seller_id = g.supplier_id;
            line.goods_price = g.market_price;
            line.real_price = s != null ? s.sell_price : g.sell_price;
            line.quantity = quantity;
            o.goods.add(line);
            o.real_amount += line.real_price * quantity;
            o.express_fee += MallActions.postage(g, quantity);
        }
        o.id = b.nextId();
        o.order_no = "B" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + o.id;
        o.user_id = u.id;
        o.status = "1";
        o.payment_id = pay.id;
        o.accept_name = q.p("accept_name").trim();
        o.province = q.p("province");
        o.city = q.p("city");
        o.area = q.p("area");
        o.address = q.p("address").trim();
        o.mobile = q.p("mobile").trim();
        o.telphone = q.p("telphone").trim();
        o.post_code = q.p("post_code");
        o.recomm_code = q.p("recomm_code");
        o.real_amount = Backend.round(o.real_amount);
        o.express_fee = Backend.round(o.express_fee);
        o.poundage = pay.poundage_amount;
        o.order_amount = Backend.round(o.real_amount + o.express_fee + o.poundage);
        o.add_time = Backend.now();
        b.orders.add(o);
        for (OrderGoods line : o.goods) {
            b.carts.removeIf(c -> c.user_id.equals(u.id) && c.goods_id.equals(line.goods_id) && c.spec_sum_id.equals(line.spec_sum_id));
        }
        return ok("订单提交成功", "order_no", o.order_no, "order_amount", Backend.money(o.order_amount),
                "id", o.id);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    static JsonObject orderJson(Order o) {
        return o("id", o.id, "order_no", o.order_no, "status", o.status, "accept_name", o.accept_name,
                "mobile", o.mobile, "order_amount", Backend.money(o.order_amount), "real_amount", Backend.money(o.real_amount),
                "express_fee", Backend.money(o.express_fee), "payment_id", o.payment_id,
                "area", o.province + o.city + o.area, "address", o.address, "add_time", o.add_time,
                "order_goods_list", arr(o.goods, g -> o("goods_id", g.goods_id, "goods_title", g.goods_title,
                        "img_url", g.img_url, "quantity", String.valueOf(g.quantity), "goods_price", Backend.money(g.goods_price),
                        "real_price", Backend.money(g.real_price), "spec_text", g.spec_text)));
    }

    /** The user's orders, newest first; status "" all, "2" paid or shipped, else that status. */
    private JsonElement list(Req q) {
        User u = b.user(q.p("userId"));
        if (u == null) {
            return fail("用户不存在", "data", new JsonArray());
        }
        String st = q.p("status");
        List<Order> rows = new ArrayList<>();
        for (Order o : b.orders) {
            if (o.user_id.equals(u.id) && (st.isEmpty() || o.status.equals(st) || st.equals("2") && o.status.equals("3"))) {
                rows.add(0, o);
            }
        }
        return ok(rows.isEmpty() ? "暂无订单" : "获取成功", "data",
                arr(Http.page(rows, q.p("pageSize"), q.p("pageIndex")), OrderActions::orderJson));
    }

    /** Moves the user's order from status from (order_confirm: also "3") to status to. */
    private JsonElement move(Req q, String from, String to, String done, String refused) {
        Order o = order(q.p("order_no"));
        if (o == null || !o.user_id.equals(q.p("user_id"))) {
            return fail("订单不存在");
        }
        if (!o.status.equals(from) && !(to.equals("4") && o.status.equals("3"))) {
            return fail(refused);
        }
        o.status = to;
        return ok(done);
    }

    private JsonElement payByBalance(Req q) {
        Order o = order(q.p("order_no"));
        User u = b.user(q.p("user_id"));
        if (o == null || u == null || !o.user_id.equals(u.id)) {
            return fail("订单不存在");
        }
        if (!o.status.equals("1")) {
            return fail("该订单已支付或已取消");
        }
        if (u.amount < o.order_amount) {
            return fail("余额不足，请选择其他支付方式");
        }
        u.amount = Backend.round(u.amount - o.order_amount);
        o.status = "2";
        o.pay_time = Backend.now();
        b.addLedger(u.id, Ledger.ORDER, o.accept_name, -o.order_amount, o.payment_id, "订单" + o.order_no);
        return ok("支付成功");
    }

    /** The WeChat prepay fields for an unpaid order; nothing here ever marks it paid. */
    private JsonElement wxPay(Req q) {
        Order o = order(q.p("pay_order_no"));
        if (o == null || !o.status.equals("1")) {
            return fail(o == null ? "订单不存在" : "该订单已支付或已取消", "appid", "", "partnerid", "", "prepayid", "",
                    "package", "", "noncestr", "", "timestamp", "", "sign", "");
        }
        Map<String, String> f = new TreeMap<>();
        f.put("appid", b.catalog.settings.wx_appid);
        f.put("partnerid", b.catalog.settings.wx_partnerid);
        // Unlike WeChat Pay, where the prepayid comes back from its unified-order request, this
        // stub makes one up from the current time in milliseconds and the order id, and sends no
        // request at all.
        f.put("prepayid", "wx" + System.currentTimeMillis() + o.id);
        f.put("package", "Sign=WXPay");
        f.put("noncestr", Long.toHexString(b.random.nextLong()));
        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        f.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        JsonObject answer = ok("获取成功");
        f.forEach(answer::addProperty);
        // WeChat Pay signs the sorted key=value pairs with the merchant's API key, but this stub
        // always appends the fixed key "local" instead.
        answer.addProperty("sign", md5(text.append("key=local").toString()));
        return answer;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
