/*
 * Drives the address screens under Robolectric against the test server, checking each step both on
 * screen and in what user.address.list returns. Each test logs in its own phone number and stores
 * the token before any helper talks to the server. addressList opens the list from the profile
 * page, addAddress seeds records through the gateway, openRow taps a row and waits until the edit
 * form shows that address, and stored reads the saved records back. The tests cover adding,
 * editing, deleting by form and by swipe, the area picker, picking an address at checkout, and the
 * form's validation order.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syveto.meishi.bean.BoxBean;
import com.syveto.meishi.bean.DetailsBean;
import com.syveto.meishi.ui.AddressAddAty;
import com.syveto.meishi.ui.AddressEditAty;
import com.syveto.meishi.ui.AddressListAty;
import com.syveto.meishi.ui.AddressSelectAty;
import com.syveto.meishi.ui.OrderedAty;
import com.syveto.meishi.views.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Addresses: list, add, edit, delete (form and swipe), pick one at checkout. */
public class AccountAddressTest extends AppTestBase {
    private String token;

    /**
     * Reaches the list through the head icon on 我的 and then the address row of the profile page;
     * follow returns the activity that the click started.
     */
    private Activity addressList() throws Exception {
        Activity info = fromMine(R.id.ci_Head);
        click(info, R.id.rl_AddressList);
        Activity list = follow(info);
        assertTrue(list instanceof AddressListAty);
        return list;
    }

    /**
     * Seeds a record with a fixed phone and the Beijing Chaoyang codes 110000/110100/110105 at
     * is_default 0; name and info are spliced into the JSON unescaped, so they must contain no
     * quote marks.
     */
    private void addAddress(String name, String info) throws Exception {
        gateway("user.address.append", token, "{\"consignee\":\"" + name + "\",\"tel\":\"13900001399\",\"province\":110000,"
                + "\"city\":110100,\"district\":110105,\"info\":\"" + info + "\",\"is_default\":0}");
    }

    private JsonArray stored() throws Exception {
        // Reads only page 1 with up to ten records.
        return gatewayList("user.address.list", token, "{\"page\":1,\"limit\":10}");
    }

    private static View row(Activity a, int i) {
        // getChildAt returns a laid-out child, so this is null until the list has drawn rows;
        // callers wait for non-null before reading a row.
        return ((ListView) a.findViewById(R.id.sadl_aal_list)).getChildAt(i);
    }

    /** Taps row i of the list: the form opens filled in with that address. */
    private static Activity openRow(Activity list, int i, String name) throws Exception {
        ((ListView) list.findViewById(R.id.sadl_aal_list)).performItemClick(row(list, i), i, i);
        // Runs the click's queued work so the started edit activity exists before follow looks for
        // it.
        idle();
        Activity edit = follow(list);
        // The form fills itself from the server, so the returned activity is only used once the
        // expected name is shown.
        waitFor("filled", () -> name.equals(text(edit, R.id.et_Name)));
        return edit;
    }

