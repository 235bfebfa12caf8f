/*
 * Tab-page activity that turns off BaseAty1's custom bar. In initView, which BaseAty1.onCreate
 * runs, it loads a layout with a back image, a SlidingTabLayout and a ViewPager. It then adds any
 * view returned by getRightView at the right edge of the header. Subclasses fill the tabs by
 * calling setPageDate after initView has run.
 */
package com.syveto.meishi.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.utils.DimensionConvert;

import java.util.ArrayList;

/**
 * 带TabLayout标签页的界面 1有标签名称。2有RightView需求通过返回自定义的View
 */

public abstract class BaseTabAty extends BaseAty1 implements View.OnClickListener {
    private ImageView left_img;
    private RelativeLayout container_view;
    private SlidingTabLayout tablayout;
    private ViewPager viewpager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, which reads the flag; as a result, tvTitle and the
        // other bar fields of BaseAty1 stay unset in this class.
        setHasToolBar(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_tablyout);
        container_view = (RelativeLayout) findViewById(R.id.container_view);
        left_img = (ImageView) findViewById(R.id.left_img);
        tablayout = (SlidingTabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        left_img.setOnClickListener(this);
        setRightView();
    }

    public void setPageDate(ArrayList<Fragment> fragments, String tabShowText[]) {
        // Binds only when both arguments are non-null and their counts match. For example, three
        // fragments with two titles leave the tabs unbound.
        if (fragments != null && tabShowText != null && fragments.size() == tabShowText.length) {
            tablayout.setViewPager(viewpager, tabShowText, this, fragments);
        }
    }

    /**
     * 加载 右边View
     */
    public void setRightView() {
        View rightView = getRightView();
        // A null right view adds nothing. Otherwise it gets wrap-content width and full height, is
        // right-aligned and vertically centred, and has 10 dp of left and right padding converted
        // to pixels.
        if (rightView != null) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.CENTER_VERTICAL);
            rightView.setPadding(DimensionConvert.dip2px(this, 10), 0, DimensionConvert.dip2px(this, 10), 0);
            container_view.addView(rightView, rlp);
        }
    }

    public abstract View getRightView();

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only left_img is registered with this listener; tapping it closes the screen.
        switch (view.getId()) {
            case R.id.left_img:
                this.finish();
                break;
        }
    }

}
