/*
 * Shows a monthly bill screen: a line chart of per-month amounts for one direction type, two tabs
 * that switch between direction 2 (left) and direction 1 (right), a header month and totals.
 * Loading starts in onCreate from the bill item passed in the intent and always goes through
 * getRecentMonthBill. That method fetches the monthly series and, only when data comes back,
 * commits tradeAccountType and curDate, rebuilds the months window, redraws the chart and fires
 * getMonthBillByMonth for the totals. Tab clicks, the month popup and chart point taps all
 * re-enter getRecentMonthBill, so months, values, curDate and tradeAccountType are shared state
 * written by its callback and read by the chart, popup and selection helpers.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;
import com.hyphenate.util.DensityUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.LineChartView;

import okhttp3.Headers;

public class BillMonthActivity extends BasePayAty implements View.OnClickListener {
    private String TAG;
    /**
     * Bill entry passed under the "billItem" extra; only its createTime and directionType are
     * read, in onCreate.
     */
    MyBillActivity.BillItem billItem;
    /**
     * Direction type of the data on screen; written only after a successful non-empty load, and
     * read by the tab highlight, chart colour, total requests and reloads.
     */
    public int tradeAccountType;

    /**
     * sdf labels popup rows, sdf3 formats the header, and sdf2's "yyyy-MM" is the shared key used
     * for curDate, request parameters and every month comparison, including the month strings the
     * server returns.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
    SimpleDateFormat sdf3 = new SimpleDateFormat("MM/yyyy");
    @Bind(R.id.bill_month_btn_left)
    TextView bill_month_btn_left;
    @Bind(R.id.bill_month_btn_right)
    TextView bill_month_btn_right;
    @Bind(R.id.monthTxt)
    TextView monthTxt;
    @Bind(R.id.amount)
    TextView amount;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.balance_line)
    View balance_line;
    @Bind(R.id.backBtn)
    ImageView backBtn;
    @Bind(R.id.chart)
    LineChartView chart;
    @Bind(R.id.monthPick)
    ImageView monthPick;
    /**
     * Window of months built by genMonths, newest first: the no-argument version puts next month
     * at index 0 and this month at index 1. The chart, popup and selection index all map positions
     * into this list, so its order matters.
     */
    List<Date> months = new ArrayList<>();
    /**
     * Chart points, cleared and refilled oldest to newest by initChart.
     */
    List<PointValue> values = new ArrayList<>();
    /**
     * Response body of the monthly bill endpoint; code 200 means success, otherwise msg is shown
     * as a toast.
     */
    public static class Result {
        public int code;
        public String msg;
        public java.util.List<Data> data;

    }
    /**
     * One month entry: month is matched as a "yyyy-MM" string and amount is parsed as a float.
     * initChart also creates empty instances as zero placeholders.
     */
    public static class Data {
        public String accountId;
        public String month;
        public String amount;
        public String tradeType;
        public String directionType;

    }

    /**
     * Fetches the user's pay info and, only when the reply is code 200 with data of type 2,
     * requests the direction 3 (settled) total for curDate, which reveals the balance line. It is
     * called only from the direction 1 branch of getRecentMonthBill.
     */
    public void checkUserTypeAndGetBalance() {
        PayCallUtil.getUserPayInfo(new BaseHttpRequestCallback<PayCallUtil.UserPayResult>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.UserPayResult payResult) {
                super.onSuccess(headers, payResult);
                if (payResult.code == 200) {
                    if (payResult.data != null) {
                        if (payResult.data.type == 2) {
                            getMonthBillByMonth(3,curDate);
                        }
                    }
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), payResult.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getLocalClassName();
        setContentView(R.layout.aty_bill_month);
        ButterKnife.bind(this);
        billItem = (MyBillActivity.BillItem) getIntent().getSerializableExtra("billItem");
        // createTime holds epoch milliseconds as a string; formatting it with sdf2 gives the month
        // the screen opens on.
        Date date = new Date(Long.valueOf(billItem.createTime));
        curDate = sdf2.format(date);
        // The first load uses the item's own direction type; until it returns data the views keep
        // their layout defaults.
        getRecentMonthBill(Integer.parseInt(billItem.directionType), curDate);
    }

    /**
     * Marks the right tab for direction 1 and the left tab for any other type, matching onClick,
     * where right loads 1 and left loads 2.
     */
    public void refreshView() {
        if (tradeAccountType == 1) {
            bill_month_btn_left.setSelected(false);
            bill_month_btn_right.setSelected(true);
        } else {
            bill_month_btn_left.setSelected(true);
            bill_month_btn_right.setSelected(false);
        }
    }

    /**
     * Builds six months around date, from three months after it down to two months before; each
     * step starts a fresh Calendar from date, so the offsets do not accumulate.
     */
    public void genMonths(Date date) {
        months.clear();
        for (int i = 0; i < 6; i++) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, 3 - i);
            months.add(c.getTime());
        }
    }

    /**
     * Builds eight months relative to now with offsets +1 down to -6: index 0 is next month, index
     * 1 this month, index 7 six months ago. This is the window that initChart plots and showPopUp
     * lists.
     */
    public void genMonths() {
        months.clear();
        for (int i = 0; i < 8; i++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, 1 - i);
            months.add(c.getTime());
        }
    }



    /**
     * Applies bgAlpha to the whole activity window by rewriting its layout attributes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    PopupWindow popupWindow;
    /**
     * Month on screen as "yyyy-MM"; compared with sdf2-formatted months to highlight the popup row
     * and pre-select the chart point.
     */
    public String curDate;

    private void showPopUp(View v) {

        // Shows a drop-down list of months under v with a gray layer behind it; choosing a row
        // reloads that month and closes the popup.
        View layout = getLayoutInflater().inflate(R.layout.dlg_pick_month, null, false);
        ListView listView = (ListView) layout.findViewById(R.id.listview1);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Six rows mapped by getItem to months[1] through months[6], this month down to
                // five months ago; next month (index 0) and the oldest month (index 7) are not
                // offered.
                return 6;
            }

            @Override
            public Object getItem(int position) {
                return months.get(position + 1);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_pick_month, parent, false);
                    // The listener is attached once per inflated row, so it reads the position
                    // from the tag, which getView rewrites every time the row is reused.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // curDate moves to the chosen month only if the reload returns data;
                            // the popup closes either way.
                            getRecentMonthBill(tradeAccountType, sdf2.format((Date) getItem((Integer) (v.getTag()))));
                            popupWindow.dismiss();
                        }
                    });
                }
                Date date = (Date) getItem(position);
                if (sdf2.format(date).equals(curDate)) {
                    convertView.setBackgroundColor(Color.parseColor("#F3F3F3"));
                } else {
                    convertView.setBackgroundColor(0xFFFFFFFF);
                }
                ((TextView) convertView).setText(sdf.format((Date) getItem(position)));
                convertView.setTag(position);
                return convertView;
            }
        });

        // Width is fixed at 120dp; focusable plus outside-touchable lets a tap outside close the
        // popup, and the dismiss listener then hides the gray layer.
        popupWindow = new PopupWindow(layout, DensityUtil.dip2px(this, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                findViewById(R.id.grayLayer).setVisibility(View.GONE);
            }
        });
        int location[] = new int[2];
        v.getLocationOnScreen(location);
        VdsAgent.showAsDropDown(popupWindow, v);
        // The gray layer shown here is hidden only by the dismiss listener.
        findViewById(R.id.grayLayer).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the monthly series for directionType behind a loading dialog that onFinish closes on
     * success or failure. month is not sent as a parameter here; it is applied locally once data
     * arrives, whereas getMonthBillByMonth does send it.
     */
    public void getRecentMonthBill(int directionType, String month) {
        System.out.println("index is month" + month);
        DlgUtil.loadingDataDlg(this);
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId", "1");
        params.addFormDataPart("sign", "1");
        params.addFormDataPart("timestamp", "1");
        params.addFormDataPart("directionType", directionType);

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/account/monthlyBill", params, new BaseHttpRequestCallback<Result>() {
            @Override
            protected void onSuccess(Headers headers, Result payResult) {
                super.onSuccess(headers, payResult);
                if (payResult.code == 200) {
                    // A missing or empty list changes nothing: the previous type, month, chart and
                    // totals stay as they were.
                    if (payResult.data != null && payResult.data.size() > 0) {
                        // Type and month are committed only here, so the tabs and chart always
                        // describe the data last received.
                        tradeAccountType = directionType;
                        curDate = month;
                        genMonths();
                        refreshView();
                        initChart(payResult);
                        try {
                            monthTxt.setText(sdf3.format(sdf2.parse(month)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Totals are hidden before their own requests run so no earlier figure
                        // sits beside the new chart; each reappears only if its request returns
                        // data.
                        balance.setVisibility(View.GONE);
                        balance_line.setVisibility(View.GONE);
                        amount.setVisibility(View.GONE);
                        // Direction 1 loads its total and may also load the settled balance;
                        // direction 2 loads only its total; any other type leaves all totals
                        // hidden.
                        if (tradeAccountType == 1) {
                            getMonthBillByMonth(1, curDate);
                            checkUserTypeAndGetBalance();
                        } else if (tradeAccountType == 2) {
                            getMonthBillByMonth(2, curDate);
                        }
                    }
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), payResult.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }

        });
    }

    /**
     * Requests one direction's total for one month and shows the first returned entry's amount
     * with a label picked by directionType: 3 goes to balance, 1 and 2 to amount. Unlike
     * getRecentMonthBill it shows no loading dialog.
     */
    public void getMonthBillByMonth(int directionType, String month) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("appId", "1");
        params.addFormDataPart("sign", "1");
        params.addFormDataPart("timestamp", "1");
        params.addFormDataPart("directionType", directionType);//(1.收入，2.支出,3.已结算)
        params.addFormDataPart("month", month);

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.10:9080/") + "meishi-wallet-api/account/monthlyBill", params, new BaseHttpRequestCallback<Result>() {
            @Override
            protected void onSuccess(Headers headers, Result payResult) {
                super.onSuccess(headers, payResult);
                if (payResult.code == 200) {
                    if (payResult.data != null && payResult.data.size() > 0) {
                        if (directionType == 3) {
                            balance.setVisibility(View.VISIBLE);
                            balance_line.setVisibility(View.VISIBLE);
                            balance.setText("已结算：" + payResult.data.get(0).amount);
                        } else if (directionType == 1) {
                            amount.setVisibility(View.VISIBLE);
                            amount.setText("总收入：" + payResult.data.get(0).amount);
                        } else if (directionType == 2) {
                            amount.setVisibility(View.VISIBLE);
                            amount.setText("总消费：" + payResult.data.get(0).amount);
                        }
                    }
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), payResult.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

        });
    }

    /**
     * Plots result over the months window. The map is filled from the last index to the first, so
     * its keys run oldest to newest: six months ago at chart index 0 through next month at index
     * 7. Each key starts with an empty Data, so a month the server left out plots as 0, and
     * returned months outside the window are dropped.
     */
    public void initChart(Result result) {
        //初始化x轴
        values.clear();
        LinkedHashMap<String, Data> datas = new LinkedHashMap<>();
        for (int i = months.size() - 1; i > -1; i--) {
            datas.put(sdf2.format(months.get(i)), new Data());
        }

        for (Data data : result.data) {
            if (datas.containsKey(data.month)) {
                datas.put(data.month, data);
                System.out.println("add data" + data.amount);
            }
        }
        Axis axisX = new Axis(); //X轴
        axisX.setTextColor(Color.BLACK);
        List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
        axisX.setValues(mAxisValues);
        axisX.setHasLines(true);
        axisX.setAutoGenerated(false);
        int indexCount = 0;
        Set<Map.Entry<String, Data>> entrySet = datas.entrySet();
        for (Map.Entry<String, Data> item : entrySet) {
            PointValue pointValue;
            // An empty amount comes from a placeholder or a blank value and plots as 0.
            if (TextUtils.isEmpty(item.getValue().amount)) {
                pointValue = new PointValue(indexCount, 0f);
            } else {
                pointValue = new PointValue(indexCount, Float.parseFloat(item.getValue().amount));
            }
            AxisValue av = new AxisValue(indexCount);
            // Only the inner points, indexes 1 to 6 of 8, get a value label and an x-axis label.
            // For example a key ending in "-05" gives getMonth() 4, so the axis reads 5月.
            if ((indexCount != 0) && (indexCount != entrySet.size() - 1)) {
                //在x轴上放置标签
                pointValue.setLabel(String.valueOf(pointValue.getY()));
                try {
                    av.setLabel(sdf2.parse(item.getKey()).getMonth() + 1 + "月");
                    mAxisValues.add(av);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            values.add(pointValue);
            indexCount++;
        }
        Line line = new Line(values).setFilled(true).setHasLabels(true);
        if (tradeAccountType == 1) {
            line.setColor(Color.parseColor("#bd9e70"));
        } else {
            line.setColor(Color.parseColor("#99ccff"));
        }
        line.setStrokeWidth(2);
        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setAxisXBottom(axisX);
        Axis axisY = new Axis();
        axisY.setHasLines(true);
        axisY.setHasTiltedLabels(false);
        data.setAxisYLeft(axisY);
        axisY.setHasSeparationLine(false);
        axisY.setAutoGenerated(true);

        data.setLines(lines);
        // Tapping a point reloads that month. Chart indexes run opposite to months, so
        // months.size() - pointIndex - 1 converts them: with 8 months, pointIndex 6 maps to
        // months[1] (this month) and pointIndex 0 to months[7].
        chart.setOnValueTouchListener(new LineChartOnValueSelectListener() {

            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                getRecentMonthBill(tradeAccountType, sdf2.format(months.get(months.size() - pointIndex - 1)));
            }

            @Override
            public void onValueDeselected() {

            }
        });
        data.setValueLabelBackgroundEnabled(false);
        data.setValueLabelsTextColor(Color.parseColor("#8B8B8B"));
        chart.setLineChartData(data);
        // Pre-selects the point for curDate; -1 means curDate lies outside the window and nothing
        // is highlighted.
        int index = getSelectedMonthIndex();

        System.out.println("index is" + index);
        if (index != -1) {
            LineChartRenderer renderer = (LineChartRenderer) chart.getChartRenderer();
            renderer.selectValue(new SelectedValue(0, index, SelectedValue.SelectedValueType.LINE));
        }
    }

    /**
     * Finds curDate in months and returns its chart index by the same reversal the touch listener
     * uses: this month at months[1] gives 8 - 1 - 1 = 6. Returns -1 when no month matches.
     */
    public int getSelectedMonthIndex() {
        for (int i = 0; i < months.size(); i++) {
            Date date = months.get(i);
            if (sdf2.format(date).equals(curDate)) {
                return months.size() - i - 1;
            }
        }
        return -1;
    }

    /**
     * Shared click handler wired up by the view binder. Each tab reloads its direction for
     * curDate; the tab highlight changes only after that reload returns data.
     */
    @Override
    @OnClick({R.id.bill_month_btn_left, R.id.bill_month_btn_right, R.id.backBtn, R.id.monthPick})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bill_month_btn_left:
                getRecentMonthBill(2, curDate);
                break;
            case R.id.bill_month_btn_right:
                getRecentMonthBill(1, curDate);
                break;
            case R.id.monthPick:
                showPopUp(v);
                break;
        }
    }
}
