/*
 * Shows industry labels in a flow layout for JobInformantionAty to pick from. initView displays
 * the current choice passed as the title extra and creates one clickable TextView per entry of
 * mVals. A tap returns that label's text through setResultDate, which sets RESULT_OK with a result
 * extra and closes the screen. setData ignores server responses.
 */
package com.syveto.meishi.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.views.BGAFlowLayout;

public class JobInformantionItemAty extends BaseAty1 {
    private static final String TAG = JobInformantionItemAty.class.getSimpleName();
    @Bind(R.id.bgaflow_layouts)
    BGAFlowLayout mFlowLayout;
    @Bind(R.id.tv_choose_item)
    TextView tvChooseItem;
    /**
     * Sixteen label texts, added to the flow layout in this order; the text returned on a tap is
     * exactly the entry shown.
     */
    private String[] mVals = new String[]{"其它", "行政", "财务", "广告", "设计", "金融", "银行", "保险", "医疗", "教育", "房地产", "培训", "服装", "传媒", "汽车", "互联网、游戏、软件"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_job_information_item);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the please-choose placeholder.
        if(title == null || title.equals("")){
            tvChooseItem.setText("请选择");
        }else {
            tvChooseItem.setText(title);
        }
        GrowingIO.getInstance().setPageName(this, "工作信息");
        for (int i = 0; i < mVals.length; i++) {
            final TextView label = getLabel(mVals[i]);
            // The text is read into a final local so each listener returns its own label rather
            // than a shared loop value.
            final String result = label.getText().toString();
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    setResultDate(result);
                }
            });
            // Each label is inserted before whatever child is currently last, so that child stays
            // at the end. With one existing child, the first label goes to index 0, the second to
            // index 1, and so on.
            mFlowLayout.addView(label, mFlowLayout.getChildCount() - 1, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 设置服务器请求参数
     */
    @Override
    public HttpBean reqServerBean() {
        DesignerReqBean designerReqBean = new DesignerReqBean();
        return null;
    }

    /**
     * 设置服务器数据
     */
    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private TextView getLabel(String text) {
        TextView tv = new TextView(this);
        tv.setTextColor(Color.BLACK);
        tv.setBackgroundResource(R.drawable.selector_tag);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // The value dp2px returns for 8 is used as padding on all four sides.
        int padding = BGAFlowLayout.dp2px(this, 8);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(text);
        return tv;
    }

    public void setResultDate(String date) {
        Intent intent = new Intent();
        intent.putExtra("result", date);
        // JobInformantionAty reads this RESULT_OK Intent's result extra under request code 2 to
        // fill its industry field.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
