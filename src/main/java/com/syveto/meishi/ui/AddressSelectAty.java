/*
 * Lists the user's saved addresses so one can be picked at checkout. reqServerBean describes the
 * address list request, and setData takes its reply, fills the ListView and passes the id from
 * "selectid" to AddressSelectAdp. The adapter marks the matching row and handles the tap.
 */
package com.syveto.meishi.ui;

import android.widget.ListView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.AddressSelectAdp;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.AddressListBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.PageLimitBean;
import com.syveto.meishi.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址 (checkout): the user's addresses, the one with id "selectid" ticked; a tapped row
 * goes back to the caller as RESULT_OK, "bundle" › "addressBean" (AddressSelectAdp).
 */
public class AddressSelectAty extends BaseAty1 {

    private ListView lvAddress;

    @Override
    public void initView() {
        setContentView(R.layout.aty_address_select);
        setTitle(getString(R.string.scr_address_select_title));
        lvAddress = (ListView) findViewById(R.id.lv_address_select);
        lvAddress.setEmptyView(findViewById(R.id.tv_address_select_empty));
    }

    @Override
    public HttpBean reqServerBean() {
        // Asks only for page 1 with a limit of 10; no later page is requested here.
        PageLimitBean pageLimitBean = new PageLimitBean();
        pageLimitBean.setPage(1);
        pageLimitBean.setLimit(10);
        return new HttpBean("user.address.list", pageLimitBean, new AddressListBean());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(int reqCode, int status, Object data) {
        // On failure no adapter is set, so the empty view stays visible, and a toast tells the
        // user.
        if (status != SUCECESS) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_load_failed));
            return;
        }
        ArrayList<AddressListBean> list = new ArrayList<AddressListBean>();
        // Data of any other type leaves the list empty, so the adapter gets zero rows and the
        // empty view shows.
        if (data instanceof List) {
            list.addAll((List<AddressListBean>) data);
        }
        // A missing "selectid" extra falls back to 0.
        lvAddress.setAdapter(new AddressSelectAdp(this, list, getIntent().getIntExtra("selectid", 0)));
    }
}
