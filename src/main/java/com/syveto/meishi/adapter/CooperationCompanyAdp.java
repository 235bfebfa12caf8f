/*
 * Shows cooperation companies as rows with a checkbox, marking the row whose index equals sel.
 * Tapping a row or changing its checkbox sets result code 102 on the host Activity, with the row
 * position under "tag" in a Bundle named "bundle", and then finishes that Activity. The context
 * must be an Activity, since both handlers cast it.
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
import com.syveto.meishi.bean.CooperationCompany;
import com.syveto.meishi.ui.OrderedAty;

import java.util.ArrayList;

public class CooperationCompanyAdp extends RecyclerView.Adapter<CooperationCompanyAdp.MyViewHolder> {
    private Context context;
    private ArrayList<CooperationCompany> cooperationCompanyList = new ArrayList<>();
    /**
     * Index of the preselected row; a value that matches no position, such as -1, leaves every
     * checkbox unchecked.
     */
    private int sel ;

    public CooperationCompanyAdp(Context mContext, ArrayList<CooperationCompany> mCooperationCompanyList,int sel) {
        cooperationCompanyList = mCooperationCompanyList;
        context = mContext;
        this.sel = sel;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CooperationCompany cooperationCompany = cooperationCompanyList.get(position);
        holder.tv_acci_name.setText(cooperationCompany.getName());
        holder.ll_acci_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle = new Bundle();
                // The caller receives the adapter position, not a company id, e.g. tapping the
                // third row returns tag 2.
                bundle.putInt("tag", position);
                intent.putExtra("bundle", bundle);
                ((Activity) context).setResult(102,intent);
                ((Activity) context).finish();
            }
        });
        // Clearing the listener before setChecked stops a recycled holder's old listener from
        // firing during bind, which would set a result and finish the Activity without any user
        // action.
        holder.cb_acci_checkbox.setOnCheckedChangeListener(null);
        // With sel 2, only the third row is checked.
        holder.cb_acci_checkbox.setChecked(position == sel);
        // Any change, checking or unchecking, returns the same result as tapping the row.
        holder.cb_acci_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                Intent intent = new Intent();
                intent.setClass(context, OrderedAty.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tag", position);
                intent.putExtra("bundle", bundle);
                ((Activity) context).setResult(102,intent);
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the item root no layout params from the RecyclerView,
        // so its layout_width and layout_height attributes are not applied.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_cooperation_company_item, null));
    }

    @Override
    public int getItemCount() {
        return cooperationCompanyList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_acci_name)
        TextView tv_acci_name;
        @Bind(R.id.cb_acci_checkbox)
        CheckBox cb_acci_checkbox;
        @Bind(R.id.ll_acci_item)
        LinearLayout ll_acci_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder, and the
            // fields are package-private so that the binder can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
