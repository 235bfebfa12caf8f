/*
 * Shows a paged list of comments on one topic, optionally limited to one commenting user, and lets
 * the signed-in user post a new comment or reply to a listed one. onComplete reads the topic and
 * user ids from the launching intent, then requests the first page of comments and the current
 * user's profile for the header avatar. queryCommentCallback fills the shared mCommentBeans list,
 * which the adapter, the sort toggle and the refresh and load-more handlers all work on. A popup
 * input window, whose mode is held in publishStatus, sends either a comment or a reply; on success
 * the list reloads from page one and the input closes.
 */
package com.syveto.meishi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicCommentAdapter;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.Constant;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.base.HttpApi;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.bean.MineBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.utils.gsonUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the list's LoadingListener, so pull-to-refresh calls onRefresh and scrolling to the end
 * calls onLoadMore; both reuse the page counters pageIndex and totalPage, which are inherited
 * rather than declared here.
 */
public class TopicCommentAty extends BaseFunctionActivity implements MSRecyclerView.LoadingListener {

    private MSRecyclerView mTopicCommentList;
    private TextView mNoComment;
    /**
     * Both ids default to -1 when the launching intent lacks them; a commentUserId of -1 means
     * every user's comments on the topic are requested.
     */
    private long topicId;
    private long topicCommentUserId;
    private TopicCommentAdapter mCommentAdapter;
    private String commentUserName;
    private CircleImageView mUserHeadCover;
    private LinearLayout mMainLayout;
    private View mViewShade;
    private LinearLayout mBottom;
    /**
     * Set in initView to one third of the screen height, then used as the least change in the main
     * layout's bottom edge that counts as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * Holds the comments in their displayed order; the adapter is built over this list, and the
     * click handlers look beans up in it by position, so any reordering must be followed by
     * notifyDataSetChanged.
     */
    private List<HmCommentBean> mCommentBeans = new ArrayList<>();
    private static final int COMMENT_STATUS = 0;
    private static final int REPLAY_STATUS = 1;
    /**
     * Picks which request the popup's send button makes: the bottom bar sets COMMENT_STATUS, a tap
     * on a comment row sets REPLAY_STATUS.
     */
    private int publishStatus = COMMENT_STATUS;

