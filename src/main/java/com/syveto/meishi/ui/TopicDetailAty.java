/*
 * Shows one social topic in detail. On every resume it reads the HmTopicBean passed under
 * "select_topic", picks either the topic header or the information-style header from the category
 * id, and then posts two requests: one for the topic detail and one for the first three comments.
 * The detail callback fills in the counts, follow state, tags and body. The body is either native
 * text, images and video players, or HTML in a WebView for information categories. Favorite state
 * lives in mFavoriteTextView, TopicCountView and the bean, and each favorite change updates all
 * three. Leaving through the back key or the back button hands the updated bean back to the caller
 * as the activity result.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.action.BaseAction;
import com.syveto.meishi.action.TopicFavoriteAction;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicCommentAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.base.NoDoubleClickListener;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.HmTopicDetailBean;
import com.syveto.meishi.bean.HmTopicLabelBean;
import com.syveto.meishi.database.HmDataBase;
import com.syveto.meishi.ui.view.SocialTabFragment;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.SocialCategoryIdUtils;
import com.syveto.meishi.utils.Utils;
import com.syveto.meishi.utils.gsonUtil;
import com.syveto.meishi.views.FollowButton;
import com.syveto.meishi.views.MyLinearLayoutManager;
import com.syveto.meishi.views.TagFlowLayout;
import com.syveto.meishi.views.TopicCountView;
import com.syveto.meishi.views.UserIconImageView;
import com.hyphenate.util.DensityUtil;
import com.meishi.plugin.display.HMPlayer;
import com.squareup.okhttp.RequestBody;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * 主题详情界面
 */
public class TopicDetailAty extends BaseFunctionActivity implements View.OnClickListener, BaseQuickAdp.onInternalClickListener {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String tag = this.getClass().getSimpleName();
    private TextView mUserNickName;
    private NestedScrollView mScrollView;
    private UserIconImageView mHeaderImage;
    private TextView mCreateTime;
    private TagFlowLayout mTagLayout;
    private FollowButton mFollowButton;
    private TopicCountView mTopicCountView;
    private LinearLayout mTopicDetailContentLayout;
    private RecyclerView mRelyListView;
    private TextView mCommentTip;
    private TextView mCommentTextView;
    private TextView mFavoriteTextView;
    private TextView mTopicNoCommentTip;
    private ImageView mBack;
    private ImageButton mShare;
    /**
     * Topic passed in by the caller. Most handlers read it without a null check, so it must be set
     * by obtainIntentParam before any request or click is handled.
     */
    private HmTopicBean mHmTopicBean;
    /**
     * Never assigned in this class, so it stays 0 and the comment request always asks for the
     * first page.
     */
    private int pageIndex;
    /**
     * Comments from the last successful query; the reply click handler indexes it by adapter
     * position.
     */
    private List<HmCommentBean> mCommentBeans;
    /**
     * 是否记录到最近浏览
     */
    private boolean isLatelyRecord = true;

