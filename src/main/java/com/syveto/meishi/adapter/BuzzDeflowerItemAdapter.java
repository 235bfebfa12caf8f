/*
 * Shows the daily task list in a RecyclerView as one flat sequence: a header row at position 0,
 * then for each task group a title row followed by that group's task rows. The constructor and
 * refreshDate count the rows with getTotalItem and precompute each title's position with
 * getDeflowerBeanByPositions. getItemViewType searches those title positions to pick the row kind,
 * and onBindViewHolder maps a flat position back to group and task indexes through
 * getDeflowerBeanByPosition, which leaves them in the shared positions field. Tapping a task row
 * passes its numeric app_key to startIntents, which opens the matching screen, or the login screen
 * when the user is not marked as logged in.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.CompanyListAty;
import com.syveto.meishi.ui.ConcerWeChatAty;
import com.syveto.meishi.ui.EducationInformantionAty;
import com.syveto.meishi.ui.EmailIdentificationAty;
import com.syveto.meishi.ui.GetTaskListAty;
import com.syveto.meishi.ui.GrowthOrderAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.JobInformantionAty;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.ModifyUserInfoAty;
import com.syveto.meishi.ui.PersonCommentAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SocietyInfoAty;
import com.syveto.meishi.ui.VehicleInfoAty;
import com.syveto.meishi.ui.VipBankAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * Des:每日任务适配器
 */
