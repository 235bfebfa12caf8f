/*
 * Lists AddressListBean entries as tappable rows on the address selection screen, checking the row
 * whose id equals the id passed in. Rows are recycled through a view holder kept in each view's
 * tag. Tapping a row puts that row's bean into a bundle under "addressBean", wraps the bundle in
 * an intent extra named "bundle", sets it as the activity result and closes the screen. The caller
 * then reads the chosen address from that result.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.AddressListBean;
import com.syveto.meishi.ui.AddressSelectAty;
import com.syveto.meishi.utils.LogUtil;

import java.util.ArrayList;

public class AddressSelectAdp extends BaseAdapter {

    private Context mContext;
    private ArrayList<AddressListBean> mList;
    /**
     * Id of the currently chosen address, and matching rows are shown checked. If no bean has this
     * id, no row is checked.
     */
    private int selectId;

    public AddressSelectAdp(Context mContext, ArrayList<AddressListBean> mList, int selId) {
        this.selectId = selId;
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder cvh;
        if(convertView == null){
            cvh = new CustomViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addressselect_adp,null);
            cvh.ctvSelect = (CheckedTextView) convertView.findViewById(R.id.ctv_Select);
            cvh.llAddressSelect = (LinearLayout) convertView.findViewById(R.id.ll_AddressSelect);
            cvh.tvName = (TextView) convertView.findViewById(R.id.tv_Name);
            cvh.tvPhone = (TextView) convertView.findViewById(R.id.tv_Phone);
            cvh.tvAddress = (TextView) convertView.findViewById(R.id.tv_Address);
            cvh.tvIsDefault = (TextView) convertView.findViewById(R.id.tv_IsDefault);
            convertView.setTag(cvh);
        }else {
            cvh = (CustomViewHolder) convertView.getTag();
        }
        final AddressListBean bean = mList.get(position);
        LogUtil.i("TAG","id:"+bean.getId()+":"+selectId);
        cvh.tvName.setText(bean.getConsignee());
        // When isDefault is 0 the marker is hidden with GONE rather than blanked, so it takes no
        // space in the row.
        cvh.tvIsDefault.setVisibility(bean.getIsDefault() == 0?View.GONE:View.VISIBLE);
        cvh.tvPhone.setText(bean.getTel());
        cvh.tvAddress.setText(bean.getInfo());
        // With selectId 5 and rows with ids 3 and 5, only the second row is checked. Each rebind
        // sets the state again, so a recycled row does not keep an old check.
        cvh.ctvSelect.setChecked(bean.getId() == selectId?true:false);
        // The listener is set on every bind, which replaces the one from the row's earlier use,
        // and it captures this position's final bean.
        cvh.llAddressSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                LogUtil.i("TAG","地址选择页面跳转");
                // The result code -1 is Activity.RESULT_OK. Both the setResult and finish calls
                // cast the context, so the adapter must be built with an AddressSelectAty or a
                // click throws ClassCastException.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("addressBean",bean);
                intent.putExtra("bundle",bundle);
                ((AddressSelectAty)mContext).setResult(-1,intent);
                ((AddressSelectAty)mContext).finish();
            }
        });

        return convertView;
    }

    class CustomViewHolder {
        private TextView tvName,tvPhone,tvAddress,tvIsDefault;
        private LinearLayout llAddressSelect;
        private CheckedTextView ctvSelect;
    }
}