    private PopupWindow mInputPopWindow;
    private InputMethodManager inputManager;
    private EditText mPopCommentContentText;
    private ImageButton mPopPublish;
    /**
     * The comment a reply goes to, set when a row is tapped; publishCommentReply refuses to send
     * while it is null.
     */
    private HmCommentBean replyCommentBean;
    /**
     * True for server order, false for reversed order; the loaders read it to keep new pages in
     * the chosen order.
     */
    private boolean isPositive = true;
    /**
     * Total comment count from the latest list response, used to build the count sent in the
     * update broadcast.
     */
    private int totalCommentCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_topic_comment);
    }

    @Override
    protected void initView() {
        inputManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        bDispatchEvent = true;
        setTitle("评论");
        initHeader();
        mMainLayout = ((LinearLayout) findViewById(R.id.comment_main_layout));
        mTopicCommentList = ((MSRecyclerView) findViewById(R.id.topic_comment_listview));
        mNoComment = ((TextView) findViewById(R.id.topic_no_comment));
        mUserHeadCover = (CircleImageView) findViewById(R.id.user_head_cover);
        mViewShade = findViewById(R.id.topic_shade);
        mBottom = (LinearLayout) findViewById(R.id.topic_ll_bottom);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1920-pixel-high display gives a threshold of 640 pixels.
        keyHeight = dm.heightPixels / 3;
    }

    /**
     * The header's right icon toggles the sort order: each tap flips isPositive, swaps the icon,
     * shows a toast and reverses the loaded list in place instead of fetching it again.
     */
    private void initHeader() {
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.drawable.positive_seq);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPositive = !isPositive;
                if (isPositive) {
                    ivRight.setImageResource(R.drawable.positive_seq);
                    ToastUtil.showCenterToast(TopicCommentAty.this,"正序排序", Toast.LENGTH_SHORT);
                } else {
                    ivRight.setImageResource(R.drawable.inverted_seq);
                    ToastUtil.showCenterToast(TopicCommentAty.this,"倒序排序", Toast.LENGTH_SHORT);
                }

                // Reversal is skipped when nothing has loaded yet, in which case the empty-state
                // view also keeps the icon hidden.
                if (mCommentBeans!=null&&mCommentBeans.size()>0){
                    Collections.reverse(mCommentBeans);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void setListener() {
        mMainLayout
                .addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                    @Override
                    public void onLayoutChange(View v, int left, int top,
                                               int right, int bottom, int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        // A bottom edge that moves up by more than keyHeight means the keyboard
                        // opened; one that moves down by more means it closed. Zero values are
                        // skipped because they occur before the layout has been measured. Example
                        // with keyHeight 640: a bottom moving from 1800 to 1000 (800 px) counts as
                        // opening.
                        if (oldBottom != 0 && bottom != 0
                                && (oldBottom - bottom > keyHeight)) {
                            // 输入法打开
                        } else if (oldBottom != 0
                                && bottom != 0
                                && (bottom - oldBottom > keyHeight)) {
                            // 输入法关闭
                            if (mInputPopWindow != null) {
                                // When the keyboard closes, for instance by the back key, the
                                // input popup goes with it, so the bottom bar and the window's
                                // brightness come back through the popup's dismiss listener.
                                mInputPopWindow.dismiss();
                            }
                        }
                    }
                });
        mBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is reset here because a previous tap on a comment row may have left
                // it in reply mode.
                publishStatus = COMMENT_STATUS;
                showInputPopWindow(getString(R.string.input_comment_content));
            }
        });

        mTopicCommentList.setLoadingListener(this);

    }

    /**
     * Needs initView to have run first, since obtainCommentList's callback uses the list view
     * found there.
     */
    @Override
    protected void onComplete() {

        if (getIntent()!=null){
            topicId = getIntent().getLongExtra("topicId", -1);
            topicCommentUserId = getIntent().getLongExtra("commentUserId", -1);
            commentUserName = getIntent().getStringExtra("commentUserName");
        }
        // Compares the intent's user id with the stored user_id (default 0) to choose between an
        // own-comments title and one naming the other user; with no name given, the default title
        // set in initView stays.
        if (topicCommentUserId==SpUtil.getLong("user_id", 0)) {
            setTitle("我的评论");
        } else {
            if (!TextUtils.isEmpty(commentUserName)) {
                setTitle(commentUserName+"的评论");
            }
        }

        obtainCommentList();
        obtainUserInfo();
    }

    /**
     * Loads the signed-in user's profile only to show its cover image in the header avatar. Stored
     * tokens fall back to empty strings, and the same uuid and timestamp go both into the request
     * and into the signature built by getMD5Map, so they must be read once and passed to both.
     */
    private void obtainUserInfo() {
        final SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(TopicCommentAty.this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MsApi.HOME)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        HttpApi request = retrofit.create(HttpApi.class);
        String access_token = "";
        String user_token = "";
        if(!TextUtils.isEmpty(preferencesUtil.getString("access_token",""))){
            access_token=preferencesUtil.getString("access_token","");
        }
        if(!TextUtils.isEmpty(preferencesUtil.getString("user_token",""))){
            user_token=preferencesUtil.getString("user_token","");
        }
        String uuid=Constant.getUUID();
        String timestamp=Constant.TIMESTAMP;
        Observable<BaseBean> call = request.getHome(access_token,user_token, timestamp,uuid, "product.home","JSON","user.home.index","", SystemConsts.getMD5Map(preferencesUtil,uuid,timestamp,1,"user.home.index", Utils.attributeToJosn(SpUtil))
                ,Constant.VERSION,Utils.attributeToJosn(SpUtil)
        );

        // The request runs on a new thread and results are delivered on the main thread, so the
        // Picasso call in onNext may touch views; onError does nothing, so a failed request leaves
        // the avatar as it was.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        Gson gson = new Gson();
                        // Only status 10000 is treated as success; its result field is parsed as a
                        // MineBean.
                        if(entity.getStatus()==10000){
                            MineBean mMineUserBean=gson.fromJson(entity.getResult(), MineBean.class);
                            Picasso.with(TopicCommentAty.this).load(mMineUserBean.getCover()).into(mUserHeadCover);

                        }
                    }
                });
    }


    /**
     * Requests page pageIndex with 20 comments per page, adding a commentUserId filter unless the
     * intent gave none (-1). The response goes to queryCommentCallback.
     */
    private void obtainCommentList() {
        RequestBody body = null;
        if (topicCommentUserId == -1) {
            body = RequestParamUtil.CREATOR(
                    "topicId", topicId + "",
                    "pageIndex", pageIndex + "",
                    "pageSize", "20");
        } else {
            body = RequestParamUtil.CREATOR(
                    "topicId", topicId + "",
                    "commentUserId", topicCommentUserId + "",
                    "pageIndex", pageIndex + "",
                    "pageSize", "20");
        }
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_TOPIC_COMMENT, body, queryCommentCallback);
    }



    /**
     * Sorts each response by the list's loading status. A first load replaces the data and builds
     * the adapter; a refresh clears the data and reuses the adapter; a load-more appends to it.
     */
    private HmBaseHttpApiCallback<HmCommentBean> queryCommentCallback = new HmBaseHttpApiCallback<HmCommentBean>(this, HmCommentBean.class) {
        @Override
        protected void onResult(List<HmCommentBean> t, int totalPage, int totalData) {
            // Records the page and item totals that onLoadMore and sendUpdateBroadcast rely on.
            TopicCommentAty.this.totalPage = totalPage;
            totalCommentCount = totalData;
            // 121: 首次加载, 123: 下拉刷新, 456: 加载更多
            if (mTopicCommentList.getStatus() == 121) {
                // An empty first page shows the empty-state view and builds no adapter.
                if (t == null || t.size() == 0) {
                    showEmpty(true);
                } else {
                    showEmpty(false);
                    mCommentBeans.clear();
                    mCommentBeans.addAll(t);
                    generateCommentListDisplay();
                }
            } else {
                if (mTopicCommentList.getStatus() == 123) {
                    // A refresh clears the old data before the new first page is added, so the
                    // reversals below act on an empty list.
                    mCommentBeans.clear();
                    mTopicCommentList.refreshComplete();
                } else if (mTopicCommentList.getStatus() == 456) {
                    mTopicCommentList.loadMoreComplete();
                }

                // With reversed order showing, the list is flipped back to server order, the new
                // page is appended, then the whole list is flipped again. Example: shown [2,1]
                // with new page [3,4] becomes [1,2], then [1,2,3,4], then [4,3,2,1].
                if (!isPositive) {
                    Collections.reverse(mCommentBeans);
                }
                mCommentBeans.addAll(t);
                if (!isPositive) {
                    Collections.reverse(mCommentBeans);
                }
                mCommentAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onResponseError(int errorCode, String errorMessage) {
            super.onResponseError(errorCode, errorMessage);
            // After a failed load-more, pageIndex is decremented so that the next attempt asks for
            // the same page again; a failed first load shows the empty state.
            if (mTopicCommentList.getStatus() == 123) {
                mTopicCommentList.refreshComplete();
            } else if (mTopicCommentList.getStatus() == 456) {
                pageIndex--;
                mTopicCommentList.loadMoreComplete();
            } else {
                showEmpty(true);
            }
        }
    };

    /**
     * The sort icon is hidden together with the list, since there is nothing to reorder.
     */
    private void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            mNoComment.setVisibility(View.VISIBLE);
            mTopicCommentList.setVisibility(View.INVISIBLE);
            ivRight.setVisibility(View.GONE);
        } else {
            mNoComment.setVisibility(View.GONE);
            mTopicCommentList.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a new adapter over mCommentBeans, reversing it first when reversed order was chosen
     * before the first page arrived.
     */
    private void generateCommentListDisplay() {

        if (!isPositive) {
            Collections.reverse(mCommentBeans);
        }
        mCommentAdapter = new TopicCommentAdapter(this, mCommentBeans, R.layout.view_topic_comment_item_with_left_padding);

        // The more-replies button opens the reply screen with the tapped comment's id and
        // nickname.
        mCommentAdapter.setOnInViewClickListener(R.id.more_reply, new BaseQuickAdp.onInternalClickListenerImpl<HmCommentBean>(){

            @Override
            public void OnClickListener(View parentV, View v, Integer position, HmCommentBean values) {
                super.OnClickListener(parentV, v, position, values);

                Intent intent = new Intent(TopicCommentAty.this,TopicCommentReplyAty.class);
                intent.putExtra("commentId",mCommentBeans.get(position).getCommentId());
                intent.putExtra("comment_nickname",mCommentBeans.get(position).getNickname());

                startActivity(intent);

            }
        });
        // Tapping the comment body sets it as the reply target and opens the input popup in reply
        // mode.
        mCommentAdapter.setOnInViewClickListener(R.id.topic_comment_layout, new BaseQuickAdp.onInternalClickListenerImpl<HmCommentBean>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, HmCommentBean values) {
                super.OnClickListener(parentV, v, position, values);
                replyCommentBean = mCommentBeans.get(position);
                replayComment();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mTopicCommentList.setLayoutManager(manager);
        mTopicCommentList.setAdapter(mCommentAdapter);

    }


    /**
     * Posts a new comment on the topic, with the topic id sent as beCommentId; a progress dialog
     * stays up until createCommentCallback answers.
     */
    private void publishComment(String access_token, String fillContent) {
        showDialog("正在提交评论");
        RequestBody body = RequestParamUtil.CREATOR(
                "commentUserId", 0 + "",
                "content", fillContent,
                "beCommentId", topicId + "",
                "ip", "127.0.0.1");
        HmHttpApi.getApi().asyncPost(HmApi.CREATE_COMMENT, body, access_token, createCommentCallback);
    }

    private HmHttpApi.HmHttpApiCallback createCommentCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String result) {
            HmBaseBean bean = gsonUtil.fromJson(result, HmBaseBean.class);
            dismissDialog();
            // Only code 200 counts as success; it updates other listeners' counts by broadcast,
            // reloads from page one and closes the input. The typed text is cleared whatever the
            // code.
            if (bean.getCode() == 200) {
                //发送广播更新评论数
                ToastUtil.showCenterTst(TopicCommentAty.this, getString(R.string.comment_success));
                sendUpdateBroadcast();
                onRefresh();
                dismissInputWindow();
            } else {
                ToastUtil.showCenterTst(TopicCommentAty.this, getString(R.string.comment_failed));
            }
            resumeInputText();
        }

        @Override
        public void onFailure(IOException e) {
            dismissDialog();
            ToastUtil.showCenterTst(TopicCommentAty.this, getString(R.string.comment_failed));
        }
    };

    private void sendUpdateBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.meishi.ugc.count.update");
        // The count sent is the total from the last list response plus the one just posted.
        // Example: a total of 20 gives 21.
        intent.putExtra("commentCount", totalCommentCount + 1);
        intent.putExtra("topicId", topicId);
        intent.putExtra("onlyUpdateCommentCount", true);
        sendBroadcast(intent);
    }

    /**
     * Posts a reply to replyCommentBean's comment; without a target it only logs and returns,
     * before any dialog is shown.
     */
    private void publishCommentReply(String access_token, String fillContent) {
        if (replyCommentBean == null) {
            LogUtil.e(tag, "需要回复的评论为空");
            return;
        }
        showDialog("正在提交回复");
        RequestBody body = RequestParamUtil.CREATOR(
                "commentId", replyCommentBean.getCommentId() + "",
                "replyContent", fillContent,
                "replyUserId", 0 + "");
        HmHttpApi.getApi().asyncPost(HmApi.CREATE_COMMENT_REPLY, body, access_token, createCommentReplyCallback);
    }
    
    private HmHttpApi.HmHttpApiCallback createCommentReplyCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String result) {
            HmBaseBean bean = gsonUtil.fromJson(result, HmBaseBean.class);
            dismissDialog();
            // On code 200 the list reloads from page one so the new reply shows, and the input
            // closes; the text is cleared in every case, including network failure.
            if (bean.getCode() == 200) {
                ToastUtil.showCenterTst(TopicCommentAty.this, getString(R.string.reply_success));
                onRefresh();
                dismissInputWindow();
            } else {
                ToastUtil.showCenterTst(TopicCommentAty.this,getString(R.string.reply_failed));
            }
            resumeInputText();
        }

        @Override
        public void onFailure(IOException e) {
            dismissDialog();
            ToastUtil.showCenterTst(TopicCommentAty.this, getString(R.string.reply_failed));
            resumeInputText();
        }
    };

    /**
     * A nickname that is null, empty or the literal text "null" is replaced by a fixed placeholder
     * in the input hint.
     */
    private void replayComment() {
        String replyNickName;
        if(replyCommentBean.getNickname()==null || replyCommentBean.getNickname().equals("null") || replyCommentBean.getNickname().isEmpty())
        {
            replyNickName= "昵称";
        }else{
            replyNickName= replyCommentBean.getNickname();
        }
        showInputPopWindow("回复 " + replyNickName);
        // Set after the popup is shown; the send button reads it only when tapped, so the order
        // does not affect which request is made.
        publishStatus = REPLAY_STATUS;
    }

    private ProgressDialog dialog;

    /**
     * Each call creates a new dialog and keeps only the latest in the dialog field, which
     * dismissDialog closes.
     */
    private void showDialog(String msg) {
        dialog = new ProgressDialog(this);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page; queryCommentCallback then clears the old data.
        this.pageIndex = 1;
        obtainCommentList();
    }

    @Override
    public void onLoadMore() {
        // Another page is requested only while pages remain. Example: with pageIndex 2 and
        // totalPage 3, page 3 is loaded; at 3 the list is told there is nothing more.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainCommentList();
        } else {
            mTopicCommentList.noMoreLoading();
        }
    }

    /**
     * Hides the bottom bar, dims the window to half opacity and shows a focusable popup with a new
     * text field and send button at the bottom of the main layout. Each call inflates a fresh
     * view, so the text field and button fields always refer to the popup currently showing.
     */
    private void showInputPopWindow(String replayHint) {
        mBottom.setVisibility(View.GONE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        View popupWindow_view = getLayoutInflater().inflate(
                R.layout.view_comment_pop, null, false);
        mPopCommentContentText = (EditText) popupWindow_view.findViewById(R.id.comment_content);
        mPopPublish = (ImageButton) popupWindow_view.findViewById(R.id.comment_send);
        mPopCommentContentText.setHint(replayHint);
        mInputPopWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT, 128, true);
        mInputPopWindow.setFocusable(true);
        // Resize mode lets the window shrink for the keyboard, which produces the layout change
        // that setListener uses to spot the keyboard closing.
        mInputPopWindow
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopCommentContentText.setFocusable(true);
        // Every way the popup can close ends here, bringing back the bottom bar and full opacity.
        mInputPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBottom.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        mPopPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sending needs a logged-in user; checkLogin's result decides whether anything is
                // sent.
                if (!checkLogin()) {
                    return;
                }
                if (publishStatus == COMMENT_STATUS) {
                    if (mPopCommentContentText.getText().toString().isEmpty()) {
                        ToastUtil.showCenterTst(TopicCommentAty.this, "请输入评论内容");
                        return;
                    }
                    publishComment(user_token, mPopCommentContentText.getText().toString());
                } else if (publishStatus == REPLAY_STATUS) {
                    if (mPopCommentContentText.getText().toString().isEmpty()) {
                        ToastUtil.showCenterTst(TopicCommentAty.this, "请输入回复内容");
                        return;
                    }
                    // Replies also need a non-empty user_token, which is then passed as the access
                    // token.
                    if (user_token.isEmpty()) {
                        ToastUtil.showCenterTst(TopicCommentAty.this, "请先登陆后在进行回复");
                        return;
                    }
                    publishCommentReply(user_token, mPopCommentContentText.getText().toString());
                }
            }
        });

        mInputPopWindow
                .showAtLocation((View) findViewById(R.id.comment_main_layout),
                        Gravity.BOTTOM, 0, 0);
        // Toggles the soft keyboard so that it opens along with the popup.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Clears the popup's text field after each send attempt; the null check covers a popup that
     * was never opened.
     */
    public void resumeInputText() {
        if (mPopCommentContentText != null) {
            mPopCommentContentText.setText("");
        }
    }

    /**
     * Toggles the keyboard again to close it, then dismisses the popup, which also restores the
     * bottom bar and opacity.
     */
    public void dismissInputWindow() {
        if (inputManager != null) {
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (mInputPopWindow != null) {
            mInputPopWindow.dismiss();
        }
    }

}
