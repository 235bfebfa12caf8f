/*
 * Lists shipping methods in a RecyclerView and returns the user's pick to the screen that opened
 * this one. Each bound row shows the method name and checks its box when the row position equals
 * sel. A row click and a checkbox change both do the same thing: put the method id under "tag" in
 * a bundle, set result code 102 and finish the hosting activity. Both listeners cast context to
 * Activity, so the adapter only works inside an Activity.
 */
package com.syveto.meishi.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.ShippingMethodBean;
import com.syveto.meishi.ui.OrderedAty;

import java.util.ArrayList;

/**
 * //进入提交订单的时候的配送方式适配器
 */
public class ShippingMethodAdp extends RecyclerView.Adapter<ShippingMethodAdp.MyViewHolder>{
    /**
     * The default empty list is replaced by the constructor argument, which is stored without
     * copying.
     */
    private ArrayList<ShippingMethodBean> ShippingMethodBeanList = new ArrayList<>();
    private Context context;
    /**
     * sel is compared with adapter positions, not method ids. A value outside 0..size-1, such as
     * -1, leaves every box unchecked.
     */
    private int sel ;
    public ShippingMethodAdp(Context mContext, ArrayList<ShippingMethodBean> mShippingMethodBeanList, int sel) {
        this.ShippingMethodBeanList=mShippingMethodBeanList;
        this.context=mContext;
        this.sel = sel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ShippingMethodBean shippingMethodBean=ShippingMethodBeanList.get(position);
        holder.tv_acci_name.setText(shippingMethodBean.getName());
        holder.ll_acci_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent=new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle=new Bundle();
                // The method's id is returned, not its row position. For example, picking row 1
                // whose bean has id 7 sends tag=7 inside the extra named "bundle".
                bundle.putInt("tag",shippingMethodBean.getId());
                intent.putExtra("bundle",bundle);
                ((Activity)context).setResult(102,intent);
                ((Activity)context).finish();
            }
        });
        // A recycled holder still has the previous row's listener. Without clearing it, setChecked
        // below would fire that listener and finish the screen with another row's id.
        holder.cb_acci_checkbox.setOnCheckedChangeListener(null);
        holder.cb_acci_checkbox.setChecked(position == sel);
        // This is attached only after the initial state is set. Any later change returns this
        // row's id and closes the screen, including unchecking the already selected row.
        holder.cb_acci_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                Intent intent=new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle=new Bundle();
                bundle.putInt("tag",shippingMethodBean.getId());
                intent.putExtra("bundle",bundle);
                ((Activity)context).setResult(102,intent);
                ((Activity)context).finish();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params of the row's root view are not applied when it is
        // inflated.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_cooperation_company_item,null));
    }

    @Override
    public int getItemCount() {
        return ShippingMethodBeanList.size();
    }


    /**
     * Holds one row's views. ButterKnife fills them in the constructor through the matching
     * ViewBinder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_acci_name)
        TextView tv_acci_name;
        @Bind(R.id.cb_acci_checkbox)
        CheckBox cb_acci_checkbox;
        @Bind(R.id.ll_acci_item)
        LinearLayout ll_acci_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            // onBindViewHolder reads these fields with no null checks, so this binding must
            // succeed for every inflated row.
            ButterKnife.bind(this,itemView);
        }
    }
}
