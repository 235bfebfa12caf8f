/*
 * Shows a fixed list of two delivery choices. initData builds both entries from string resources
 * with ids 1 and 2. It then hands the list and the default selection mSel, unchanged, to the
 * adapter, which draws them in a vertical list.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.ShippingMethodAdp;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.bean.ShippingMethodBean;

import java.util.ArrayList;

/**
 * @Description 配送方式(及要求)
 */
public class ShippingMethodAty extends BaseAty {
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    private ShippingMethodAdp sinceSomeAdp;

    private ArrayList<ShippingMethodBean> mSinceSomeList = new ArrayList<>();
    private int mSel = 0; // 设置默认选项

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_list);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Each call appends two more entries to the same list, so a second call would show four rows.
     * onCreate calls it once, after ButterKnife.bind has set rvList.
     */
    public void initData() {
        ShippingMethodBean sBean1 = new ShippingMethodBean();
        sBean1.setId(1);
        sBean1.setName(getResources().getString(R.string.label_select_item1));
        mSinceSomeList.add(sBean1);

        ShippingMethodBean sBean2 = new ShippingMethodBean();
        sBean2.setId(2);
        sBean2.setName(getResources().getString(R.string.label_select_item2));
        mSinceSomeList.add(sBean2);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        sinceSomeAdp = new ShippingMethodAdp(this, mSinceSomeList,mSel);
        rvList.setAdapter(sinceSomeAdp);
        sinceSomeAdp.notifyDataSetChanged();
    }

}
