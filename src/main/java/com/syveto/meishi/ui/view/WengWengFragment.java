/*
 * Hosts a two-page tab pager (garden, then deflower) and a help link that opens a web view.
 * initView rebuilds the page list and hands it, with the titles, to the tab layout. It then adds a
 * page-change listener that sends the user to login the first time the deflower page is selected.
 * That first-time check rests on a flag stored through SpUtil under the key deflower_fragment.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：花园与采花标签页主界面
 */
public class WengWengFragment extends BaseTabFragment {

    @Bind(R.id.tablayout)
    SlidingTabLayout tablayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.container_view)
    RelativeLayout containerView;
    private int interpretationPager = 1;//采花页的位置
    /**
     * Order must match mTitles: garden at 0, deflower at 1. Pages are rebuilt on each initView.
     */
    private ArrayList<Fragment> listfragment = new ArrayList<>();
    private String[] mTitles = {"花园", "采花"};

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on each call; nothing is cached.
        return inflater.inflate(R.layout.fragment_wengweng, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(getClass().toString(), "onResume: 66666666666666");
    }

    @Override
    public void initView() {
        Log.e(getClass().toString(), "initView: 执行了");
        // Clearing first keeps the list at exactly two entries when initView runs again.
        listfragment.clear();
        listfragment.add(BuzzGardenFragment.newInstance());
        listfragment.add(BuzzDeflowerFragment.newInstance());
        setPageDate(listfragment);
        isLoginByOnPageChange(interpretationPager);

    }

    /**
     * 设置页面状态
     *
     * @param listfragment
     */
    public void setPageDate(List<Fragment> listfragment) {
        // Pages are attached only when there is one title per fragment, two here; otherwise the
        // tab layout is left unset. The size check reads the argument, but the field
        // this.listfragment is what reaches the tab layout. When called from initView, both are
        // the same list.
        if (listfragment != null && mTitles != null && listfragment.size() == mTitles.length) {
            tablayout.setViewPager(viewpager, mTitles, getActivity(), this.listfragment);

        }
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }


    /**
     * 打开玩转HerClub帮助页
     */
    @OnClick(R.id.right_text)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.right_text:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The web view screen reads its title and its address from these extras.
                intent.putExtra("title", "玩转HerClub");
                intent.putExtra("url", MsApi.TASK_HELP);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 采花界面登录
     */
    public void isLoginByOnPageChange(int interpretationPager) {
        // Copied into a final local so that the anonymous listener can capture it.
        final int interpretationPagers = interpretationPager;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 此方法是在状态改变的时候调用，其中state这个参数有三种状态（0，1，2）。state==1的时辰默示正在滑动，state==2的时辰默示滑动完毕了，state==0的时辰默示什么都没做。
             * @param state
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("onPageSelected", "onPageScrollStateChanged" + state);
                Log.e("viewpagersCurrentItem()", viewpager.getCurrentItem() + "");
            }

            /**
             * 当界面滑动的时候就调用，positionOffsetPixels滑动的像素
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 切换界面会调用
             * @param position
             */
            @Override
            public void onPageSelected(int position) {
                Log.e("onPageSelected", "position" + position);
                // The pager's current item is compared here, not the position argument; both name
                // the newly selected page.
                if (viewpager.getCurrentItem() == interpretationPagers) {
                    // For example, the first swipe to page 1 finds no "1", stores it and opens
                    // login. Later selections of page 1 find "1" and do nothing.
                    if (!SpUtil.getString("deflower_fragment", "").equals("1")) {//(从  采花---花园---采花  这步骤切换)"1"代表已经点击过了
                        SpUtil.putString("deflower_fragment", "1");
                        Intent intent = new Intent();
                        intent.setClass(mContext, LoginAty.class);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
