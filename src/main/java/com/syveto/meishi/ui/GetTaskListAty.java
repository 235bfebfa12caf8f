/*
 * Shows the user's claimed reward tasks under a header of experience and coin totals, and lets
 * each in-progress task's reward be collected. The task.reward.list reply arrives in setData under
 * request code 0 and is kept in getTaskBean. refreshDate then regroups the tasks, fills the header
 * and rebuilds one inflated row per task in two containers. A row's button stores its task's id
 * and reward strings in shared fields and sends task.reward.Receive with code 3. On success
 * taskPopups reads those fields to build a popup over a dimmed window, and closing that popup
 * requests the list again.
 */
package com.syveto.meishi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.GetTaskItemAdapter;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.GetTaskReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.utils.StringUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 我领取的任务
 */
public class GetTaskListAty extends BaseAty1 implements View.OnClickListener , MSRecyclerView.LoadingListener {
    /**
     * Opens the coin screen when tapped.
     */
    @Bind(R.id.btn_get_experience)
    Button btn_get_experience;
    /**
     * 当前经验
     */
    @Bind(R.id.tv_experience)
    TextView tvExperience;

    /**
     * 距离升级的经验
     */
    @Bind(R.id.tv_experience_remain)
    TextView tvExperienceremain;
    /**
     * 升级为什么
     */
    @Bind(R.id.tv_upgrades)
    TextView tvUpgrades;
    /**
     * H值
     */
    @Bind(R.id.tv_remian_coin)
    TextView tvRemainCion;
    /**
     * 累计获得H币
     */
    @Bind(R.id.tv_sum_coin)
    TextView tvSumCoin;

    /**
     * Shown only when there are no in-progress tasks.
     */
    @Bind(R.id.tv_acton_no)
    TextView tvActionNo;

    /**
     * Shown only when there are no completed tasks.
     */
    @Bind(R.id.tv_complete_no)
    TextView tvCompleteNo;

    /**
     * Heading of the in-progress section; initActionItem makes it visible whether or not the list
     * is empty.
     */
    @Bind(R.id.tv_buzz_title)
    TextView tvBuzzTitle;

    /**
     * Heading of the completed section, made visible by initCompleteItem in both cases.
     */
    @Bind(R.id.tv_no_task_title)
    TextView tvNoTaskTitle;
    /**
     * 动态增加布局
     */
    @Bind(R.id.ll_action)
    LinearLayout llAction;
    /**
     * 动态增加布局
     */
    @Bind(R.id.ll_complete)
    LinearLayout llComplete;
    /**
     * Pull-down refresh calls onRefresh; loading more is turned off in initView.
     */
    @Bind(R.id.xrv_designer_list)
    MSRecyclerView xrvDesignerList;
    /**
     * Anchor view used to centre the reward popup.
     */
    @Bind(R.id.root_layout)
    LinearLayout rootLayout;


    /**
     * Created in initView and used by setBodyDate to inflate each task row.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Display width in pixels, read once in initView and used to size the reward popup.
     */
    private int screenWidth;

    /**
     * Rebuilt by taskPopups on each successful reward claim, replacing the previous instance.
     */
    private PopupWindow taskPopup;

    /**
     * 获取任务接口返回参数
     */
    private TokenBean.GetTaskBean getTaskBean = new TokenBean.GetTaskBean();
    /**
     *已完成任务集合
     */
    ArrayList<TokenBean.DeflowerListItemBean> tasklistComple = new ArrayList<TokenBean.DeflowerListItemBean>();

    /**
     * 进行中的任务集合
     */
    ArrayList<TokenBean.DeflowerListItemBean> tasklistAction = new ArrayList<TokenBean.DeflowerListItemBean>();


    /**
     * Counter that alternates the background image of unfinished rows. It is incremented before
     * each such row and never reset, so the alternation carries over from one refresh to the next.
     */
    private  int colorChoose = 1;
    /**
     * Sequence number set as the tag of each inflated row; it keeps growing across refreshes.
     */
    private int tag =1;

    /**
     * Passed as type to setBodyDate, which only tells type 2 apart from everything else.
     */
    private final int COMPLE_STATUS =1;
    private final int ACTION_STATUS =2;
    /**
     * Request code for the reward claim, matched in setData.
     */
    private final int TASK_REWARD_RECEIVE_CODE =3;

    private GetTaskItemAdapter getTaskItemAdapter;

