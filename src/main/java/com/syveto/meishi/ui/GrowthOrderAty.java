/*
 * Shows whether the user has made a first order or a first return, based on the category extra:
 * "order" or anything else. initView, reqServerBean and setData override BaseAty1 hooks. initView
 * sets the layout and reads category. reqServerBean names the user.home.base.info.get request with
 * the fields is_order, is_return and goods_return, and setData turns the reply into type. initUI
 * then fills the title, image, message and a button that opens HomeListAty or OrderListAty and
 * finishes this screen.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.GrowthOrderBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.UserMoneyPostBean;
import com.syveto.meishi.bean.UserMoneyReturnBean;

import java.util.ArrayList;

/**
 * 首次下单--首次退单
 */
public class GrowthOrderAty extends BaseAty1 {
    @Bind(R.id.iv_growth)
    ImageView ivGrowth;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.btn_submits)
    Button btnSubmits;
    @Bind(R.id.tv_award_tit)
    TextView tvAwardTit;
    @Bind(R.id.tv_award_rule)
    TextView tvAwardRule;
    @Bind(R.id.tv_award_rule2)
    TextView tvAwardRule2;
    private GrowthOrderBean growthOrderBean;
    private Intent intent;
    private String category;
    /**
     * Flag taken from the reply; it stays 0 until setData assigns it.
     */
    private  int type;
    ArrayList<UserMoneyReturnBean> growthOrderBeanlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrowingIO.getInstance().setPageName(this,"首次下单");
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_growth_order);
        ButterKnife.bind(this);
        // category is later compared with equals in setData and initUI, so the extra must be
        // present.
        category = getIntent().getStringExtra("category");

    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("user.home.base.info.get", getUserMoneyPostBean(), new UserMoneyReturnBean());
    }

    @NonNull
    private UserMoneyPostBean getUserMoneyPostBean() {
        UserMoneyPostBean userMoneyPostBean = new UserMoneyPostBean();
        // Comma-separated names of the fields asked for; returnSelectByName later picks is_order
        // or is_return out of the returned items.
        userMoneyPostBean.setField("is_order,is_return,goods_return");
        return userMoneyPostBean;
    }

    @Override
    public void setData(int reqCode, int status, Object data) {
        // reqCode 0 is the user info reply; any other reqCode sets type to 0, so the not-yet-done
        // view shows.
        if (reqCode==0) {
            // Unchecked cast: the reply for reqCode 0 is treated as a list of field/value items.
            growthOrderBeanlist = (ArrayList<UserMoneyReturnBean>) data;
            if (category.equals("order")) {
                type = returnSelectByName("is_order",growthOrderBeanlist);

            }else {
                type = returnSelectByName("is_return",growthOrderBeanlist);
            }

        }else {
            type = 0;
        }
        initData();
    }
    public int returnSelectByName(String name,ArrayList<UserMoneyReturnBean> growthOrderBeanlist) {
        int result = 0;
        // Every item is scanned, so with duplicate field names the last match wins and a missing
        // field leaves 0. Empty or "null" text gives 0, and other text goes through
        // Integer.valueOf, so "1" gives 1 while non-numeric text throws NumberFormatException.
        for (int i = 0; i < growthOrderBeanlist.size(); i++) {
            UserMoneyReturnBean item = growthOrderBeanlist.get(i);
            String field = item.getField();
            String value = item.getValue();
            if (name.equals(field)) {
                if(!(value.equals("")||value.equals("null"))){
                result = Integer.valueOf(value);}else {
                    result=0;
                }
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initData() {

        initUI();
    }

    public void initUI() {
        if (category.equals("order")) {
            // For orders any nonzero flag counts as done: 0 offers shopping through
            // startIntentByType(0), while for example 2 shows the order-details button.
            if (type==0) {
                tvTitle.setText(getText(R.string.growth_first_order).toString().trim());
                ivGrowth.setImageResource(R.mipmap.no_note_h);
                tvMessage.setText(getText(R.string.growth_order_message).toString().trim());
                btnSubmits.setText(getText(R.string.growth_order_but).toString().trim());
                // setOnClickListener replaces the previous listener, so repeated setData calls
                // still leave just one action on the button.
                btnSubmits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        startIntentByType(0);
                    }
                });
            } else {
                tvTitle.setText(getText(R.string.growth_first_order).toString().trim());
                ivGrowth.setImageResource(R.mipmap.ic_growth_back);
                tvMessage.setText(getText(R.string.growth_order_message_ready).toString().trim());
                btnSubmits.setText(getText(R.string.see_order_details).toString().trim());
                btnSubmits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        startIntentByType(1);
                    }
                });
            }
        } else {
            // For returns only exactly 1 counts as done; 0, 2 or any other value show the not-yet
            // state with the shopping button.
            if (type==1) {
                tvTitle.setText(getText(R.string.growth_first_back).toString().trim());
                ivGrowth.setImageResource(R.mipmap.ic_growth_front);
                tvMessage.setText(getText(R.string.growth_back_messages).toString().trim());
                tvMessage.setTextColor(getResources().getColor(R.color.hint));
                btnSubmits.setText(getText(R.string.see_order_details).toString().trim());
                btnSubmits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        startIntentByType(1);
                    }
                });

            } else {
                tvTitle.setText(getText(R.string.growth_first_back).toString().trim());
                ivGrowth.setImageResource(R.mipmap.ic_growth_back);
                tvMessage.setTextColor(getResources().getColor(R.color.hint));
                tvMessage.setText(getText(R.string.growth_back_message).toString().trim());
                btnSubmits.setText(getText(R.string.growth_order_but).toString().trim());
                btnSubmits.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        startIntentByType(0);
                    }
                });
            }
        }
    }
    public void startIntentByType(int type) {
        // The parameter hides the type field and is the action code, not the reply flag. 0 opens
        // HomeListAty with a title extra; any other value opens OrderListAty with
        // FLAG_ACTIVITY_SINGLE_TOP, so an instance already on top is reused. This screen finishes
        // either way.
        if (type == 0) {
            intent = new Intent(GrowthOrderAty.this, HomeListAty.class);
            intent.putExtra("title","选珠宝");
        } else {
            intent = new Intent(GrowthOrderAty.this, OrderListAty.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        finish();
    }
}
