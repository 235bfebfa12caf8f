/*
 * Binds each AddressListReturnBean in the given list to a row showing consignee, phone, address
 * text and a default label. Each row's TextViews are looked up once and cached in a holder stored
 * as the view's tag, so a recycled row only has its text refilled.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.AddressListReturnBean;

import java.util.ArrayList;

public class AddressListAdp extends BaseAdapter {

    private Context mContext;
    /**
     * Stored as passed rather than copied, so the adapter always reads the caller's current list
     * contents.
     */
    private ArrayList<AddressListReturnBean> mList;

    public AddressListAdp(Context mContext, ArrayList<AddressListReturnBean> mList) {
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
        // The row position doubles as the item id, so ids do not stay with an address if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder cvh;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are found only once here.
        if(convertView == null){
            cvh = new CustomViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_addresslist_adp,null);
            cvh.tvName = (TextView) convertView.findViewById(R.id.tv_Name);
            cvh.tvPhone = (TextView) convertView.findViewById(R.id.tv_Phone);
            cvh.tvAddress = (TextView) convertView.findViewById(R.id.tv_Address);
            cvh.tvIsDefault = (TextView) convertView.findViewById(R.id.tv_IsDefault);
            convertView.setTag(cvh);
        }else {
            cvh = (CustomViewHolder) convertView.getTag();
        }
        final AddressListReturnBean bean = mList.get(position);
        cvh.tvName.setText(bean.getConsignee());
        // An isDefault of 0 blanks the label, and any other value, such as 1, shows the default
        // marker text.
        cvh.tvIsDefault.setText(bean.getIsDefault() == 0?"":"默认");
        cvh.tvPhone.setText(bean.getTel());
        cvh.tvAddress.setText(bean.getInfo());

        return convertView;
    }

    class CustomViewHolder {
        private TextView tvName,tvPhone,tvAddress,tvIsDefault;
    }
}