    /**
     * HTML text for the two lines of the reward popup. worthDate keeps its last value between popups.
     */
    private String worthDate = "";
    private String HworthDate = "";
    /**
     * Reward strings of the task whose button was tapped last; set before the claim request and
     * read by taskPopups once the claim succeeds.
     */
    private List<String> reward;
    /**
     * Id of the task being claimed, copied into the request by getReqBean.
     */
    private String taskId= "";

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind so that the bound ids can be found.
        setContentView(R.layout.aty_get_task_list);
        mLayoutInflater = LayoutInflater.from(this);
        DisplayMetrics dm = new DisplayMetrics();
        // Example: on a display 1080 pixels wide, the popup later gets 1080 * 4 / 5 = 864 pixels.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        ButterKnife.bind(this);
        xrvDesignerList.setLoadingMoreEnabled(false);
        // Registers this screen's name with the GrowingIO analytics SDK.
        GrowingIO.getInstance().setPageName(this, "我领取的任务");
    }
    @Override
    @OnClick({R.id.btn_get_equity, R.id.btn_get_experience})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the normal handling.
        VdsAgent.onClick(this, v);
        Intent  intent = null;
        switch (v.getId()) {
            // Uses the same points > 0 test as setTopDate, so the screen opened matches whether
            // the header shows an upgrade line.
            case R.id.btn_get_equity:
                //根据成长值判断显示个人信息页面还是特权介绍页
                if ( getTaskBean.getUpgrade().getPoints() > 0 ){
                    intent = new Intent(this, MemberInfoAty.class);
                    startActivity(intent);

                }else {
                    intent = new Intent(this, MemberDesAty.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_get_experience:
                //获取H币值
                intent = new Intent(this, HcurrencyAty.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public HttpBean reqServerBean() {
        // Builds a task.reward.list request with an empty request bean and an empty GetTaskBean to
        // receive the reply; onRefresh, onLoadMore and the popup dismissal build the same request.
        return new HttpBean("task.reward.list",getDesignerListReqBean(),new TokenBean.GetTaskBean());
    }

    @Override
    public void setData(int requestCode, int resultCode, Object resultData) {
        // Code 0 carries the task list and code 3 the reward claim; any other code only shows a
        // failure toast.
        switch (requestCode){
            case 0:
                if (resultCode == 0) {
                    // The reply replaces the whole bean, and refreshDate then rebuilds every row
                    // from it.
                    getTaskBean = (TokenBean.GetTaskBean) resultData;
                    refreshDate();
                }else {
                    ToastUtil.showNormalTst(GetTaskListAty.this, "加载数据失败");
                }
                break;
            case TASK_REWARD_RECEIVE_CODE:
                if (resultCode == 0) {
                    // The popup is built from the reward field set when the row's button was
                    // tapped, so that field must still hold this task's values here.
                    taskPopups();
                    //设置操作成功的弹框
                    makeWindowDark();
                    // VdsAgent.showAtLocation hands the popup to the GrowingIO agent, which shows
                    // it centred over rootLayout.
                    if (!(taskPopup instanceof PopupWindow)) {
                        taskPopup.showAtLocation(rootLayout, Gravity.CENTER,0,0);
                    }else {
                        VdsAgent.showAtLocation(taskPopup, rootLayout, Gravity.CENTER,0,0);
                    }
                } else if (requestCode == -1) {
                    SuccessMessageBean successMessageBean = (SuccessMessageBean)resultData;
                    ToastUtil.showNormalTst(GetTaskListAty.this,successMessageBean.getMessage());
                }else{
                    ToastUtil.showNormalTst(GetTaskListAty.this, "加载数据失败");
                }

                break;
            default:
                ToastUtil.showNormalTst(GetTaskListAty.this, "加载数据失败");
                break;
        }
    }

    public void initViews(Context context, MSRecyclerView.LoadingListener loadingListener) {
        // Sets a vertical list layout, then connects the adapter's popup callback, this activity
        // as the refresh listener, and the adapter itself.
        xrvDesignerList.setLayoutManager(new LinearLayoutManager(this));
        getTaskItemAdapter.setOnPopuClickListener(new GetTaskItemAdapter.OnPopuClickListener() {
            @Override
            public void onItemClick(int type, ImageView ivLog, Button btnGetTask) {
                // Dims the window before showing whatever popup taskPopup currently holds.
                makeWindowDark();
                if (!(taskPopup instanceof PopupWindow)) {
                    taskPopup.showAtLocation(rootLayout, Gravity.CENTER,0,0);
                }else {
                    VdsAgent.showAtLocation(taskPopup, rootLayout, Gravity.CENTER,0,0);
                }

            }
        });

        xrvDesignerList.setLoadingListener(this);
        // Marks the list as having nothing more to load.
        xrvDesignerList.noMoreLoading();
        xrvDesignerList.setAdapter(getTaskItemAdapter);
    }

    @Override
    public void onRefresh() {
        // Requests the full list again; the request bean carries no paging data, so a refresh
        // always reloads everything.
        reqServer(defaultReqCode,new HttpBean("task.reward.list",getDesignerListReqBean(),new TokenBean.GetTaskBean()));
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        // Returns a fresh bean with no fields set; the list request takes no parameters from this
        // screen.
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();

        return designerListReqBean;
    }

    @Override
    public void onLoadMore() {
        // Sends the same unpaged request as onRefresh.
        reqServer(defaultReqCode,new HttpBean("task.reward.list",getDesignerListReqBean(),new TokenBean.GetTaskBean()));
    }

    /**
     * 创建PopupWindow
     */
    private void taskPopups() {
        View taskView = LayoutInflater.from(this).inflate(R.layout.pop_task_item, null);
        // Width is four fifths of the screen (864 of 1080 pixels) and height wraps the content;
        // the last argument makes the popup focusable so the back key can close it.
        taskPopup = new PopupWindow(taskView,  screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 获取焦点
        taskPopup.setFocusable(true);
        // 设置允许在外点击消失
        taskPopup.setOutsideTouchable(true);
        // Older platform versions require a background drawable before outside touches can dismiss
        // a popup.
        taskPopup.setBackgroundDrawable(new ColorDrawable());

        // Only HworthDate is cleared here; worthDate is rewritten below from the first reward
        // entry.
        HworthDate = "";
        // Entry 0 forms the congratulation line and later entries the second line, so with three
        // or more entries only the last survives in HworthDate. Example: if getNumbers returns
        // "20" for "+20 coins", removing "20" gives "+ coins" and the "+" becomes a space, so "
        // coins" follows the pink "+20". replace removes every occurrence of the number, including
        // any repeats of it in the text.
        for (int i = 0;i<reward.size();i++){
            String[] result = new  String[2];
            if (i ==0){
                result[0] = StringUtil.getNumbers(reward.get(i));
                result[1] = reward.get(i).replace(result[0],"").replace("+"," ");
                worthDate = "恭喜你，获得<font color=\"#E72882\">+"+result[0]+"</font>"+result[1];
            }else {
                result[0] = StringUtil.getNumbers(reward.get(i));
                result[1] = reward.get(i).replace(result[0],"").replace("+"," ");
                HworthDate = "<font color=\"#E72882\">+"+result[0]+"</font>"+result[1]+"。再接再厉吧！";

            }
        }

        final TextView worth = (TextView) taskView.findViewById(R.id.get_values);
        final TextView  h_worth = (TextView) taskView.findViewById(R.id.h_values);
        final FrameLayout  fclose = (FrameLayout) taskView.findViewById(R.id.fl_pop_getTask);
        worth.setText(Html.fromHtml(worthDate));
        // With a single reward entry, the second line falls back to the encouragement text alone.
        if(TextUtils.isEmpty(HworthDate)){
            HworthDate = "再接再厉吧！";
        }
        h_worth.setText(Html.fromHtml(HworthDate));
        // Dismissing the popup also runs the listener below, which restores the window as well, so
        // the window is made light twice without harm.
        fclose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                taskPopup.dismiss();
                makeWindowLight();
            }
        });

        // Runs on every dismissal, including outside touches and the back key, so the list reloads
        // and the dimming is removed however the popup closes.
        taskPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 刷新接口
                reqServer(defaultReqCode,new HttpBean("task.reward.list",getDesignerListReqBean(),new TokenBean.GetTaskBean()));
                makeWindowLight();
            }
        });
    }


    public void makeWindowDark(){
        Window window = getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        // Alpha 0.5 dims the whole activity window behind the popup; makeWindowLight sets it back
        // to 1.
        windowparams.alpha = 0.5f;
        window.setAttributes(windowparams);
    }

    public void makeWindowLight(){
        Window window = getWindow();
        WindowManager.LayoutParams windowparams = window.getAttributes();
        windowparams.alpha = 1f;
        window.setAttributes(windowparams);
    }

    public void setTopDate(){
        // Every number in the header goes through formatNumberByComma.
        tvExperience.setText(StringUtil.formatNumberByComma(getTaskBean.getExperience()));
        if (  getTaskBean.getUpgrade().getPoints() > 0 ){
            tvUpgrades.setVisibility(View.VISIBLE);
        // Remaining experience is upgrade points minus current experience, e.g. 500 - 320 = 180.
        // It is not clamped, so experience above the threshold shows a negative value.
        tvExperienceremain.setText("还差: " +  StringUtil.formatNumberByComma((getTaskBean.getUpgrade().getPoints() - getTaskBean.getExperience())));
        tvUpgrades.setText("升级为" +  getTaskBean.getUpgrade().getTitle());
        }else {
            // Points of zero or less are treated as no membership, and the upgrade line is hidden.
            tvExperienceremain.setText("还未开通会员");
            tvUpgrades.setVisibility(View.GONE);
        }
        tvRemainCion.setText(StringUtil.formatNumberByComma(getTaskBean.gethCoin()));
        tvSumCoin.setText("已累计获取H币: " + StringUtil.formatNumberByComma(getTaskBean.gethCoinSum()));
        
    }

    /**
     * Inflates the row for index i of the in-progress list when type is 2, and of the completed
     * list otherwise. Only in-progress rows get a claim listener, which stores the task's reward
     * and id in shared fields and sends the claim request.
     */
    public View setBodyDate(final int i ,int type) {

        //获取控件
        View popView = mLayoutInflater.inflate(R.layout.item_grouth_value_list, null);
        View vLine = popView.findViewById(R.id.v_line);
        ImageView ivLog = (ImageView) popView.findViewById(R.id.iv_buzz_log);
        ImageView ivTaskLog = (ImageView) popView.findViewById(R.id.iv_task_log);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_buzz_list_title);
        TextView tvWorth = (TextView) popView.findViewById(R.id.tv_buzz_worth);
        TextView tvUnit = (TextView) popView.findViewById(R.id.tv_buzz_unit);
        ImageView tvStusts = (ImageView) popView.findViewById(R.id.tv_growth_status);
        Button btnGetTask = (Button) popView.findViewById(R.id.btn_get_task);

        RelativeLayout rlLayout = (RelativeLayout) popView.findViewById(R.id.rl_buzz_ct);

        TokenBean.DeflowerListItemBean item;
        if (type == 2){
            item = tasklistAction.get(i);
            final   TokenBean.DeflowerListItemBean def = tasklistAction.get(i);
            btnGetTask.setOnClickListener(new View.OnClickListener()  {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // These fields are set before reqServer because taskPopups reads reward, and
                    // getReqBean reads taskId, for this claim.
                    worthDate = def.getReward().get(0);
                    reward = def.getReward();
                    taskId = String.valueOf(def.getId());
                    reqServer(TASK_REWARD_RECEIVE_CODE,new HttpBean("task.reward.Receive",getReqBean(),new SuccessMessageBean()));
                }
            });
        }else {
            item = tasklistComple.get(i);
        }
        // The app key is captured once; tapping the row opens the screen for that code, and a
        // non-numeric key makes Integer.parseInt throw.
        final String appKey = item.getApp_key();
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!TextUtils.isEmpty(appKey)) {
                    startIntents(GetTaskListAty.this, new Intent(), Integer.parseInt(appKey));
                }
            }
        });

        // Status "0" or "9" is the same test packageDate uses to mark a task in progress, so the
        // claim button shows; any other status hides it.
        if (item.getIs_complete().equals("0") || item.getIs_complete().equals("9")){
            tvStusts.setVisibility(View.GONE);
            btnGetTask.setVisibility(View.VISIBLE);
        }else {
            tvStusts.setVisibility(View.VISIBLE);
            btnGetTask.setVisibility(View.GONE);
        }

        // Both branches below hide tvStusts, so the status image ends up hidden on every row;
        // status "1" also hides the button and sets a plain background.
        if ( item.getIs_complete().equals("1")){
            tvStusts.setVisibility(View.GONE);
            btnGetTask.setVisibility(View.GONE);
            ivLog.setImageResource(R.color.bg_bg);
            if (!TextUtils.isEmpty(item.getIcon())){
            Picasso.with(MeiShiApp.getInstance()).load(item.getIcon()).into( ivTaskLog);
            }
        }else {
            tvStusts.setVisibility(View.GONE);
            // Example: colorChoose starts at 1, so the first unfinished row gets 2 and the
            // back_gren_garden image, and the next gets 3 and back_red_garden.
            colorChoose += 1;
            ivLog.setImageResource(colorChoose % 2 == 0  ? R.mipmap.back_gren_garden : R.mipmap.back_red_garden);
            if (!TextUtils.isEmpty(item.getIcon())){
                Picasso.with(MeiShiApp.getInstance()).load(item.getIcon()).into( ivTaskLog);
            }
        }



        String taskTitle = item.getTask_name();

        tvTitle.setText(taskTitle);
        List<String> reward = item.getReward();
        // Entry 0 fills tvWorth and hides tvUnit. Each later entry shows tvUnit and overwrites its
        // text, so only the last extra reward is visible. With an empty list, both views keep
        // their layout defaults.
        for (int m = 0 ; m < reward.size();m++){
            String[] result = new  String[2];

            if (m == 0){

                tvUnit.setVisibility(View.GONE);
                result[0] = StringUtil.getNumbers(reward.get(m));
                result[1] = reward.get(m).replace(result[0],"").replace("+"," ");
                tvWorth.setText(Html.fromHtml("<font color=\"#E72882\">+" + result[0] + "</font>" + result[1]));
            }else {
                tvUnit.setVisibility(View.VISIBLE);
                result[0] = StringUtil.getNumbers(reward.get(m));
                result[1] = reward.get(m).replace(result[0],"").replace("+"," ");
                tvUnit.setText(Html.fromHtml("<font color=\"#E72882\">+" + result[0] + "</font>" + result[1]));
            }
        }

        // refreshDate does not reset tag, so the tags keep rising after each reload.
        popView.setTag(tag);
        tag ++;
        return popView;
    }

    @NonNull
    private GetTaskReqBean getReqBean() {
        GetTaskReqBean reqBean = new GetTaskReqBean();
        // taskId is already a String, so valueOf leaves its text unchanged.
        reqBean.setId(String.valueOf(taskId));
        return reqBean;
    }

    public void initActionItem(){
        // The section heading shows either way; the empty-list text shows only when there are no
        // in-progress tasks.
        if (!tasklistAction.isEmpty()){
            tvActionNo.setVisibility(View.GONE);
            tvBuzzTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < tasklistAction.size();i++){
                // Rows are appended in list order; packageDate empties llAction first, so a
                // refresh does not duplicate rows.
                llAction.addView(setBodyDate(i,ACTION_STATUS));
            }
        }else {
            tvBuzzTitle.setVisibility(View.VISIBLE);
            tvActionNo.setVisibility(View.VISIBLE);
        }


    }
    public void initCompleteItem(){
        if (!tasklistComple.isEmpty()){
            tvCompleteNo.setVisibility(View.GONE);
            tvNoTaskTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < tasklistComple.size();i++){
                llComplete.addView(setBodyDate(i,COMPLE_STATUS));
            }
        } else {
            tvNoTaskTitle.setVisibility(View.VISIBLE);
            tvCompleteNo.setVisibility(View.VISIBLE);
        }

    }

    public void packageDate(){
        // The containers and lists are emptied before regrouping, so each reply replaces the
        // previous content.
        if (getTaskBean != null) {
            llAction.removeAllViews();
            llComplete.removeAllViews();
            if (!tasklistAction.isEmpty()) {
                tasklistAction.clear();
            }
            if (!tasklistComple.isEmpty()) {
                tasklistComple.clear();
            }
            // Walks every group and every task in it. Status "0" or "9" goes to the in-progress
            // list and anything else to the completed list, keeping server order within each.
            for (int i = 0;i < getTaskBean.getTask_list().size();i ++){

                for (int m = 0;m < getTaskBean.getTask_list().get(i).getList().size();m ++){
                    String isComplete = getTaskBean.getTask_list().get(i).getList().get(m).getIs_complete();
                    if (isComplete.equals("0") || isComplete.equals("9")){
                        tasklistAction.add(getTaskBean.getTask_list().get(i).getList().get(m));
                    }else {
                        tasklistComple.add(getTaskBean.getTask_list().get(i).getList().get(m));
                    }
                }

            }
        }


    }

    public void refreshDate(){
        // Order matters: the lists must be regrouped before the header and the two sections read
        // them.
        packageDate();
        setTopDate();
        initActionItem();
        initCompleteItem();
    }

    /**
     * 根据Code跳转到对应页面，没有对应页面时不跳转
     *
     * @param context
     * @param intentStart
     * @param keyInt
     */
    public void startIntents(Context context, Intent intentStart,int keyInt) {
        // Sets the target screen on the passed intent according to the code. 1006 and 1007 open
        // the same screen with category "order" or "ee", and 1010 and 1011 open the same screen.
        Intent intent = intentStart;
        switch (keyInt) {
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
                // This static field is set before the main screen is started.
                MainAty.mFrom = "2";
                break;
            case 1017:
                // For 1017, 1018 and any unknown code, intent is left null, so nothing is started.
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