    private LinearLayout ll_topicHeaderContainer;
    private LinearLayout ll_InformationHeaderContainer;
    private TextView topic_title;
    private TextView create_time_of_info;
    private TextView tv_tagOfInfo;
    private WebView info_wb_content;
    /**
     * Null until the first detail response arrives; the favorite click and back() check it before
     * use.
     */
    private HmTopicDetailBean mHmTopicDetailBean;
    /**
     * Stays 0 unless the incoming bean carries a non-empty category id. It decides which header,
     * tag view and content view are shown.
     */
    private long mCategoryId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_topic_detail);
    }

    @Override
    protected void initView() {
        // The activity draws its own back and share buttons, so the support action bar is hidden.
        getSupportActionBar().hide();
        mUserNickName = (TextView) findViewById(R.id.publisher_user_nickname);
        mHeaderImage = (UserIconImageView) findViewById(R.id.header_image);
        mCreateTime = (TextView) findViewById(R.id.create_time);
        mTagLayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
        mFollowButton = (FollowButton) findViewById(R.id.option_follow);
        mTopicDetailContentLayout = (LinearLayout) findViewById(R.id.topic_detail_content);
        mTopicCountView = (TopicCountView) findViewById(R.id.topic_count_view);
        mRelyListView = (RecyclerView) findViewById(R.id.ugc_reply_list);
        mCommentTip = (TextView) findViewById(R.id.look_more_comment);
        mTopicNoCommentTip = (TextView) findViewById(R.id.topic_no_comment_tip);
        mCommentTextView = (TextView) findViewById(R.id.topic_comment);
        mFavoriteTextView = (TextView) findViewById(R.id.topic_favorite);
        mBack=(ImageView) findViewById(R.id.topic_detail_back);
        mShare=(ImageButton)findViewById(R.id.topic_share);

        //资讯-------------------------------------------------------------

        ll_topicHeaderContainer = (LinearLayout) findViewById(R.id.ll_topicHeaderContainer);
        ll_InformationHeaderContainer = (LinearLayout) findViewById(R.id.ll_InformationHeaderContainer);
        topic_title = (TextView) findViewById(R.id.topic_title);
        create_time_of_info = (TextView) findViewById(R.id.create_time_of_info);
        tv_tagOfInfo = (TextView) findViewById(R.id.tv_tagOfInfo);
        info_wb_content = (WebView) findViewById(R.id.info_wb_content);
        initWebView(info_wb_content);

        mScrollView = (NestedScrollView) findViewById(R.id.detailScrollView);
        // The scroll view is moved to a small fixed offset as soon as the views are bound.
        mScrollView.smoothScrollTo(0, 20);
        // Keeps the nested comment list from taking focus, so it does not pull the scroll position
        // toward itself when it is filled.
        mRelyListView.setFocusable(false);

    }

    /**
     * Prepares the WebView that renders HTML content for information categories: UTF-8 text,
     * JavaScript, pinch zoom without on-screen zoom buttons, and a transparent background.
     */
    private void initWebView(WebView info_wb_content) {

        info_wb_content.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        info_wb_content.setWebViewClient(new WebViewClient());
        WebChromeClient wvcc = new WebChromeClient();
        // The parameter is already typed as WebView, so for any non-null view this test is false
        // and the chrome client is installed through VdsAgent.setWebChromeClient.
        if (!(info_wb_content instanceof WebView)) {
            info_wb_content.setWebChromeClient(wvcc);
        } else {
            VdsAgent.setWebChromeClient(info_wb_content, wvcc);
        }
        WebSettings webSettings = info_wb_content.getSettings();

        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // Alpha 0 makes the page background transparent, so the layout behind the WebView shows
        // through.
        info_wb_content.setBackgroundColor(Color.argb(0, 0, 0, 0));
    }

    @Override
    protected void setListener() {
        // The comment count, the "more comments" tip and the empty-comment tip all go to onClick,
        // which opens the comment screen for them.
        mCommentTextView.setOnClickListener(this);
        mCommentTip.setOnClickListener(this);
        mTopicNoCommentTip.setOnClickListener(this);

        // Favorite taps use a NoDoubleClickListener, so a fast second tap does not send a second
        // add or delete request.
        mFavoriteTextView.setOnClickListener(favoriteClickListener);

        // When TopicCountView toggles the favorite itself, its new count and state are copied to
        // the bottom favorite text and to the bean, which keeps the three in step.
        mTopicCountView.setOnTopicCountViewCallback(new TopicCountView.OnTopicCountViewCallback() {
            @Override
            public void onFavorite(long topicId, int favoriteCount, boolean isFav) {
                mFavoriteTextView.setText(String.valueOf(favoriteCount));
                mFavoriteTextView.setSelected(isFav);
                // The bean stores the favorite flag as an int, 1 for favorited and 0 otherwise.
                mHmTopicBean.setIsFavorites(isFav ? 1 : 0);
            }
        });

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The share button ends in showShare.
                showShare();
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The on-screen back arrow takes the same path as the hardware back key, so the
                // result is always set before finishing.
                back();
            }
        });

    }

    /**
     * Builds a one-key share sheet for the current topic. The shared link is the topic detail page
     * with the userId and topicId appended as query parameters, and it is used as the title link,
     * the page link and the site link.
     */
    private void showShare() {
        final String shareUrl = HmApi.HTML_TOPIC_DETAIL + "?userId=" + mHmTopicBean.getUserId() + "&topicId=" + mHmTopicBean.getTopicId();
        ShareSDK.initSDK(this);
        // A new OnekeyShare is created for each tap; the SDK is initialised just before it.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // Only the Sina Weibo platform gets its text replaced, with the fixed slogan followed by
        // the share URL. Other platforms keep the text set below.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if(SinaWeibo.NAME.equals(platform.getName())) {
                    String text = "NovaLife，高品质生活会员中心"+shareUrl;
                    paramsToShare.setText(text);
                }
            }
        });

        // title标题
        oks.setTitle("NovaLife："+"品质生活悦享平台");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(HmApi.HTML_TOPIC_DETAIL +"?userId="+mHmTopicBean.getUserId()+"&topicId="+mHmTopicBean.getTopicId());

        oks.setText("NovaLife，高品质生活会员中心");
        oks.setUrl(HmApi.HTML_TOPIC_DETAIL +"?userId="+mHmTopicBean.getUserId()+"&topicId="+mHmTopicBean.getTopicId());

        oks.setComment("NovaLife，高品质生活会员中心");
        // site是分享此内容的网站名称
        oks.setSite("NovaLife："+"品质生活悦享平台");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(HmApi.HTML_TOPIC_DETAIL +"?userId="+mHmTopicBean.getUserId()+"&topicId="+mHmTopicBean.getTopicId());

        // When a topic is present, its cover becomes the share image and its content replaces the
        // slogan text set above.
        if(mHmTopicBean!=null){
            oks.setImageUrl(mHmTopicBean.getCover());
            oks.setText(mHmTopicBean.getContent());
        }else {
            // 分享默认图片
            oks.setImageUrl("http://pic.example/public/114-B.png");
        }
        // 启动分享GUI
        oks.show(this);

    }
    @Override
    protected void onComplete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is re-read on every resume, so logging in or out on another screen takes
        // effect when the user returns here.
        user_token = SpUtil.getString("user_token", "");
        // Order matters here. obtainIntentParam sets mHmTopicBean and mCategoryId, which the
        // header switch and both requests read next.
        obtainIntentParam();
        switchHeaderContainerVisibleState();
        obtainTopicDetail();
        // Both requests run again on every resume, so counts and comments refresh after returning
        // from the comment screens.
        obtainCommentList();
    }

    /**
     * Restores the topic and its options from the launching intent and fills in the publisher
     * header straight away, before the detail request returns.
     */
    private void obtainIntentParam() {
        if (getIntent() != null) {
            // The caller must supply the topic under "select_topic"; the following lines
            // dereference it directly.
            mHmTopicBean = getIntent().getParcelableExtra("select_topic");

            if (!TextUtils.isEmpty(mHmTopicBean.getCategoryId())) {
                // The category id is stored as a string in the bean and parsed here, so it must be
                // numeric when non-empty. For example, "12" becomes 12L, and an empty string
                // leaves mCategoryId at 0.
                mCategoryId = Long.parseLong(mHmTopicBean.getCategoryId());
            }
            // A caller can pass false under "lately_record" to turn off recording the topic in
            // recent browsing. The default is true.
            isLatelyRecord = getIntent().getBooleanExtra("lately_record", true);
            mHeaderImage.setPersonData(mHmTopicBean.getUserId(),mHmTopicBean.getNickname(),mHmTopicBean.getCover());

            inflateTopicInformation();

        }
    }

    /**
     * When recording is on, writes the topic's fields to the local database as a recently viewed
     * entry. Numeric ids are stored as strings.
     */
    private void saveLatelyToDb() {
        if (isLatelyRecord) {
            HmDataBase dataBase = new HmDataBase(this);
            dataBase.setLately(
                    String.valueOf(mHmTopicBean.getTopicId()),
                    mHmTopicBean.getContent(),
                    mHmTopicBean.getCover(),
                    mHmTopicBean.getCreateTime(),
                    mHmTopicBean.getNickname(),
                    String.valueOf(mHmTopicBean.getUserId()),
                    mHmTopicBean.getImgUrl(),
                    mHmTopicBean.getVideoUrl(),
                    String.valueOf(mHmTopicBean.getCategoryId()),
                    mHmTopicBean.getAbstractDesc(),
                    mHmTopicBean.getTitle()
            );
        }
    }

    /**
     * Fills in the publisher nickname, the avatar and the follow button target from the intent
     * bean.
     */
    private void inflateTopicInformation() {
        mUserNickName.setText(mHmTopicBean.getNickname());
        // An empty or null cover falls back to the default user-center icon instead of loading an
        // empty URL into Picasso.
        if(mHmTopicBean.getCover()!=null&& !TextUtils.isEmpty(mHmTopicBean.getCover())) {
            Picasso.with(this).load(mHmTopicBean.getCover()).into(mHeaderImage);
        }else {
            mHeaderImage.setImageResource(R.mipmap.ic_default_user_center);
        }
        mFollowButton.setPersonId(mHmTopicBean.getUserId());
    }

    /**
     * Posts the topic detail query. userId is always "0", and readNum "1" is sent with each
     * request.
     */
    private void obtainTopicDetail() {
        if (mHmTopicBean == null) {
            LogUtil.i(tag, "需要查看详情的HmTopicBean对象为空");
        } else {
            RequestBody requestBody = RequestParamUtil.CREATOR(
                    "userId", "0",
                    "readNum", "1",
                    "topicId", String.valueOf(mHmTopicBean.getTopicId()));
            // Without a stored token the request is posted anonymously. Otherwise the token
            // overload is used, so the response can carry the user's own favorite and follow
            // state.
            if (TextUtils.isEmpty(user_token)) {
                HmHttpApi.getApi().asyncPost(HmApi.QUERY_TOPIC_DETAIL, requestBody, obtainTopicDetailCallback);
            } else {
                HmHttpApi.getApi().asyncPost(HmApi.QUERY_TOPIC_DETAIL, requestBody,
                        user_token, obtainTopicDetailCallback);
            }
        }
    }


    /**
     * Parses the detail JSON, refreshes the bottom comment and favorite counts, and then renders
     * the full detail. A failure is only logged, so the screen keeps the values taken from the
     * intent.
     */
    private HmHttpApi.HmHttpApiCallback obtainTopicDetailCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            LogUtil.i(tag, "查询主题详情返回：" + responseData);
            mHmTopicDetailBean = gsonUtil.fromJson(responseData, HmTopicDetailBean.class);
            mCommentTextView.setText("" + mHmTopicDetailBean.getCommentNum());
            // The comment count is copied into the bean so that it goes back to the caller in
            // back().
            mHmTopicBean.setCommentNum(mHmTopicDetailBean.getCommentNum());
            mFavoriteTextView.setText("" + mHmTopicDetailBean.getFocusNum());
            // An isFavorites value of 0 means not favorited; any other value shows the favorite as
            // selected.
            if (mHmTopicDetailBean.getIsFavorites() == 0) {
                mFavoriteTextView.setSelected(false);
            } else {
                mFavoriteTextView.setSelected(true);
            }

            generateDetailDisplay(mHmTopicDetailBean);
        }

        @Override
        public void onFailure(IOException exception) {
            LogUtil.i(tag, "onFailure:" + exception.getMessage());
        }
    };


    /**
     * Renders a detail response: follow state, counts, create time, title, tags and body. Tags and
     * body take the information branch or the topic branch depending on mCategoryId.
     */
    private void generateDetailDisplay(HmTopicDetailBean detailBean) {
        // 设置关注按钮状态
        mFollowButton.setPersonId(detailBean.getUserId());
        // The follow button's target is reset to the id from the detail response, which replaces
        // the one taken from the intent.
        mFollowButton.setOnFollowedChangeToSelect(true);
        // If the viewer does not follow the author, the button shows unfollowed unless the stored
        // user_id equals the author's id. In that case the button is hidden, since it is the
        // viewer's own topic. A missing user_id reads as -1.
        if (detailBean.getIsFocus() == 0) {
            if (SpUtil.getLong("user_id", -1) != detailBean.getUserId()) {
                mFollowButton.setFollow(false);
            } else {
                mFollowButton.setVisibility(View.GONE);
            }

        } else {
            mFollowButton.setFollow(true);
        }

        // 浏览量、评论数、收藏数
        mTopicCountView.setData(detailBean.getReadNum(), detailBean.getCommentNum(),
                detailBean.getFocusNum(), detailBean.getTopicId(), detailBean.getIsFavorites());

        // 创建时间
        mCreateTime.setText(detailBean.getCreateTime());
        // The create time and title go to both headers; only the one chosen by
        // switchHeaderContainerVisibleState is visible.
        create_time_of_info.setText(detailBean.getCreateTime());
        topic_title.setText(detailBean.getTitle());
        // Tag标签
        if (!SocialCategoryIdUtils.isInformationCategoryId(mCategoryId)) {
            mTagLayout.setVisibility(View.VISIBLE);
            tv_tagOfInfo.setVisibility(View.GONE);
            generateTagDisplay(detailBean.getLabelList(), mTagLayout);
        } else {
            // 资讯
            HmTopicLabelBean tag = new HmTopicLabelBean();
            List<HmTopicLabelBean> labelList = detailBean.getLabelList();
            // An empty or missing label list hides the single tag view.
            if (labelList != null && labelList.size() > 0) {
                HmTopicLabelBean hmTopicLabelBean = labelList.get(0);
                tag.setLabelId(hmTopicLabelBean.getLabelId());
                tag.setLabelName(hmTopicLabelBean.getLabelName());
                tv_tagOfInfo.setText(tag.getLabelName());
                tv_tagOfInfo.setTag(tag);
                tv_tagOfInfo.setOnClickListener(getTagOnClickListner());
                tv_tagOfInfo.setVisibility(View.VISIBLE);
            } else {
                tv_tagOfInfo.setVisibility(View.GONE);
            }
            mTagLayout.setVisibility(View.GONE);

        }
        // 文本内容及媒体文件内容
        if (!SocialCategoryIdUtils.isInformationCategoryId(mCategoryId)) {
            generateContentDisplay(detailBean, mTopicDetailContentLayout);
            info_wb_content.setVisibility(View.GONE);
            mTopicDetailContentLayout.setVisibility(View.VISIBLE);
        } else {
            //资讯
            String displayContent = "<p style=\"line-height:32px\">" + detailBean.getContent() + "</p>";
            info_wb_content.loadDataWithBaseURL(null, displayContent, "text/html",
                    "utf-8", null);
            info_wb_content.setVisibility(View.VISIBLE);
            mTopicDetailContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据不同的动态分类显示不同的界面
     */
    private void switchHeaderContainerVisibleState() {
        // Information categories show the information header and hide the topic header; every
        // other category does the reverse.
        if (SocialCategoryIdUtils.isInformationCategoryId(mCategoryId)) {
            ll_topicHeaderContainer.setVisibility(View.GONE);
            ll_InformationHeaderContainer.setVisibility(View.VISIBLE);
        } else {
            ll_topicHeaderContainer.setVisibility(View.VISIBLE);
            ll_InformationHeaderContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tag flow layout with one clickable text view per label and sets the topic
     * header's bottom margin: 22dp with no labels, 15dp with labels.
     */
    private void generateTagDisplay(List<HmTopicLabelBean> t, final TagFlowLayout layout) {

        // Assumes the topic header sits in a FrameLayout; the cast fails for any other parent
        // layout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_topicHeaderContainer.getLayoutParams();

        if (t == null || t.size() == 0) {
            layout.setVisibility(View.GONE);
            layoutParams.bottomMargin = DensityUtil.dip2px(this, 22);
        } else {
            layoutParams.bottomMargin = DensityUtil.dip2px(this, 15);
            ll_topicHeaderContainer.setLayoutParams(layoutParams);
            // Old tags are cleared first, because this runs after every detail response and would
            // otherwise add the same labels again on each resume.
            layout.removeAllViews();
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);

            // One params object is shared by every tag, giving each a 7dp margin on the left,
            // right and top.
            int margin = DensityUtil.dip2px(this, 7);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            lp.topMargin = margin;
            for (HmTopicLabelBean tag : t) {
                TextView tv = generateTextView(tag);

                layout.addView(tv, lp);
            }
            LogUtil.i(tag, "system_tag_list height : " + layout.getHeight());
        }
    }

    @NonNull
    private TextView generateTextView(HmTopicLabelBean tag) {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.view_tag, null, false);
        tv.setTag(tag);
        tv.setText(tag.getLabelName());
        tv.setTextColor(0xff999999);
        tv.setOnClickListener(getTagOnClickListner());
        return tv;
    }

    /**
     * Builds a listener that reads the HmTopicLabelBean stored as the tapped view's tag and opens
     * LabelAty for that label, passing the current category id as a long.
     */
    private View.OnClickListener getTagOnClickListner() {
        return new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                HmTopicLabelBean labelBean = (HmTopicLabelBean) v.getTag();
                Intent intent = new Intent(TopicDetailAty.this, LabelAty.class);
                intent.putExtra("select_label", labelBean);
                intent.putExtra("categoryId", mCategoryId);
                startActivity(intent);

            }
        };
    }

    /**
     * 生成文本内容及图片、视频内容
     */
    private void generateContentDisplay(HmTopicDetailBean detailBean, LinearLayout contentLayout) {
        // Cleared first so that repeated detail responses replace the body instead of adding to
        // it.
        contentLayout.removeAllViews();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams mediaParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // 文本内容
        TextView contentTx = new TextView(this);
        contentTx.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTx.setLineSpacing(DensityUtil.dip2px(this, 9), 1.0f);
        contentTx.setTextColor(Color.BLACK);
        contentTx.setText(detailBean.getContent());
        contentTx.setLayoutParams(contentParams);
        contentLayout.addView(contentTx);

        if (detailBean.getTopicFileList() != null) {
            // Tracks whether a media item has been placed yet: the first gets a 27dp top margin
            // and later ones get 15dp.
            boolean firstImage = true;
            for (final HmTopicDetailBean.topicFileBean fileBean : detailBean.getTopicFileList()) {
                // 图片
                if (fileBean.getFileType() == 1) {
                    ImageView iv = new ImageView(this);
                    LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (firstImage) {
                        ivParams.topMargin = Utils.dp2px(this, 27);
                    } else {
                        ivParams.topMargin = Utils.dp2px(this, 15);
                    }
                    // An image always clears the flag. A video clears it only when it is first,
                    // which gives the same result. For example, with a video and then an image,
                    // the video gets 27dp and the image 15dp.
                    firstImage = false;
                    iv.setLayoutParams(ivParams);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    contentLayout.addView(iv);
                    // Glide's fitCenter transformation is applied to the image that is loaded into
                    // the view.
                    Glide.with(this).load(fileBean.getLinkUrl()).fitCenter().into(iv);
                    continue;
                }
                // 视频
                if (fileBean.getFileType() == 2) {
                    HMPlayer player = new HMPlayer(this);
                    mediaParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (firstImage) {
                        mediaParams.topMargin = Utils.dp2px(this, 27);
                        firstImage = false;
                    } else {
                        mediaParams.topMargin = Utils.dp2px(this, 15);
                    }
                    player.setLayoutParams(mediaParams);
                    player.setPlayUrl(fileBean.getLinkUrl());
                    // The player's preview image is the topic's imgUrl, not a per-file image, so
                    // every video in one topic shares the same preview.
                    player.setImageUrl(detailBean.getImgUrl());
                    contentLayout.addView(player);
                    // 点击播放按钮交给系统播放器播放
                    player.getPlayPauseIcon().setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent it = new Intent(Intent.ACTION_VIEW);
                            it.setDataAndType(Uri.parse(fileBean.getLinkUrl()), "video/mp4");
                            startActivity(it);
                        }
                    });
                }
            }
        }
    }


    //==========收藏的监听==========
    /**
     * 收藏事件监听
     */
    private NoDoubleClickListener favoriteClickListener = new NoDoubleClickListener() {
        // Sends an add or delete favorite request, but only after checkLogin passes and the detail
        // has loaded, since the topic id comes from the detail bean. The choice follows the
        // current selected state of the favorite text.
        @Override
        protected void onNoDoubleClick(View v) {
            if (checkLogin()) {
                if (mHmTopicDetailBean == null) {
                    return;
                }
                TopicFavoriteAction action = new TopicFavoriteAction(TopicDetailAty.this, favoriteCallback);
                if (mFavoriteTextView.isSelected()) {
                    action.deleteFavorite(user_token, mHmTopicDetailBean.getTopicId());
                } else {
                    action.addFavorite(user_token, mHmTopicDetailBean.getTopicId());
                }
            }
        }
    };

    /**
     * 收藏回调事件
     */
    private BaseAction.ActionCallback favoriteCallback = new BaseAction.ActionCallback() {
        // On HTTP code 200, resultCode 0 means the favorite was added and 1 means it was removed;
        // other result codes leave the state as it is. The count is parsed from the displayed text
        // and then adjusted. For example, "5" with resultCode 0 becomes 6 and is selected, while
        // "5" with resultCode 1 becomes 4 and is not selected.
        @Override
        public void onResult(int code, String responseData, int resultCode) {
            if (code == 200) {
                // The favorite text is expected to hold a plain integer, as written by the detail
                // callback and the count view callback.
                int favCount = Integer.parseInt(mFavoriteTextView.getText().toString());
                if (resultCode == 0) {
                    mFavoriteTextView.setSelected(true);
                    favCount++;
                    mHmTopicBean.setIsFavorites(1);
                    mTopicCountView.setFavorite(true, favCount);
                } else if (resultCode == 1) {
                    mFavoriteTextView.setSelected(false);
                    favCount--;
                    mHmTopicBean.setIsFavorites(0);
                    mTopicCountView.setFavorite(false, favCount);
                }
                mFavoriteTextView.setText(String.valueOf(favCount));
            }
        }

        // A failed favorite request changes nothing on screen.
        @Override
        public void onFailed(int code, String error) {

        }
    };


    /**
     * 查询评论内容
     */
    private void obtainCommentList() {
        RequestBody requestBody = RequestParamUtil.CREATOR(
                "topicId", "" + mHmTopicBean.getTopicId(),
                "pageIndex", "" + pageIndex,
                "pageSize", "3"
        );
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_TOPIC_COMMENT, requestBody, queryCommentCallback);
    }

    /**
     * 展示评论外层布局的显示隐藏
     */
    private void showEmpty(boolean showEmpty) {
        // Either the comment list with its "more" tip is shown, or only the empty-comment tip,
        // never both.
        if (showEmpty) {
            mRelyListView.setVisibility(View.GONE);
            mCommentTip.setVisibility(View.GONE);
            mTopicNoCommentTip.setVisibility(View.VISIBLE);
        } else {
            mRelyListView.setVisibility(View.VISIBLE);
            mCommentTip.setVisibility(View.VISIBLE);
            mTopicNoCommentTip.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the empty tip for a null or empty result, or for error code 101. Otherwise it renders
     * the returned comments. Other error codes are left to the base callback.
     */
    private HmBaseHttpApiCallback<HmCommentBean> queryCommentCallback = new HmBaseHttpApiCallback<HmCommentBean>(this, HmCommentBean.class) {

        @Override
        protected void onResult(List<HmCommentBean> t) {
            if (t == null || t.size() == 0) {
                showEmpty(true);
            } else {
                showEmpty(false);
                generateCommentListDisplay(t);
            }
        }

        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);
            if (code == 101) {
                showEmpty(true);
            }
        }
    };

    /**
     * 生成评论列表
     */
    private void generateCommentListDisplay(List<HmCommentBean> commentBeans) {
        // Stored so that the reply click can look up the comment at the tapped adapter position.
        mCommentBeans = commentBeans;
        if (mHmTopicDetailBean != null) {
            // Once the detail has loaded, its comment count is copied into the bean again so that
            // the caller receives the server's value.
            mHmTopicBean.setCommentNum(mHmTopicDetailBean.getCommentNum());
        }
        // A new adapter and layout manager are created on every response, and the "more reply"
        // view in each row reports to this activity's OnClickListener.
        TopicCommentAdapter adapter = new TopicCommentAdapter(this, mCommentBeans, R.layout.view_topic_comment_item);
        adapter.setOnInViewClickListener(R.id.more_reply, this);
        MyLinearLayoutManager manager = new MyLinearLayoutManager(this, OrientationHelper.VERTICAL, true);
        mRelyListView.setLayoutManager(manager);
        mRelyListView.setAdapter(adapter);
    }

    /**
     * 点击评论按钮或更多评论按钮
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The comment count and both comment tips lead to the same TopicCommentAty for this topic.
        if(view == mCommentTextView){
            Intent intent = new Intent(this, TopicCommentAty.class);
            intent.putExtra("topicId", mHmTopicBean.getTopicId());
            startActivity(intent);
        }else if(view == mCommentTip || view == mTopicNoCommentTip ){
            Intent intent = new Intent(this, TopicCommentAty.class);
            intent.putExtra("topicId", mHmTopicBean.getTopicId());
            startActivity(intent);
        }
    }

    /**
     * 查看回复
     */
    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        // Opens the replies for the comment at the given position, passing its id and its author's
        // nickname.
        Intent intent = new Intent(this, TopicCommentReplyAty.class);
        intent.putExtra("commentId", mCommentBeans.get(position).getCommentId());
        intent.putExtra("comment_nickname", mCommentBeans.get(position).getNickname());
        startActivity(intent);
    }

    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, Object values) {

    }

    // 返回键与返回按钮一样回传主题数据
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean handled;
        // The back key is always consumed here and sent through back(), so the caller gets the
        // updated topic instead of a plain finish. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Copies the final favorite count and the read count from the detail into the bean, then
     * returns it under "select_topic" with result code 0 and finishes.
     */
    private void back() {
        int focusnum = 0;
        try {
            // If the favorite text is not a valid integer, the exception is swallowed and the bean
            // keeps its previous focus count.
            focusnum = Integer.parseInt(mFavoriteTextView.getText().toString());
            mHmTopicBean.setFocusNum(focusnum);
        } catch (Exception e) {

        }
        mHmTopicBean.setCommentNum(mHmTopicBean.getCommentNum());
        if (mHmTopicDetailBean != null) {
            // The read count is copied only when the detail response has arrived; otherwise the
            // intent's value is kept.
            mHmTopicBean.setReadNum(mHmTopicDetailBean.getReadNum());
        }
        // Sets a static flag on SocialTabFragment before finishing.
        SocialTabFragment.BACK_TYPE = 1;
        final Intent intent = new Intent(this, MainAty.class);
        intent.putExtra("select_topic", mHmTopicBean);
        setResult(0, intent);
        finish();
    }
}
