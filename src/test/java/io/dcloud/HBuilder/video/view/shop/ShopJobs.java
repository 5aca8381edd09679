/*
 * Shared helpers for the shop tests, on top of the backend replacement that ServerTest provides.
 * start builds each screen through its full setup and records its controller; controller finds
 * that record again, and leaveScreens tears every recorded screen down after each test. post sends
 * a form action over OkHttp, and order uses it to save an order, then returns the server's own
 * object for it. The remaining helpers build intents and cart JSON and read, find or tap views.
 */
package io.dcloud.HBuilder.video.view.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Model;
import io.dcloud.HBuilder.video.ServerTest;
import io.dcloud.HBuilder.video.bean.CarShop;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Helpers of the address, order, payment and shop-application tests. */
public abstract class ShopJobs extends ServerTest {
    /**
     * Controllers in the order start created them; leaveScreens walks this list, so only screens
     * opened through start are torn down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Leaves every screen a test started, so none stays registered on the EventBus. */
    @After
    public void leaveScreens() {
        for (ActivityController<?> c : started) {
            // Pause, stop, then destroy, following the lifecycle order a screen that setup resumed
            // has to go through.
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume and makes the screen visible before the activity is
        // handed back.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    protected <T extends Activity> ActivityController<T> controller(T activity) {
        // Matches by identity, so it only finds activities returned by start in this test; any
        // other activity raises the AssertionError.
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                @SuppressWarnings("unchecked") ActivityController<T> t = (ActivityController<T>) c;
                return t;
            }
        }
        throw new AssertionError("not started here");
    }

    protected static Intent intent(Class<?> type, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come as key, value pairs; an odd count throws on the last key because k + 1 is
        // past the end.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** The carShopDetail extra as the cart and buy-now build it: goods id, quantity, postage text. */
    protected String lines(Object... idNumFee) {
        List<CarShop> list = new ArrayList<>();
        // Arguments come in triples, for example lines("101", 2, "10") gives one chosen line of
        // two units of goods 101 with postage text "10".
        for (int k = 0; k < idNumFee.length; k += 3) {
            String id = (String) idNumFee[k];
            // get() throws if the id is not in the server's catalog.
            Model.Goods g = server.catalog.goods.stream().filter(x -> x.id.equals(id)).findFirst().get();
            CarShop c = new CarShop();
            c.setCarShopId(g.id);
            c.setSpecSumId("0");
            c.setCarShopImg(g.img_url);
            c.setCarShopName(g.title);
            // The casts need an Integer quantity and a String postage, or they throw
            // ClassCastException.
            c.setCarShopNum((Integer) idNumFee[k + 1]);
            c.setCarShopPrice(g.sell_price);
            c.setCarShopColor("");
            c.setCarSellerId(g.supplier_id);
            c.setCarYunFei((String) idNumFee[k + 2]);
            c.setChoosed(true);
            list.add(c);
        }
        return new Gson().toJson(list);
    }

    /** Posts an action to the backend replacement as the app would and returns the answer. */
    protected static JSONObject post(String action, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int k = 0; k < kv.length; k += 2) {
            form.add(kv[k], kv[k + 1]);
        }
        // The action travels in the query string and the other fields travel as the form body.
        Request request = new Request.Builder().url("https://www.server.example/provider/vmall.ashx?action=" + action)
                .post(form.build()).build();
        // Runs the call synchronously on the test thread and parses the whole answer body as one
        // JSON object.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** An unpaid order of one goods line, saved through order_save as OrderSureActivity does. */
    protected Model.Order order(Model.User u, String goodsId, int quantity, String paymentId) throws Exception {
        // The address fields are fixed; goodsJson holds a single line with spec 0, store 0 and
        // seller -1.
        JSONObject answer = post("order_save", "user_id", u.id, "payment_id", paymentId, "accept_name", "张三",
                "province", "山西省", "city", "太原市", "area", "小店区", "address", "学府街1号", "mobile", "13900000001",
                "goodsJson", "[{\"goods_id\":\"" + goodsId + "\",\"goods_spec_sum_id\":\"0\",\"quantity\":\"" + quantity
                        + "\",\"store_id\":\"0\",\"seller_id\":\"-1\"}]");
        synchronized (server) {
            // Looks the order up by the order_no from the answer, under the server's lock; get()
            // throws if order_save saved nothing.
            return server.orders.stream().filter(o -> o.order_no.equals(answer.optString("order_no"))).findFirst().get();
        }
    }

    /** The row views of a list, laid out as on a 1080x1920 screen. */
    protected static View row(ListView list, int position) {
        View root = list.getRootView();
        // A ListView only creates its child rows once it is laid out, so the whole root is
        // measured at exactly 1080 wide and at most 1920 high, then laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Children are indexed from the first visible position, so a row that was not laid out
        // returns null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a row of a list as a user does. */
    protected static void tap(ListView list, int position) {
        // Passes the adapter's item id for that position, as a real tap would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view under root showing exactly this text. */
    protected static View withText(View root, String text) {
        // Depth-first search in child order, checking the view before its children; returns null
        // if no TextView shows exactly this text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
