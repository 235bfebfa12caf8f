/*
 * Builds a two-tab screen on BaseTabAty: initView adds a garden fragment and a deflower fragment
 * created with argument 1, then passes them to setPageDate with two titles listed in the same
 * order. The header's right slot gets a small gray text button whose tap only shows a centered
 * toast.
 */
package com.syveto.meishi.ui;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.base.BaseTabAty;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.view.BuzzDeflowerFragment;
import com.syveto.meishi.ui.view.BuzzGardenFragment;
import com.syveto.meishi.utils.ToastUtil;

import java.util.ArrayList;

public class BuzzAty extends BaseTabAty {
    private ArrayList<Fragment> listfragment = new ArrayList<Fragment>();
    private String[] pageTitles = new String[]{"花园", "采花"};

    @Override
    public void initView() {
        super.initView();
        listfragment.add(BuzzGardenFragment.newInstance());
        listfragment.add(BuzzDeflowerFragment.newInstance(1));
        // super.initView runs first, before the fragments are handed over.
        setPageDate(listfragment, pageTitles);
    }


    @Override
    public View getRightView() {
        // Built in code rather than from a layout: 14sp gray text, centered.
        TextView textView = new TextView(this);
        textView.setText("介绍");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ToastUtil.showCenterTst(BuzzAty.this, "点击了右侧按钮");
            }
        });
        return textView;
    }

    @Override
    public void setData(int requestCode, int result, Object reqDateBean) {

    }

    /**
     * Returns null, so this screen gives the base class no request bean, and setData ignores any
     * result.
     */
    @Override
    public HttpBean reqServerBean() {
        return null;
    }
}
