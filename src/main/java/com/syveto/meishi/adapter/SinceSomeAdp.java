/*
 * Lists self-pickup shops with name and address, and sends the chosen shop back to the calling
 * screen. Unlike the shipping-method list, the selection is matched by store id, not position. The
 * whole SinceSome object is returned as a Parcelable under "bean" with result code 101. A row
 * click and a checkbox change both set that result and finish the activity, so context must be an
 * Activity.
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
import com.syveto.meishi.bean.SinceSome;
import com.syveto.meishi.ui.OrderedAty;

import java.util.ArrayList;

//自提商家的适配器
public class SinceSomeAdp extends RecyclerView.Adapter<SinceSomeAdp.MyViewHolder> {
    /**
     * Has no default value. The constructor must receive a non-null list, because getItemCount
     * calls size on it directly.
     */
    private ArrayList<SinceSome> SinceSomeList ;
    private Context context;
    /**
     * This is a store id, not a position. For example, sel=12 checks only rows whose getStore_id()
     * returns 12.
     */
    private int sel;
    public SinceSomeAdp(Context mContext, ArrayList<SinceSome> mSinceSomeList,int sel) {
        this.SinceSomeList=mSinceSomeList;
        this.context=mContext;
        this.sel = sel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SinceSome sinceSome=SinceSomeList.get(position);
        holder.tv_assi_name.setText(sinceSome.getShop_name());
        holder.tv_assi_address.setText(sinceSome.getAddress());
        // This detaches the listener left on a recycled holder. Otherwise the setChecked calls
        // below would fire it and finish the screen with a different shop.
        holder.cb_assi_checkbox.setOnCheckedChangeListener(null);
        // If several rows share the selected store id, each of them shows as checked.
        if(sinceSome.getStore_id() == sel){
            holder.cb_assi_checkbox.setChecked(true);
        } else {
            holder.cb_assi_checkbox.setChecked(false);
        }
        holder.ll_assi_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Intent intent=new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle=new Bundle();
                // The full shop object travels in the result, so the receiver gets every parcelled
                // field instead of just an id.
                bundle.putParcelable("bean",sinceSome);
                intent.putExtra("bundle",bundle);
                ((Activity)context).setResult(101,intent);
                ((Activity)context).finish();
            }
        });

        // This is registered after the check state is restored, so only user changes reach it.
        // Checking or unchecking both return this shop.
        holder.cb_assi_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                VdsAgent.onCheckedChanged(this, compoundButton, b);
                Intent intent=new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle=new Bundle();
                bundle.putParcelable("bean",sinceSome);
                intent.putExtra("bundle",bundle);
                ((Activity)context).setResult(101,intent);
                ((Activity)context).finish();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so its root layout params are not used.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_since_some_item,null));
    }

    @Override
    public int getItemCount() {
        return SinceSomeList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_assi_name)
        TextView tv_assi_name;
        @Bind(R.id.tv_assi_address)
        TextView tv_assi_address;
        @Bind(R.id.cb_assi_checkbox)
        CheckBox cb_assi_checkbox;
        @Bind(R.id.ll_assi_item)
        LinearLayout ll_assi_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
