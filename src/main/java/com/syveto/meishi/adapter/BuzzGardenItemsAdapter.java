/*
 * Shows each entry of the bean's task notice list as one clickable row and opens a screen chosen
 * by the entry's app key when the row is tapped. The constructor and refreshDate both store the
 * bean and then cache its list size in count, which getItemCount returns. onBindViewHolder fills a
 * ListViewHolder, whose fields come from the generated ViewBinder, and wires its click to
 * startIntents. Every position reports one view type and inflates one layout.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.BuzzGardenBean;
import com.syveto.meishi.ui.ConcerWeChatAty;
import com.syveto.meishi.ui.EducationShowAty;
import com.syveto.meishi.ui.GrowthOrderAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.JobShowAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.ModifyUserInfoAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SocietyInfoAty;
import com.syveto.meishi.ui.UserInfoAty;
import com.syveto.meishi.ui.VehicleInfoShowAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.utils.TimeUtil;
import com.syveto.meishi.utils.Utils;
import com.squareup.picasso.Picasso;

public class BuzzGardenItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * The constructor overwrites this default, so the default matters only until the constructor
     * assigns the passed bean.
     */
    private BuzzGardenBean buzzGardenBean = new BuzzGardenBean();
    private final LayoutInflater mLayoutInflater;
    /**
     * Cached item count; it must be recomputed whenever buzzGardenBean changes, or getItemCount
     * reports the old list's size.
     */
    private int count = 0;

    public BuzzGardenItemsAdapter(Context context, BuzzGardenBean buzzgardenbean) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.buzzGardenBean = buzzgardenbean;
        // getTotalItem reads buzzGardenBean, so it must run after the field is assigned above.
        count = getTotalItem();
    }

    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_TITLE,
        ITEM_TYPE_BODY
    }

    /**
     * Replaces the data, recounts, and only then notifies, so the RecyclerView's follow-up
     * getItemCount call already sees the new size.
     */
    public void refreshDate(BuzzGardenBean buzzgardenbean) {
        this.buzzGardenBean = buzzgardenbean;
        count = getTotalItem();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is not consulted because getItemViewType returns the same type for every
        // position.
        return new ListViewHolder(mLayoutInflater.inflate(
                R.layout.item_garden_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListViewHolder) {
            // The position indexes the task list directly, which is in range while count equals
            // the list's size; with a null list count is 0 and no row is bound.
            final BuzzGardenBean.Task_notice_list buzzg = buzzGardenBean.getTask_notice_list().get(position);
            if (buzzg != null) {
                ((ListViewHolder) holder).userName.setText(buzzg.getNickname());
                if (!Utils.isNullOrEmpty(buzzg.getCover())) {
                    Picasso.with(MeiShiApp.getInstance()).load(buzzg.getCover()).into(((ListViewHolder) holder).ivBuzzLog);
                } else {
                    // Cancelling before clearing the image keeps an earlier load started for this
                    // recycled row from filling it after it is cleared.
                    Picasso.with(MeiShiApp.getInstance()).cancelRequest(((ListViewHolder) holder).ivBuzzLog);
                    ((ListViewHolder) holder).ivBuzzLog.setImageDrawable(null);
                }
                if (!TextUtils.isEmpty(buzzg.getAddtime())) {
                    ((ListViewHolder) holder).gardenTime.setText(TimeUtil.dateDiff(buzzg.getAddtime()));
                }
                if (!TextUtils.isEmpty(buzzg.getTitle())) {
                    ((ListViewHolder) holder).listTitle.setText(buzzg.getTitle());
                }
                // A zero experience clears the text. For 20 the row reads 获得20经验值, with only
                // the 20 drawn in #E72882.
                if (buzzg.getExperience() != 0) {
                    ((ListViewHolder) holder).ivBuzzWorth.setText(Html.fromHtml("获得<font color=\"#E72882\">" + buzzg.getExperience() + "</font>经验值"));
                } else {
                    ((ListViewHolder) holder).ivBuzzWorth.setText("");
                }

                ((ListViewHolder) holder).rlBuzzCt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // buzzg is captured as final, so each row's listener uses the app key of
                        // the entry bound at that moment, with a new Intent per click.
                        startIntents(mContext, new Intent(), buzzg.getApp_key());
                    }
                });
            }
        }
    }

    /**
     * The bound fields are package-private so the generated ViewBinder in this package can assign
     * them directly.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_garden_list_name)
        TextView userName;

        @Bind(R.id.iv_buzz_log)
        ImageView ivBuzzLog;

        @Bind(R.id.tv_garden_time)
        TextView gardenTime;

        @Bind(R.id.tv_buzz_list_title)
        TextView listTitle;

        @Bind(R.id.tv_buzz_worth)
        TextView ivBuzzWorth;

        @Bind(R.id.rl_buzz_ct)
        RelativeLayout rlBuzzCt;

        ListViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from itemView, so the holder must be built from the inflated
            // row layout.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so only one kind of holder is ever created.
        return ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * The loop adds one per element, so the result equals the list's size; a null list gives 0.
     */
    public int getTotalItem() {
        int totalcount = 0;
        if (buzzGardenBean.getTask_notice_list() != null) {
            for (int i = 0; i < buzzGardenBean.getTask_notice_list().size(); i++) {
                totalcount++;
            }
        } else {
            totalcount = 0;
        }
        return totalcount;
    }


    // Opens the screen for a task's app key; keys without a screen open nothing
    public void startIntents(Context context, Intent intent, int app_key) {
        // Each key from 1001 to 1016 picks a target activity; for example 1006 and 1007 both open
        // GrowthOrderAty, with the category extra "order" or "ee".
        switch (app_key) {
            case 1001:
                intent.setClass(context, VehicleInfoShowAty.class);
                break;
            case 1002:
                intent.setClass(context, ModifyUserInfoAty.class);
                break;
            case 1003:
                intent.setClass(context, JobShowAty.class);
                break;
            case 1004:
                intent.setClass(context, EducationShowAty.class);
                break;
            case 1005:
                intent.setClass(context, MemberInfoAty.class);
                break;
            case 1006:
                intent.setClass(context, GrowthOrderAty.class);
                intent.putExtra("category","order");
                break;
            case 1007:
                intent.setClass(context, GrowthOrderAty.class);
                intent.putExtra("category","ee");
                break;
            case 1008:
                intent.setClass(context, MemberSignedAty.class);
                break;
            case 1009:
                intent.setClass(context, InvitationAty.class);
                break;
            case 1010:
                intent.setClass(context, SocietyInfoAty.class);
                break;
            case 1011:
                intent.setClass(context, SocietyInfoAty.class);
                break;
            case 1012:
                intent.setClass(context, ConcerWeChatAty.class);
                break;
            case 1013:
                intent.setClass(context, UserInfoAty.class);
                break;
            case 1014:
                intent.setClass(context, VipBankAty.class);
                break;
            case 1015:
                intent.setClass(context, PublishTopicAty.class);
                break;
            case 1016:
                intent.setClass(context, MainAty.class);
                // This value travels as a static field on MainAty instead of as an extra on the
                // intent.
                MainAty.mFrom = "2";
                break;
            case 1017:
                intent = null;
                break;
            case 1018:
                intent = null;
                break;
            default:
                intent = null;
                break;
        }
        // Keys 1017, 1018 and any unlisted key set intent to null, so no activity is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
