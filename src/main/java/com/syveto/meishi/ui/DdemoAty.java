/*
 * Shows a demo screen of tag labels in a flow layout. initView inflates the layout and binds the
 * views. It then wires the tag input so that the Go action turns its trimmed text into a new
 * label. Last, it builds six fixed labels, each opening a different activity when tapped. Every
 * label comes from getLabel and is inserted just before the flow layout's last child.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerReqBean;
import com.syveto.meishi.bean.DesignerRespBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.views.BGAFlowLayout;

public class DdemoAty extends BaseAty1{
    @Bind(R.id.bgaflow_layout)
    BGAFlowLayout mFlowLayout;

    @Bind(R.id.ed_label)
    EditText mTagEt;

    /**
     * Only the length matters here: the loop in initView overwrites the text of all six entries,
     * indices 0 to 5, before adding them.
     */
    private String[] mVals = new String[]{"bingo", "googol", "apple", "bingoogolapple", "helloworld", "嗡嗡首页"};

    /**
     * Adds no behaviour beyond the base class; all view setup lives in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // The content view must be set before ButterKnife.bind, or the required views are not
        // found and binding fails.
        setContentView(R.layout.aty_demo_layout);
        ButterKnife.bind(this);
        mTagEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action adds a tag, and blank or whitespace-only input is dropped,
                // yet the field is cleared either way.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String tag = mTagEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(tag)) {
                        // Index getChildCount() - 1 places the new label before the current last
                        // child, so that child stays at the end of the flow.
                        mFlowLayout.addView(getLabel(tag), mFlowLayout.getChildCount() - 1, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    mTagEt.setText("");
                }

                // Returning true for every action, Go or not, marks the event as handled.
                return true;
            }
        });

        // For i from 0 to 5, each label gets its own text and a click listener that starts a
        // different activity; in each listener, the VdsAgent.onClick call reports the click before
        // navigating.
        for (int i = 0; i < mVals.length; i++) {
            TextView textView = getLabel(mVals[i]);
            if (i == 0) {
                textView.setText("会员");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, ExperienceVolumeListAty.class);

                        startActivity(intent);
                    }
                });
            }

            if (i == 1) {
                textView.setText("车辆信息");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, VehicleInfoAty.class);

                        startActivity(intent);
                    }
                });
            }

            if (i == 2) {
                textView.setText("个人资料");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, ModifyUserInfoAty.class);

                        startActivity(intent);
                    }
                });
            }

            if (i == 3) {
                textView.setText("工作信息");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, JobInformantionAty.class);

                        startActivity(intent);
                    }
                });
            }

            if (i == 4) {
                textView.setText("教育信息");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, EducationInformantionAty.class);

                        startActivity(intent);
                    }
                });
            }


            if (i == 5) {
                textView.setText("嗡嗡首页");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);

                        Intent intent = new Intent(DdemoAty.this, BuzzAty.class);

                        startActivity(intent);
                    }
                });
            }



            // Each label goes in before the last child, so after the loop the six labels sit in
            // index order ahead of it.
            mFlowLayout.addView(textView, mFlowLayout.getChildCount() - 1, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a fixed get.designer.info request for designer id 1, paired with a new
     * DesignerRespBean for the result.
     */
    @Override
    public HttpBean reqServerBean() {
        DesignerReqBean designerReqBean = new DesignerReqBean();
        designerReqBean.setDesigner_id(1);
        return new HttpBean("get.designer.info",designerReqBean, new DesignerRespBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    /**
     * Builds one tag view with black, centered, single-line text that is cut with an ellipsis at
     * the end. It uses the tag selector background and 5 dp padding on every side, converted to
     * pixels by BGAFlowLayout.dp2px.
     */
    private TextView getLabel(String text) {
        TextView label = new TextView(this);
        label.setTextColor(Color.BLACK);
        label.setBackgroundResource(R.drawable.selector_tag);
        label.setGravity(Gravity.CENTER);
        label.setSingleLine();
        label.setEllipsize(TextUtils.TruncateAt.END);
        int padding = BGAFlowLayout.dp2px(this, 5);
        label.setPadding(padding, padding, padding, padding);
        label.setText(text);
        return label;
    }
}
