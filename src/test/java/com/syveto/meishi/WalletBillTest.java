/*
 * Checks the wallet's bill list, its type filter, a bill's detail and the monthly chart against a
 * user with two known transactions. bills() creates the user with a top-up of 100, pays 20 to
 * merchant m1 through the wallet API, opens the wallet and then the bill list, and waits for
 * exactly three rows. rows() renders every adapter position to text, a month header or a title
 * with its amount, so a whole list is compared as one string. The chart tests open the chart from
 * the header row's button.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syveto.meishi.ui.BillDetailActivity;
import com.syveto.meishi.ui.BillMonthActivity;
import com.syveto.meishi.ui.MyBillActivity;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.SelectBillTypeActivity;
import com.syveto.meishi.utils.MD5Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The wallet's bills: list, filter, detail and the monthly chart. */
public class WalletBillTest extends OrderWalletTestBase {

    /** A user with a top-up of 100 and a payment of 20 to a merchant; returns the bill list opened from the wallet. */
    private MyBillActivity bills(String phone) throws Exception {
        // The top-up of 100 becomes the 充值 +100.00 row.
        walletUser(phone, 100);
        // orderType=2 pays merchant m1 20 from the balance; the password goes as the MD5 of its
        // plain text.
        wallet("defray/surePayOrder", token, "&orderType=2&payType=1&tradeAccountId=m1&amount=20&payPassword="
                + MD5Util.string2MD5("pay123456"));
        MyPayAty pay = openWallet("12369");
        click(pay, R.id.iv_Right2);
        MyBillActivity bill = (MyBillActivity) follow(pay);
        // Three rows: one month header and the two bills.
        waitFor("bills", () -> rows(bill).size() == 3);
        return bill;
    }

    /** The list's rows as shown: a month header's text, or a bill's title and amount. */
    private static List<String> rows(MyBillActivity bill) {
        ListView list = (ListView) bill.findViewById(R.id.listview);
        ListAdapter a = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            // A null convertView builds a fresh row for each position, so rows off screen are read
            // as well.
            View v = a.getView(i, null, list);
            TextView head = (TextView) v.findViewById(R.id.monthInfo);
            // A row with a monthInfo view is a header; any other row must have title and price
            // views, or the cast or lookup throws.
            rows.add(head != null ? head.getText().toString()
                    : ((TextView) v.findViewById(R.id.itemTitle)).getText() + " " + ((TextView) v.findViewById(R.id.itemPrice)).getText());
        }
        return rows;
    }

    @Test
    public void billListAndFilter() throws Exception {
        MyBillActivity bill = bills("13500000121");
        // The later payment is listed before the top-up under a single header.
        assertEquals("[本月, 付款给美实咖啡 -20.00, 充值 +100.00]", rows(bill).toString());
        click(bill, R.id.tv_Right);
        Activity select = follow(bill);
        assertTrue(select instanceof SelectBillTypeActivity);
        // The filter buttons get listeners only once their data has arrived; child 1 is the
        // recharge filter.
        waitFor("filters", () -> ((ViewGroup) select.findViewById(R.id.payTypeContainer)).getChildAt(1).hasOnClickListeners());
        assertEquals(View.GONE, select.findViewById(R.id.balance).getVisibility());
        click(((ViewGroup) select.findViewById(R.id.payTypeContainer)).getChildAt(1)); // 充值
        assertTrue(select.isFinishing());
        // returnResult hands the filter screen's result back to the list, which then reloads.
        returnResult(bill, select);
        // Filtering leaves the header and one bill, and the title follows the filter.
        waitFor("recharges only", () -> rows(bill).size() == 2);
        assertEquals("[本月, 充值 +100.00]", rows(bill).toString());
        assertEquals("充值", text(bill, R.id.tv_Title));
    }

    @Test
    public void billDetail() throws Exception {
        MyBillActivity bill = bills("13500000122");
        ListView list = (ListView) bill.findViewById(R.id.listview);
        // Position 1 is the first bill, the payment of 20, because position 0 is the header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity detail = follow(bill);
        assertTrue(detail instanceof BillDetailActivity);
        waitFor("detail", () -> "-20.00".equals(text(detail, R.id.money)));
        assertEquals("支出", text(detail, R.id.good_name));
        assertEquals("美实咖啡", text(detail, R.id.good_address));
        assertEquals("余额", text(detail, R.id.payType));
        assertTrue(text(detail, R.id.orderNum).startsWith("D"));
    }

    @Test
    public void monthlyBillChart() throws Exception {
        MyBillActivity bill = bills("13500000123");
        ListView list = (ListView) bill.findViewById(R.id.listview);
        // The header at position 0 carries the button that opens the chart.
        View head = list.getAdapter().getView(0, null, list);
        click(head.findViewById(R.id.checkMonthBill));
        Activity month = follow(bill);
        assertTrue(month instanceof BillMonthActivity);
        // The chart opens on spending: 20.00 for the month.
        waitFor("month spending", () -> text(month, R.id.amount).startsWith("总消费："));
        assertEquals("总消费：20.00", text(month, R.id.amount));
        // The right button switches to income, 100.00, and stays selected.
        click(month, R.id.bill_month_btn_right);
        waitFor("month income", () -> text(month, R.id.amount).startsWith("总收入："));
        assertEquals("总收入：100.00", text(month, R.id.amount));
        assertTrue(month.findViewById(R.id.bill_month_btn_right).isSelected());
    }

    /** 收入 tapped before the month's first answer is in: the month's income shows. */
    @Test
    public void monthlyIncomeTappedBeforeFirstAnswer() throws Exception {
        MyBillActivity bill = bills("13500000124");
        ListView list = (ListView) bill.findViewById(R.id.listview);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.checkMonthBill));
        // The month screen is built by hand and stopped before visible(), so the income tap lands
        // before its first answer arrives.
        ActivityController<BillMonthActivity> c = Robolectric.buildActivity(BillMonthActivity.class,
                shadowOf(bill).getNextStartedActivity()).create().start().postCreate(null).resume();
        BillMonthActivity month = c.get();
        click(month, R.id.bill_month_btn_right);
        // Made visible only after the tap, so the first answer must not override the chosen income
        // view.
        c.visible();
        waitFor("month income", () -> month.findViewById(R.id.bill_month_btn_right).isSelected()
                && "总收入：100.00".equals(text(month, R.id.amount)));
        // The month label is the current month in MM/yyyy form.
        assertEquals(new SimpleDateFormat("MM/yyyy").format(new Date()), text(month, R.id.monthTxt));
    }
}
