/*
 * Drives a RecyclerView of tasks. packageDate splits every task of every group into an in-progress
 * list (is_complete "0" or "9") and a completed list, and getTotalItem sizes the list from those
 * two. getItemViewType and onBindViewHolder map each position onto a fixed order: head row, title,
 * in-progress tasks, title, completed tasks. An empty list is replaced by a single row of its own
 * type, so even with no tasks there are five rows. getItemViewType searches titlePositions, which
 * is filled only when the head row is bound. Clicks on a task button go to the listener given to
 * setOnPopuClickListener.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.ConcerWeChatAty;
import com.syveto.meishi.ui.EducationShowAty;
import com.syveto.meishi.ui.GrowthOrderAty;
import com.syveto.meishi.ui.HcurrencyAty;
import com.syveto.meishi.ui.InvitationAty;
import com.syveto.meishi.ui.JobShowAty;
import com.syveto.meishi.ui.MainAty;
import com.syveto.meishi.ui.MemberDesAty;
import com.syveto.meishi.ui.MemberInfoAty;
import com.syveto.meishi.ui.MemberSignedAty;
import com.syveto.meishi.ui.ModifyUserInfoAty;
import com.syveto.meishi.ui.PublishTopicAty;
import com.syveto.meishi.ui.SocietyInfoAty;
import com.syveto.meishi.ui.UserInfoAty;
import com.syveto.meishi.ui.VehicleInfoShowAty;
import com.syveto.meishi.ui.VipBankAty;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;

public class GetTaskItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * RecyclerView receives these as ordinal() values, and getItemViewType and onCreateViewHolder
     * both compare by ordinal.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_TITLE,
        ITEM_TYPE_BODY,
        ITEM_TYPE_BODYS,
        ITEM_NO_ACTION,
        ITEM_NO_COMP
    }

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private TokenBean.GetTaskBean getTaskBean = new TokenBean.GetTaskBean();
    /**
     * This is the value getItemCount returns. The constructor replaces the initial 5 with
     * getTotalItem's result.
     */
    private int count = 5;
    /**
     * It keeps counting across every bind for the adapter's lifetime; refreshDate does not reset
     * it.
     */
    private int colorChoose = 1 ; //交替背景色的计数

    /**
     * packageDate refills all three lists. tasklistTatal holds the in-progress tasks first, then
     * the completed ones.
     */
    ArrayList<TokenBean.DeflowerListItemBean> tasklistComple = new ArrayList<>();
    ArrayList<TokenBean.DeflowerListItemBean> tasklistAction = new ArrayList<>();
    ArrayList<TokenBean.DeflowerListItemBean> tasklistTatal = new ArrayList<>();
    int[] positions;//用于记录获取 某个点击条目的数据索引
    int[] titlePositions;//任务标题下标

    public GetTaskItemAdapter(Context context , TokenBean.GetTaskBean getTaskBean) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.getTaskBean = getTaskBean;
        packageDate(getTaskBean); //包装数据顺序--放到集合内
        // getTotalItem reads the lists packageDate has just filled, so these two calls must stay
        // in this order.
        count = getTotalItem();//获取item总行数
    }

    /**
     * Rebuilds the lists and count the same way the constructor does, then redraws every row.
     * packageDate clears the lists first, so nothing from the previous data remains.
     */
    public void refreshDate(TokenBean.GetTaskBean getTaskBean){
        this.getTaskBean = getTaskBean;
        packageDate(getTaskBean); //包装数据顺序--放到集合内
        count = getTotalItem();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // NO_ACTION and NO_COMP rows share one layout. Any other type, including ITEM_TYPE_BODY
        // and ITEM_TYPE_BODYS, gets a task row.
        return viewType == ITEM_TYPE.ITEM_TYPE_HEAD.ordinal() ? //1
                new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_task_top, parent, false)) :
                viewType == ITEM_TYPE.ITEM_TYPE_TITLE.ordinal() ?      //2
                        new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_grouth_value_title, parent, false))      :
                        viewType == ITEM_TYPE.ITEM_NO_ACTION.ordinal()?
                                new NoActionHolder(mLayoutInflater.inflate(R.layout.item_no_action_title, parent, false)) :
                                viewType == ITEM_TYPE.ITEM_NO_COMP.ordinal()?
                                new NoCompHolder(mLayoutInflater.inflate(R.layout.item_no_action_title, parent, false)) :
                        new ListViewHolder(mLayoutInflater.inflate(R.layout.item_garden_list, parent, false))   ;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The remaining figure is upgrade points minus experience and is not clamped. For example,
        // 100 points with 40 experience shows 60.
        if (holder instanceof HeadViewHolder) {
            // Binding the head row recomputes titlePositions, which getItemViewType needs for the
            // second title.
            getDeflowerBeanByPositions();

            ((HeadViewHolder) holder).tvExperience.setText("" + getTaskBean.getUpgrade().getPoints());
            ((HeadViewHolder) holder).tvExperienceremain.setText("还差: " + (getTaskBean.getUpgrade().getPoints() - getTaskBean.getExperience()));
            ((HeadViewHolder) holder).tvUpgrades.setText(getTaskBean.getUpgrade().getTitle());
            ((HeadViewHolder) holder).tvRemainCion.setText(getTaskBean.gethCoin()+"");
            ((HeadViewHolder) holder).tvSumCoin.setText("已累计获取H币: " + getTaskBean.gethCoinSum());
        }
        if (holder instanceof TitleViewHolder) {
            // Only the title at position 1 gets the in-progress heading. The second title,
            // wherever it falls, gets the completed heading.
            if (position == 1){
                ((TitleViewHolder) holder).tvBuzzTitle.setText("进行中");
            }else {
                ((TitleViewHolder) holder).tvBuzzTitle.setText("已经完成的任务");
            }
        }
        if (holder instanceof ListViewHolder) {
            TokenBean.DeflowerListItemBean deflowerListItemBean = null;
            int atSize = tasklistAction.size();
            int comSize = tasklistComple.size();
            // Positions 2 to atSize+1 read the front of tasklistTatal, where the in-progress tasks
            // sit. Later rows are completed tasks, offset by the rows above them. With no
            // in-progress tasks, rows 0 to 3 are the head, title, empty-list row and second title,
            // so position 4 is completed index 0. With three in-progress tasks, position 6 is
            // completed index 0 (6 - (3+3)).
            if (atSize != 0 && atSize+2>position){
                deflowerListItemBean =  tasklistTatal.get(position-2);
            }else {
                deflowerListItemBean =  tasklistComple.get(position-(atSize == 0 ? 4 : atSize+3));
            }

            // Only "0" shows the task button. Any other value, including "9" (which packageDate
            // puts with the in-progress tasks), shows the status image instead.
            if (deflowerListItemBean.getIs_complete().equals("0")) {//表示未完成
                ((ListViewHolder) holder).tvGrowthStatus.setVisibility(View.GONE);
                ((ListViewHolder) holder).btnGetTask.setVisibility(View.VISIBLE);

            } else {//已完成
                ((ListViewHolder) holder).tvGrowthStatus.setVisibility(View.VISIBLE);
                ((ListViewHolder) holder).btnGetTask.setVisibility(View.GONE);
            }
            final ListViewHolder listHolder = (ListViewHolder) holder;
            ((ListViewHolder) holder).btnGetTask.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener receives the position this row was bound with, plus the row's
                    // status image and button. It is called without a null check, so it must be
                    // set before any task button is clicked.
                    onPopuClickListener.onItemClick(position ,listHolder.tvGrowthStatus , listHolder.btnGetTask);
                }
            });
            // Rows marked "1" get the hint color. Every other value takes the
            // alternating-background branch.
            if (deflowerListItemBean.getIs_complete().equals("1")) {
                ((ListViewHolder) holder).ivBuzzLog.setImageResource(R.color.hint);
                if (!TextUtils.isEmpty(deflowerListItemBean.getIcon())) {
                    Picasso.with(MeiShiApp.getInstance()).load(deflowerListItemBean.getIcon()).into(((ListViewHolder) holder).ivTaskLog);
                }
            } else {//未完成的条目交替使用绿色和红色背景
                colorChoose++ ;
                // colorChoose rises once per bind of such a row, so the color follows bind order,
                // not position. The first such bind makes it 2 (green), the next 3 (red), and a
                // row bound again may get the other color.
                int id = colorChoose % 2 == 0 ? R.mipmap.back_gren_garden : R.mipmap.back_red_garden;
                ((ListViewHolder) holder).ivBuzzLog.setImageResource(id);
                if (!TextUtils.isEmpty(deflowerListItemBean.getIcon())) {
                    Picasso.with(MeiShiApp.getInstance()).load(deflowerListItemBean.getIcon()).into(((ListViewHolder) holder).ivTaskLog);
                }
            }

            String text = deflowerListItemBean.getTask_name() ;
            //给textview 设置文本内容
            ((ListViewHolder) holder).ivBuzzTitle.setText(text);

            ((ListViewHolder) holder).rlBuzzCt.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // A click on the row container does nothing beyond handing the click to
                    // VdsAgent.
                    VdsAgent.onClick(this, v);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so the fixed rows and the empty-list rows are settled before
        // titlePositions is consulted.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_HEAD.ordinal();//ordinal(返回序号) //头
        } else if (position == 1) {
            return ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();//tv
        } else if (tasklistAction.size()==0 && position == 2) {
            return ITEM_TYPE.ITEM_NO_ACTION.ordinal();//未完成任务为空的时候
        } else if (tasklistAction.size()==0 && position == 3) {
            return ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();//tv
        } else if (tasklistComple.size()==0 && position == count - 1) {
            return ITEM_TYPE.ITEM_NO_COMP.ordinal();//已完成任务为空的时候
        } else {//在标题下标数组 titlePositions 中找到则为标题,否则为任务条目
            // titlePositions holds a single entry, so this search only tests whether position
            // equals the second title's index. Any other position is a task row.
            int p = Arrays.binarySearch(titlePositions, position);//直接查找数组
            return p < 0 ? ITEM_TYPE.ITEM_TYPE_BODY.ordinal() : ITEM_TYPE.ITEM_TYPE_TITLE.ordinal();
        }
    }

    //获取点击的条目的 数据
    public void getDeflowerBeanByPosition(int position) {
        positions = new int[2];//数组[0] 是第几组,数组[1] 是第几项
        int k = 0;//用于记录条目
        // Rows are numbered from 1, counting one per group header and one per item. With groups of
        // 2 and 3 items, position 3 gives {0, 1}, and position 4 gives {1, 0} for group 1's
        // header, with the item index left at 0. If position is never reached, positions[0] ends
        // at the last group and positions[1] stays 0.
        for (int i = 0; i < getTaskBean.getTask_list().size(); i++) {
            k++;
            if (k == position) {
                positions[0] = i;//数组索引0 代表 第一组
                System.out.print(positions);
                break;//跳出当前循环
            } else positions[0] = i;
            for (int j = 0; j < getTaskBean.getTask_list().get(i).getList().size(); j++) {
                k++;
                System.out.print(k);
                if (k == position) {
                    positions[1] = j;
                    System.out.print(positions);
                    return;
                }
            }
        }
    }

    /**
     * With no in-progress tasks, the second title sits at 3, after the head, the first title and
     * the placeholder. Three in-progress tasks store 5.
     */
    public void getDeflowerBeanByPositions() {//用于排列 title下标
        // A new one-element array is made on each head bind, so after refreshDate the second title
        // moves with the in-progress count.
        titlePositions = new int[1];

        if (tasklistAction!=null){
            if (tasklistAction.size()==0){
                titlePositions[0] =3;
            }else
                titlePositions[0] = (tasklistAction.size()+2);
        }
    }

    //按完成状态把任务分别放入未完成和已完成集合
    public void packageDate(TokenBean.GetTaskBean getTaskBean) {
        // Clearing first makes repeated calls rebuild the lists instead of appending. A null bean
        // or an empty task_list leaves all three lists empty.
        tasklistAction.clear();
        tasklistComple.clear();
        tasklistTatal.clear();
        if (getTaskBean != null && getTaskBean.getTask_list().size() > 0) {
            for (int i = 0; i < getTaskBean.getTask_list().size(); i++) {
                for (int j = 0; j < getTaskBean.getTask_list().get(i).getList().size(); j++) {//list 内部循环分开存放
                    String complete = getTaskBean.getTask_list().get(i).getList().get(j).getIs_complete();
                    // Tasks keep their group-then-item order within each list.
                    if (complete.equals("0") || complete.equals("9")) {
                        tasklistAction.add(getTaskBean.getTask_list().get(i).getList().get(j));
                    } else {
                        tasklistComple.add(getTaskBean.getTask_list().get(i).getList().get(j));
                    }
                }
            }
            // In-progress tasks go first so that tasklistTatal's leading indexes match
            // tasklistAction, which onBindViewHolder relies on.
            tasklistTatal.addAll(tasklistAction);
            tasklistTatal.addAll(tasklistComple);
        }
    }

    @Override
    public int getItemCount() {
        return count;
    }

    //计算item总数
    public int getTotalItem() {
        int count = 0;
        // The head, the first title and the second title always take three rows, and each empty
        // list adds one more row. So both lists filled gives tasks+3, one empty gives tasks+4, and
        // both empty gives 5.
        if (tasklistAction.size()==0 && tasklistComple.size()!=0){
            count = tasklistComple.size()+4;
        }else if (tasklistAction.size()==0 && tasklistComple.size()==0){
            count = 5;
        }else if(tasklistAction.size()!=0 && tasklistComple.size()==0){
            count = tasklistAction.size()+2+2;
        }else {
            count = tasklistAction.size()+3+tasklistComple.size();
        }
        return count;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_buzz_title)
        TextView tvBuzzTitle;

        TitleViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields through the matching ViewBinder class.
            ButterKnife.bind(this, view);
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_experience)
        TextView tvExperience;
        @Bind(R.id.btn_get_experience)
        Button btn_get_experience;
        @Bind(R.id.tv_experience_remain)
        TextView tvExperienceremain;
        @Bind(R.id.tv_upgrades)
        TextView tvUpgrades;
        @Bind(R.id.tv_remian_coin)
        TextView tvRemainCion;//剩余H币
        @Bind(R.id.tv_sum_coin)
        TextView tvSumCoin;//累计H币

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The three ids share this handler, and each opens a different activity from the clicked
         * view's context. getPosition is only logged.
         */
        @OnClick({R.id.tv_upgrades, R.id.btn_get_equity, R.id
                .btn_get_experience})
        void onItemClick(View view) {
            switch (view.getId()) {
                case R.id.tv_upgrades:
                    Log.d("TextViewHolder", "onClick--> position = " + getPosition());
                    Intent memberInfoIntent = new Intent(view.getContext(), MemberInfoAty.class);
                    view.getContext().startActivity(memberInfoIntent);
                    break;
                case R.id.btn_get_equity:
                    Log.d("TextViewHolder", "onClick--> position = " + getPosition());
                    Intent memberDesIntent = new Intent(view.getContext(), MemberDesAty.class);
                    view.getContext().startActivity(memberDesIntent);
                    break;
                case R.id.btn_get_experience:
                    Log.d("TextViewHolder", "onClick--> position = " + getPosition());
                    Intent hcurrencyIntent = new Intent(view.getContext(), HcurrencyAty.class);
                    view.getContext().startActivity(hcurrencyIntent);
                    break;
            }
        }
    }

    public static class ListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_buzz_log)
        ImageView ivBuzzLog;
        @Bind(R.id.v_line)
        View line;
        @Bind(R.id.tv_buzz_worth)
        TextView ivBuzzWorth;
        @Bind(R.id.tv_buzz_list_title)
        TextView ivBuzzTitle;
        @Bind(R.id.btn_get_task)
        Button btnGetTask;
        /**
         * This image is shown instead of btnGetTask when is_complete is not "0".
         */
        @Bind(R.id.tv_growth_status)
        ImageView tvGrowthStatus;
        @Bind(R.id.iv_task_log)
        ImageView ivTaskLog;
        @Bind(R.id.rl_buzz_ct)
        Button rlBuzzCt;

        ListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class NoActionHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_buzz_title)
        TextView tvBuzzTitle;

        NoActionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class NoCompHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_buzz_title)
        TextView tvBuzzTitle;

        NoCompHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the adapter position a task button was bound at, plus that row's status image and
     * button.
     */
    public interface OnPopuClickListener {
        void onItemClick(int position ,ImageView imageView ,Button button);
    }
    OnPopuClickListener onPopuClickListener;
    /**
     * Only one listener is held, shared by all rows, so a new call replaces any earlier one.
     */
    public void setOnPopuClickListener(OnPopuClickListener onItemAddClick) {
        this.onPopuClickListener = onItemAddClick;
    }

    /**
     * Starts the activity for a type code, setting the target class, and for some codes an extra,
     * on the caller's Intent in place. 1006 and 1007 both open GrowthOrderAty and differ only in
     * the "category" extra. 1010 and 1011 open the same screen.
     */
    public void startIntents(Context context, Intent intent, int type) {
        switch (type) {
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
                intent.putExtra("category", "order");
                break;
            case 1007:
                intent.setClass(context, GrowthOrderAty.class);
                intent.putExtra("category", "ee");
                break;
            case 1008://签到领取积分
                intent.setClass(context, MemberSignedAty.class);
                break;
            case 1009://邀请好友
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
                // This value is set on a static field of MainAty before the start, not carried in
                // the Intent.
                MainAty.mFrom = "2";
                break;
            case 1017:
                // For 1017, 1018 and any unknown code, only the local reference becomes null, so
                // nothing starts and the caller's Intent is left untouched.
                intent = null;
                break;
            case 1018:
                intent = null;
                break;
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
