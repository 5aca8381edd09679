/*
 * Tests the delivery address screens against the test server: the list opened with addrCome 0, the
 * editor opened with addressStauts 0 or from a row, and the list opened from the order screen with
 * addrCome 1 to pick an address. Saves, default changes and deletes are checked on the server's
 * address list. The list is reloaded by pausing and resuming its activity, and rows are read
 * through the adapter.
 */
package io.dcloud.HBuilder.video.view.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Model;
import io.dcloud.HBuilder.video.R;

/** 收货地址: the list from 我的, the editor, and picking one for an order. */
public class AddressTest extends ShopJobs {

    /**
     * Fills the editor's fields; with area set it opens the area dialog and confirms it untouched,
     * which picks the first entry of each column, 北京市北京市东城区. With area false the area is left as
     * it was, not cleared.
     */
    private static void fill(AddressEidtorActivity editor, String name, String tel, boolean area, String street) {
        ((EditText) editor.findViewById(R.id.address_editor_name)).setText(name);
        ((EditText) editor.findViewById(R.id.address_editor_tel)).setText(tel);
        if (area) {
            editor.findViewById(R.id.address_editor_area_ll).performClick();
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        ((EditText) editor.findViewById(R.id.address_editor_address)).setText(street);
    }

    /**
     * Adds an address for the user straight to the server's list, with a fixed phone, area and
     * street so the order test can check the exact text.
     */
    private Model.Address address(Model.User u, String name, String isDefault) {
        Model.Address a = new Model.Address();
        a.id = server.nextId();
        a.user_id = u.id;
        a.accept_name = name;
        a.mobile = "13900000002";
        a.area = "山西省,太原市,小店区";
        a.address = "学府街2号";
        a.is_default = isDefault;
        synchronized (server) {
            server.addresses.add(a);
        }
        return a;
    }

    @Test
    public void addsEditsSetsDefaultAndDeletesAddresses() {
        Model.User u = login("13800000001", "123456");
        AddressActivity list = start(AddressActivity.class, intent(AddressActivity.class, "addrCome", "0"));
        ListView rows = list.findViewById(R.id.address_list);
        waitUntil(() -> rows.getAdapter() != null);
        // There are no addresses yet, so the empty view shows once the list has its adapter.
        assertEquals(View.VISIBLE, list.findViewById(R.id.address_empty).getVisibility());

        list.findViewById(R.id.address_add).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("0", add.getStringExtra("addressStauts"));
        AddressEidtorActivity editor = start(AddressEidtorActivity.class, add);
        fill(editor, "张三", "13900000001", true, "学府街1号");
        assertEquals("北京市北京市东城区", text(editor.getWindow().getDecorView(), R.id.address_editor_area));
        editor.findViewById(R.id.address_editor_save).performClick();
        waitForToast("保存成功");
        assertTrue(editor.isFinishing());
        Model.Address saved = server.addresses.get(0);
        // The first address saved becomes the default, is_default 1, and its area is kept as
        // comma-joined names.
        assertEquals("张三|13900000001|北京市,北京市,东城区|学府街1号|1",
                saved.accept_name + "|" + saved.mobile + "|" + saved.area + "|" + saved.address + "|" + saved.is_default);

        // Pausing and resuming the list reloads it from the server.
        controller(list).pause().resume();
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("张三", text(row(rows, 0), R.id.item_addre_name));
        row(rows, 0).findViewById(R.id.item_addre_edt).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // Editing opens with the stored area shown, and saving changes the same server entry in
        // place: one address remains and the earlier reference sees the new name.
        editor = start(AddressEidtorActivity.class, edit);
        assertEquals("北京市北京市东城区", text(editor.getWindow().getDecorView(), R.id.address_editor_area));
        ((EditText) editor.findViewById(R.id.address_editor_name)).setText("李四");
        editor.findViewById(R.id.address_editor_save).performClick();
        waitUntil(editor::isFinishing);
        assertEquals(1, server.addresses.size());
        assertEquals("李四", saved.accept_name);

        Model.Address second = address(u, "王五", "0");
        controller(list).pause().resume();
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        ImageView first = row(rows, 0).findViewById(R.id.item_addre_check);
        assertEquals(null, first.getDrawable()); // the default's ticked background shows
        assertEquals(R.mipmap.register_checked, shadowOf(first.getBackground()).getCreatedFromResId());
        // Tapping the second row makes it the only default, 0|1 afterwards; its tick is the
        // foreground image, while the first row's background switches to the unticked one.
        tap(rows, 1);
        waitForToast("设置成功");
        assertEquals("0|1", saved.is_default + "|" + second.is_default);
        ImageView check = row(rows, 1).findViewById(R.id.item_addre_check);
        assertEquals(R.mipmap.register_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
        waitUntil(() -> shadowOf(((ImageView) row(rows, 0).findViewById(R.id.item_addre_check)).getBackground())
                .getCreatedFromResId() == R.mipmap.register_check);
        int toasts = ShadowToast.shownToastCount();
        // Half a second is allowed for any redraw of the rows before the toast count is compared.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> row(rows, 1) != null && System.currentTimeMillis() > settled);
        assertEquals(toasts, ShadowToast.shownToastCount()); // redrawing the chosen row sends nothing

        // Deleting the first row leaves only the address added second.
        row(rows, 0).findViewById(R.id.item_addre_del).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, server.addresses.size());
        assertEquals("王五", server.addresses.get(0).accept_name);
    }

    @Test
    public void editorRefusesEmptyFields() {
        login("13800000001", "123456");
        AddressEidtorActivity editor = start(AddressEidtorActivity.class, intent(AddressEidtorActivity.class, "addressStauts", "0"));
        View save = editor.findViewById(R.id.address_editor_save);
        Object[][] cases = {
                {"", "13900000001", true, "学府街1号", "收货人姓名不能为空"},
                {"张三", "", true, "学府街1号", "手机号不能为空"},
                {"张三", "1390000", true, "学府街1号", "手机号格式不正确"},
                {"张三", "13900000001", false, "学府街1号", "省份不能为空"},
                {"张三", "13900000001", true, "", "收货地址不能为空"},
        };
        for (Object[] c : cases) {
            // Once the dialog has set an area, fill cannot clear it, so the case without an area
            // starts a fresh editor.
            if (!(Boolean) c[2]) {
                editor = start(AddressEidtorActivity.class, intent(AddressEidtorActivity.class, "addressStauts", "0"));
                save = editor.findViewById(R.id.address_editor_save);
            }
            fill(editor, (String) c[0], (String) c[1], (Boolean) c[2], (String) c[3]);
            save.performClick();
            // Each case leaves one field empty or malformed and expects that field's toast; the
            // final check shows no case saved an address.
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(server.addresses.isEmpty());
    }

    @Test
    public void pickingAnAddressFillsTheOrder() {
        Model.User u = login("13800000001", "123456");
        address(u, "王五", "1");
        OrderSureActivity order = start(OrderSureActivity.class, intent(OrderSureActivity.class,
                "Nowbuy", "立即购买", "carShopDetail", lines("101", 1, "10.0")));
        order.findViewById(R.id.order_addr_rl).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        // From the order screen the list is opened with addrCome 1, and tapping a row finishes it.
        assertEquals("1", pick.getStringExtra("addrCome"));
        AddressActivity list = start(AddressActivity.class, pick);
        ListView rows = list.findViewById(R.id.address_list);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        tap(rows, 0);
        assertTrue(list.isFinishing());
        View screen = order.getWindow().getDecorView();
        // The order screen shows name and phone apart, and the area's comma-joined names followed
        // directly by the street.
        assertEquals("王五|13900000002|山西省,太原市,小店区学府街2号", text(screen, R.id.order_sure_name) + "|"
                + text(screen, R.id.order_sure_tel) + "|" + text(screen, R.id.order_sure_addr));
    }
}