public class BuzzDeflowerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private TokenBean.DeflowerBean deflowerBean = new TokenBean.DeflowerBean();
    /**
     * Cached row count returned by getItemCount; only the constructor and refreshDate update it,
     * so new data must go through refreshDate for the list to change size.
     */
    private int count = 0;
    protected SharedPreferencesUtil SpUtil;
    private int titleCount = 0;
    /**
     * Set on every task-row bind from the row's task index to alternate the icon background, so
     * the colour follows row position rather than bind order.
     */
    private int colorChoose = 1;

    /**
     * deflowerBeans must not be null, since getTotalItem reads its task list straight away; a null
     * task list gives zero rows and skips building titlePositions.
     */
    public BuzzDeflowerItemAdapter(Context context, TokenBean.DeflowerBean deflowerBeans) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        deflowerBean = deflowerBeans;
        count = getTotalItem();
        if (count != 0) {
            getDeflowerBeanByPositions();
        }
    }

    /**
     * Order matters: count and titlePositions are rebuilt before notifyDataSetChanged, because the
     * relayout calls getItemCount and getItemViewType, which read them.
     */
    public void refreshDate(TokenBean.DeflowerBean deflowerBeans) {
        deflowerBean = deflowerBeans;
        count = getTotalItem();
        if (count != 0) {
            getDeflowerBeanByPositions();
        }
        notifyDataSetChanged();
    }

    /**
     * 类型
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_TITLE,
        ITEM_TYPE_BODY
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the enum ordinals returned by getItemViewType, so this chain and that
        // method must agree; any type other than head and title inflates a task row.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEAD.ordinal()) {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_buzz_top_binner, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal()) {
            return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_grouth_value_title, parent, false));
        } else {
            return new ListViewHolder(mLayoutInflater.inflate(R.layout.item_grouth_value_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The header bind rebuilds titlePositions each time, then shows the done-task count as
        // text and loads the banner, caching the original image on disk.
        if (holder instanceof HeadViewHolder) {
            //position = 0
            getDeflowerBeanByPositions();
            ((HeadViewHolder) holder).tvTaskNum.setText(deflowerBean.getDoneTaskNum() + "");
            Glide.with(mContext).load(deflowerBean.getBanner_url()).diskCacheStrategy(DiskCacheStrategy.SOURCE).fitCenter().into(((HeadViewHolder) holder).ivTopPic);
        } else if (holder instanceof TitleViewHolder) {
            //标题
            getDeflowerBeanByPosition(position);
            // For a title row the lookup stops on the group's own title step, so positions[0] is
            // the group index; positions[1] stays 0 and is not used here.
            String title_name = deflowerBean.getTask_list().get(positions[0]).getTitle_name();
            ((TitleViewHolder) holder).tvBuzzTitle.setText(title_name);
        } else if (holder instanceof ListViewHolder) {
            //任务
            getDeflowerBeanByPosition(position);

            // positions[0] is the group and positions[1] the task within it, both set by the
            // lookup just above; ListCount is the group's last task index, used below to hide the
            // divider.
            final TokenBean.DeflowerListItemBean deflowerListItemBeans = deflowerBean.getTask_list().get(positions[0]).getList().get(positions[1]);
            int ListCount = deflowerBean.getTask_list().get(positions[0]).getList().size() - 1;

            // The status icon shows only for tasks with an app_key, the same condition that makes
            // the row's click open a screen.
            if (TextUtils.isEmpty(deflowerListItemBeans.getApp_key())) {
                ((ListViewHolder) holder).status.setVisibility(View.GONE);
            } else {
                ((ListViewHolder) holder).status.setVisibility(View.VISIBLE);
            }

            if (deflowerListItemBeans != null) {

                // Colour alternates by task index within the group: index 0 gives 2 (even, green),
                // index 1 gives 3 (odd, red), and the pattern restarts at each group's first task.
                colorChoose = positions[1] + 2;
                int backRsouse;
                if (colorChoose % 2 == 0) {
                    backRsouse = R.mipmap.back_gren_garden;
                } else {
                    backRsouse = R.mipmap.back_red_garden;
                }
                ((ListViewHolder) holder).ivBuzzLog.setImageResource(backRsouse);
                if (!TextUtils.isEmpty(deflowerListItemBeans.getIcon())) {
                    Picasso.with(MeiShiApp.getInstance()).load(deflowerListItemBeans.getIcon()).into(((ListViewHolder) holder).ivTaskLog);
                } else {
                    // Cancelling the pending load and clearing the drawable keeps a recycled row
                    // from showing, or later receiving, the icon of the task it showed before.
                    Picasso.with(MeiShiApp.getInstance()).cancelRequest(((ListViewHolder) holder).ivTaskLog);
                    ((ListViewHolder) holder).ivTaskLog.setImageDrawable(null);
                }

                // The divider is hidden under the last task of each group, e.g. index 2 of a
                // three-task group.
                if (ListCount == positions[1]) {
                    ((ListViewHolder) holder).lines.setVisibility(View.GONE);
                } else {
                    ((ListViewHolder) holder).lines.setVisibility(View.VISIBLE);
                }

                String text = deflowerListItemBeans.getTask_name();
                List<String> rewards = deflowerListItemBeans.getReward();
                ((ListViewHolder) holder).ivBuzzWorth.setText("");
                ((ListViewHolder) holder).ivBuzzUnit.setVisibility(View.GONE);
                // The worth text and unit view are reset before the loop because holders are
                // reused. The first reward goes into ivBuzzWorth and each later reward overwrites
                // ivBuzzUnit, so with three rewards only the first and third are shown; an empty
                // list leaves the worth blank and the unit hidden.
                for (int i = 0; i < rewards.size(); i++) {
                    String[] worths = new String[2];
                    if (i == 0) {
                        ((ListViewHolder) holder).ivBuzzUnit.setVisibility(View.GONE);
                        // worths[0] is whatever StringUtil.getNumbers extracts from the reward;
                        // worths[1] is the reward with that removed and each '+' turned into a
                        // space, and the number is drawn in #E72882 with a leading '+'.
                        worths[0] = StringUtil.getNumbers(rewards.get(i));
                        worths[1] = rewards.get(i).replace(worths[0], "").replace("+", " ");
                        ((ListViewHolder) holder).ivBuzzWorth.setText(Html.fromHtml("<font color=\"#E72882\">" + "+" + worths[0] + "</font>" + worths[1]));
                    } else {
                        ((ListViewHolder) holder).ivBuzzUnit.setVisibility(View.VISIBLE);
                        worths[0] = StringUtil.getNumbers(rewards.get(i));
                        worths[1] = rewards.get(i).replace(worths[0], "").replace("+", " ");
                        ((ListViewHolder) holder).ivBuzzUnit.setText(Html.fromHtml("<font color=\"#E72882\">" + "+" + worths[0] + "</font>" + worths[1]));
                    }
                }
                ((ListViewHolder) holder).ivBuzzTitle.setText(text);
            }

            ((ListViewHolder) holder).rl_buzz_ct.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before handling it.
                    VdsAgent.onClick(this, v);
                    if (!TextUtils.isEmpty(deflowerListItemBeans.getApp_key())) {
                        // app_key must be a numeric string, since Integer.parseInt throws on
                        // anything else; the task is captured as final, so the listener acts on
                        // the task bound at this position.
                        startIntents(mContext, new Intent(), Integer.parseInt(deflowerListItemBeans.getApp_key()));
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        int index;
        // Example with groups of 3 and 2 tasks: titlePositions is {1, 5}, so 0 is the head, 1 and
        // 5 are titles, and 2–4 and 6–7 are tasks. binarySearch needs titlePositions sorted, which
        // holds because each entry exceeds the previous one by at least one.
        if (position == 0) {
            index = ITEM_TYPE.ITEM_TYPE_HEAD.ordinal();
        } else {
            index = Arrays.binarySearch(titlePositions, position);
            if (index < 0) {
                index = ITEM_TYPE.ITEM_TYPE_BODY.ordinal();
            } else {
                index = ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
            }
        }
        return index;
    }

    /**
     * Shared output of getDeflowerBeanByPosition: group index, then task index. Each call replaces
     * the array, so it must be read right after the call and before the next one.
     */
    int[] positions;

    /**
     * Walks a counter k in the same order the rows are laid out: one step for each group's title,
     * then one for each of its tasks, stopping when k reaches position. With groups of 3 and 2
     * tasks, position 3 stops at group 0, task 1, and position 5 stops on group 1's title.
     */
    public void getDeflowerBeanByPosition(int position) {
        positions = new int[2];
        int k = 0;
        for (int i = 0; i < deflowerBean.getTask_list().size(); i++) {
            k++;
            System.out.print(k);
            if (k == position) {
                positions[0] = i;
                System.out.print(positions);
                break;
            } else {
                positions[0] = i;
                System.out.print(positions[0]);
            }
            for (int j = 0; j < deflowerBean.getTask_list().get(i).getList().size(); j++) {
                ++k;
                if (k == position) {
                    positions[1] = j;
                    System.out.print(positions);
                    break;
                }
            }
            if (k == position) {
                break;
            }
        }
    }

    int[] titlePositions;

    public void getDeflowerBeanByPositions() {
        // Each title sits one past the end of the previous group: title i is title i-1 plus that
        // group's task count plus one for the title row itself, starting from 1 after the head.
        titlePositions = new int[deflowerBean.getTask_list().size()];//存储标题的position
        for (int i = 0; i < deflowerBean.getTask_list().size(); i++) {
            if (i == 0) {
                titlePositions[i] = 1;//第一个数据的标题的位置
            } else {
                titlePositions[i] = titlePositions[i - 1] + deflowerBean.getTask_list().get(i - 1).getList().size() + 1;
            }
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_top_pic)
        ImageView ivTopPic;
        @Bind(R.id.tv_task_num)
        TextView tvTaskNum;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The two buttons share this handler and are told apart by id; get_task does nothing, and
         * tv_task_list opens GetTaskListAty with the view's own context.
         */
        @OnClick({R.id.get_task, R.id.tv_task_list})
        void onItemClick(View view) {
            switch (view.getId()) {
                case R.id.get_task:
                    //立即领取
                    break;
                case R.id.tv_task_list:
                    //领取清单
                    Log.d("TextViewHolder", "onClick--> position = " + getPosition());

                    Intent intent = new Intent(view.getContext(), GetTaskListAty.class);
                    view.getContext().startActivity(intent);
                    break;
            }
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_buzz_title)
        TextView tvBuzzTitle;

        TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The field types here decide what each view is cast to when the row is bound, and lines stays
     * a plain View.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_buzz_log)
        ImageView ivBuzzLog;
        @Bind(R.id.tv_buzz_list_title)
        TextView ivBuzzTitle;
        @Bind(R.id.iv_task_log)
        ImageView ivTaskLog;
        @Bind(R.id.tv_buzz_worth)
        TextView ivBuzzWorth;
        @Bind(R.id.tv_buzz_unit)
        TextView ivBuzzUnit;
        @Bind(R.id.rl_buzz_ct)
        RelativeLayout rl_buzz_ct;
        @Bind(R.id.tv_growth_status)
        ImageView status;
        @Bind(R.id.v_line_task)
        View lines;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public int getTotalItem() {
        // Counts one head row, plus one title row and one row per task for each group; with groups
        // of 3 and 2 tasks that is 1 + 4 + 3 = 8. A null task list gives 0, which leaves the list
        // empty with no header.
        int totalItem = 1;
        if (deflowerBean.getTask_list() != null) {
            for (int i = 0; i < deflowerBean.getTask_list().size(); i++) {
                totalItem++;
                for (int j = 0; j < deflowerBean.getTask_list().get(i).getList().size(); j++) {
                    totalItem++;
                }
            }
        } else {
            totalItem = 0;
        }
        return totalItem;
    }

    public void startIntents(Context context, Intent intent, int i) {
        // A new preference helper is made on each tap; a stored value of "1" under the key "false"
        // counts as logged in.
        SpUtil = new SharedPreferencesUtil(mContext);
        //已登录
        if (SpUtil.getString("false", "").equals("1")) {
            switch (i) {
                case 1001:
//  车险信息
                    intent.setClass(context, VehicleInfoAty.class);
                    break;
                case 1002:
//  个人信息
                    intent.setClass(context, ModifyUserInfoAty.class);

                    break;
                case 1003:
//  工作信息
                    intent.setClass(context, JobInformantionAty.class);

                    break;
                case 1004:
//  教育信息
                    intent.setClass(context, EducationInformantionAty.class);

                    break;
                case 1005:
//  查看会员
                    intent.setClass(context, MemberDesAty.class);

                    break;
                // 1006 and 1007 open the same screen and differ only by the category extra,
                // "order" or empty; 1010 and 1011 likewise both open SocietyInfoAty with no extra
                // to tell them apart.
                case 1006:

                    intent.setClass(context, GrowthOrderAty.class);
                    intent.putExtra("category", "order");

                    break;
                case 1007:

                    intent.setClass(context, GrowthOrderAty.class);
                    intent.putExtra("category", "");
                    break;
                case 1008:
//  购买会员
                    intent.setClass(context, MemberSignedAty.class);
                    break;
                case 1009:
//  填写邀请码
                    intent.setClass(context, InvitationAty.class);

                    break;
                case 1010:
//  工作认证
                    intent.setClass(context, SocietyInfoAty.class);
                    break;
                case 1011:
//  学历认证

                    intent.setClass(context, SocietyInfoAty.class);
                    break;
                case 1012:
//  关注微信公众号
                    intent.setClass(context, ConcerWeChatAty.class);

                    break;
                case 1013:
//  邮箱认证
                    intent.setClass(context, EmailIdentificationAty.class);
                    intent.putExtra("type", "");

                    break;
                case 1014:
//  银行卡认证
                    intent.setClass(context, VipBankAty.class);
                    break;
                case 1015:
//  发布话题
                    intent.setClass(context, PublishTopicAty.class);
                    break;
                // Replaces the passed intent with a new one carrying type 0 and the stored
                // nickname.
                case 1016:
                    //  个人评价

                    intent = new Intent(context, PersonCommentAty.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("nick_name", SpUtil.getString("nickname", ""));
                    break;
                case 1017:

                    intent.setClass(context, MainAty.class);
                    // Sets the static mFrom on MainAty before the launch so that screen can read
                    // it.
                    MainAty.mFrom = "2";
                    break;
                case 1018:
//  完成公司资料
                    intent = new Intent(context, CompanyListAty.class);
                    break;

                default:
                    // Unknown codes null the intent, so nothing is launched.
                    intent = null;
                    break;
            }
            if (null != intent) {
                context.startActivity(intent);
            }
        } else {
            // When not logged in, every code leads to the login screen, and the tapped task's code
            // is not passed along.
            intent.setClass(context, LoginAty.class);
            context.startActivity(intent);
        }

    }
}