    @Test
    public void addAnAddress() throws Exception {
        token = login("13900001301", "secret1");
        Activity list = addressList();
        // A fresh user has no addresses, so the no-data view must be visible before the first add.
        waitFor("empty list", () -> list.findViewById(R.id.ll_NoData).getVisibility() == View.VISIBLE);
        click(list, R.id.btn_Add);
        Activity edit = follow(list);
        assertTrue(edit instanceof AddressEditAty);
        type(edit, R.id.et_Name, "王小美");
        type(edit, R.id.et_Phone, "13900001388");
        click(edit, R.id.rl_Area);
        // The picker is the latest dialog; province index 2 and city index 1 select 河北省 and 唐山市,
        // and the district wheel stays on its first entry, 路南区, as the area text below shows.
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((WheelView) dlg.findViewById(R.id.id_Province)).setCurrentItem(2);
        ((WheelView) dlg.findViewById(R.id.id_City)).setCurrentItem(1);
        click(dlg.findViewById(R.id.tv_Submit));
        assertEquals("河北省唐山市路南区", text(edit, R.id.tv_Area));
        type(edit, R.id.et_Address, "幸福路8号");
        click(edit, R.id.tv_Right);
        waitFor("saved", edit::isFinishing);
        assertEquals("地址添加成功", toast());
        // The record carries the codes of the picked wheels (130000, 130200) and is_default 1
        // although it is this user's only address.
        JsonObject a = stored().get(0).getAsJsonObject();
        assertEquals("王小美", a.get("consignee").getAsString());
        assertEquals(130000, a.get("province").getAsInt());
        assertEquals(130200, a.get("city").getAsInt());
        assertEquals(1, a.get("is_default").getAsInt());
        // The list is opened again so the new row and its default marker are read from fresh data.
        Activity again = addressList();
        waitFor("row", () -> row(again, 0) != null && "王小美".equals(text(row(again, 0), R.id.tv_Name)));
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.tv_IsDefault).getVisibility());
    }

    @Test
    public void editAndDeleteAnAddress() throws Exception {
        token = login("13900001302", "secret1");
        addAddress("张三", "光明路1号");
        addAddress("李四", "和平街2号");
        Activity list = addressList();
        // Waits until both seeded rows have been laid out.
        waitFor("rows", () -> row(list, 1) != null);
        assertEquals("张三", text(row(list, 0), R.id.tv_Name));
        // The first seeded address shows the default marker although both were appended with
        // is_default 0.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_IsDefault).getVisibility());
        assertEquals("李四", text(row(list, 1), R.id.tv_Name));
        assertEquals("和平街2号", text(row(list, 1), R.id.tv_Address));
        // tap the row: the form opens filled in; change the street
        Activity edit = openRow(list, 1, "李四");
        // Only codes 110000/110100/110105 were stored, so this text is built from them.
        assertEquals("北京市北京市朝阳区", text(edit, R.id.tv_Area));
        type(edit, R.id.et_Address, "和平街22号");
        click(edit, R.id.tv_Right);
        waitFor("saved", edit::isFinishing);
        assertEquals("地址修改成功", toast());
        // Index 1 in the server list is still 李四, matching the list order shown on screen.
        assertEquals("和平街22号", stored().get(1).getAsJsonObject().get("info").getAsString());
        // delete it from its form
        Activity edit2 = openRow(list, 1, "李四");
        click(edit2, R.id.ll_DelAddress);
        waitFor("deleted", edit2::isFinishing);
        assertEquals("地址已删除", toast());
        // The form's delete removed one of the two records on the server.
        assertEquals(1, stored().size());
        // swipe the other one away in the list
        Activity list2 = addressList();
        waitFor("row", () -> row(list2, 0) != null);
        // Each row's second child holds the swipe menu and its first child is the delete action,
        // clicked directly without a swipe gesture.
        ViewGroup menu = (ViewGroup) ((ViewGroup) row(list2, 0)).getChildAt(1);
        click(menu.getChildAt(0));
        // Deletion reaches the server asynchronously, so the test polls the stored list until it
        // is empty.
        waitFor("gone on the server", () -> stored().size() == 0);
        assertEquals(View.VISIBLE, list2.findViewById(R.id.ll_NoData).getVisibility());
    }

    /**
     * Drags the province wheel the same distance twice, first with the last argument false and
     * then with true. Both drags must land on the same item, and that item must be past index 1.
     */
    @Test
    public void slowDragMovesTheWheelAsFarAsTheFinger() throws Exception {
        token = login("13900001306", "secret1");
        Activity list = addressList();
        click(list, R.id.btn_Add);
        Activity edit = follow(list);
        click(edit, R.id.rl_Area);
        Dialog dlg = ShadowDialog.getLatestDialog();
        WheelView province = (WheelView) dlg.findViewById(R.id.id_Province);
        drag(province, 300, false);
        int quick = province.getCurrentItem();
        assertTrue(quick > 1);
        // Back to the first item so the second drag starts from the same place.
        province.setCurrentItem(0);
        drag(province, 300, true);
        assertEquals(quick, province.getCurrentItem());
    }

    @Test
    public void cancelledAreaPickerKeepsTheSavedArea() throws Exception {
        token = login("13900001305", "secret1");
        addAddress("李四", "和平街2号");
        Activity list = addressList();
        waitFor("row", () -> row(list, 0) != null);
        Activity edit = openRow(list, 0, "李四");
        // open the area picker and cancel it: the address keeps its area
        click(edit, R.id.rl_Area);
        // Cancelling the picker must leave the saved area text and the stored codes untouched.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Cancel));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.tv_Area));
        type(edit, R.id.et_Address, "和平街22号");
        click(edit, R.id.tv_Right);
        waitFor("saved", edit::isFinishing);
        JsonObject a = stored().get(0).getAsJsonObject();
        assertEquals("和平街22号", a.get("info").getAsString());
        // Province and district keep the seeded codes, so the save sent the old area along with
        // the new street.
        assertEquals(110000, a.get("province").getAsInt());
        assertEquals(110105, a.get("district").getAsInt());
    }

    @Test
    public void pickAnAddressAtCheckout() throws Exception {
        token = login("13900001303", "secret1");
        addAddress("张三", "光明路1号");
        addAddress("李四", "和平街2号");
        JsonArray all = stored();
        BoxBean box = new BoxBean();
        box.setName("花间露珠项链");
        box.setSku_id(1);
        box.setPrice("1999");
        Intent intent = new Intent().putExtra("bean", box).putExtra("details", new DetailsBean());
        OrderedAty order = start(OrderedAty.class, intent);
        // The order screen shows the default address first; 张三 was appended first and so became
        // the default.
        waitFor("default address", () -> text(order, R.id.tv_ao_address_name).startsWith("张三"));
        click(order, R.id.ll_ao_address);
        Activity select = follow(order);
        assertTrue(select instanceof AddressSelectAty);
        // The select screen receives the current address id as selectid, and it must equal the id
        // of the first stored record.
        assertEquals(all.get(0).getAsJsonObject().get("id").getAsInt(), select.getIntent().getIntExtra("selectid", 0));
        ListView lv = (ListView) select.findViewById(R.id.lv_address_select);
        waitFor("rows", () -> lv.getChildCount() == 2);
        // The row of the current address starts checked.
        assertTrue(((android.widget.Checkable) lv.getChildAt(0).findViewById(R.id.ctv_Select)).isChecked());
        click(lv.getChildAt(1).findViewById(R.id.ll_AddressSelect));
        // Tapping a row finishes the select screen at once; returnResult then passes its result
        // back to the order screen.
        assertTrue(select.isFinishing());
        returnResult(order, select);
        // Name and phone are joined by one space; the phone is the one addAddress stores.
        assertEquals("李四 13900001399", text(order, R.id.tv_ao_address_name));
        assertEquals("和平街2号", text(order, R.id.tv_ao_address_details));
    }

    @Test
    public void formRules() throws Exception {
        token = login("13900001304", "secret1");
        // checkout without an address opens the add form; its checks come before the request
        Intent intent = new Intent().putExtra("bean", new BoxBean()).putExtra("details", new DetailsBean());
        OrderedAty order = start(OrderedAty.class, intent);
        click(order, R.id.ll_ao_address);
        Activity add = follow(order);
        assertTrue(add instanceof AddressAddAty);
        // The checks run in this order: name length 2 to 10, an 11-digit phone, an area, then a
        // street of 4 to 30 characters. A one-character name fails the first check.
        type(add, R.id.et_Name, "王");
        click(add, R.id.btn_Submit);
        assertEquals("收件人长度限制2--10个字", toast());
        type(add, R.id.et_Name, "王小美");
        // Ten digits, one short of a valid phone.
        type(add, R.id.et_Phone, "1390000138");
        click(add, R.id.btn_Submit);
        assertEquals("手机号格式错误", toast());
        type(add, R.id.et_Phone, "13900001388");
        click(add, R.id.btn_Submit);
        assertEquals("省市不能为空", toast());
        click(add, R.id.rl_Area);
        // Submitting the picker untouched takes each wheel's first entry, 北京市北京市东城区 with district
        // 110101, as checked after saving.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_Submit));
        type(add, R.id.et_Address, "路");
        click(add, R.id.btn_Submit);
        assertEquals("详细地址长度限制4--30个字", toast());
        // None of the refused submits reached the server.
        assertEquals(0, stored().size());
        type(add, R.id.et_Address, "幸福路8号");
        click(add, R.id.btn_Submit);
        waitFor("saved", add::isFinishing);
        assertEquals("北京市北京市东城区", text(add, R.id.tv_Area));
        assertEquals(110101, stored().get(0).getAsJsonObject().get("district").getAsInt());
        // an unchanged edit form closes without asking the server
        int id = stored().get(0).getAsJsonObject().get("id").getAsInt();
        AddressEditAty edit = start(AddressEditAty.class, new Intent().putExtra("id", id));
        waitFor("filled", () -> "王小美".equals(text(edit, R.id.et_Name)));
        // Clears earlier toasts so that toast() below reflects only this click.
        org.robolectric.shadows.ShadowToast.reset();
        click(edit, R.id.tv_Right);
        assertTrue(edit.isFinishing());
        // Closing without changes finishes at once and shows no toast.
        assertEquals(null, toast());
    }
}
