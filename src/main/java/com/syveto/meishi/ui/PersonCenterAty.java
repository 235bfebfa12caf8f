/*
 * Shows one user's profile page. onComplete reads the person id, cover URL and nickname from the
 * "person_bundle" extra and fills the header, relying on the views that initView bound. It then
 * sends three independent asynchronous posts, one each for the profile summary, the user's topic
 * and the user's comment. Each callback fills only its own section, so the replies may arrive in
 * any order. personId drives every request, the share link, the friend check and every activity
 * that onClick opens.
 */
package com.syveto.meishi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.bean.HmPersonBean;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.StringUtils;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;
import com.syveto.meishi.views.FollowButton;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.BaseEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.chatui.ui.ChatActivity;
import com.meishi.plugin.display.BlurImageView;
import com.meishi.plugin.display.HMPlayer;
import com.squareup.okhttp.RequestBody;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 用户个人中心页面
 */
public class PersonCenterAty extends BaseFunctionActivity implements View.OnClickListener{
    //id
    private long personId;
    /**
     * Image URL for the profile cover. It is read in onComplete and read again from the same
     * bundle in showShare. When it is null or empty, default user images are shown instead.
     */
    private String cover;
    /**
     * Shown in the header, used as the share text, and passed as "nick_name" to every activity
     * that openActivity starts.
     */
    private String personNickName;

    private BlurImageView mBlurImageView;
    private ImageButton mBack;
    private ImageButton mShared;
    private CircleImageView mHeaderImage;
    private ImageView mSexImage;
    private TextView mNickName;
    private TextView mSign;
    private TextView mVipLevel;
    /**
     * Receives personId in onComplete and is hidden when the profile belongs to the logged-in
     * user.
     */
    private FollowButton mFollowStatus;
    //followed and favorite
    private TextView mFollowed;
    private TextView mFavorited;
    //topic
    private RelativeLayout mTopicLayout;
    private ImageView mTopicImage;
    private TextView mTopicContent;
    private TextView mMoreTopic;
    private TextView mTopicCreateTime;
    private HMPlayer mTopicPlayer;

    //video
    private RelativeLayout mVideoLayout;
    private ImageView mVideoImage;
    private TextView mVideoContent;
    private TextView mVideoCreateTime;
    private TextView mMoreVideo;

    //comment
    private RelativeLayout mCommentLayout;
    private TextView mCommentTopicContent;
    private TextView mCommentContent;
    private TextView mCommentTime;
    private TextView mMoreComment;

    /**
     * These placeholders stay visible until a callback delivers at least one item for their
     * section.
     */
    private TextView mNoTopic;
    private TextView mNoVideo;
    private TextView mNoComment;
    private Button mAddFriend;

    /**
     * Set only by checkIsFriend, from the local contact list. It decides whether the add-friend
     * button opens a chat or sends a friend request.
     */
    private boolean bFriend;
    /**
     * Created anew on each addFriend call and dismissed by both its success and error callbacks.
     */
    private ProgressDialog waitingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_person_center,true);
    }

    @Override
    protected void initView() {
        // Every id must exist in aty_person_center. Otherwise findViewById returns null and the
        // first listener or setter on that field throws.
        mBlurImageView = (BlurImageView)findViewById(R.id.blurImageView);
        mBack = (ImageButton)findViewById(R.id.person_back);
        mShared = (ImageButton)findViewById(R.id.person_share);
        mHeaderImage = (CircleImageView)findViewById(R.id.person_header_image);
        mSexImage = (ImageView)findViewById(R.id.person_sex_image);
        mNickName = (TextView)findViewById(R.id.person_nickname);
        mSign = (TextView)findViewById(R.id.person_sign);
        mVipLevel = (TextView)findViewById(R.id.person_vip_level);
        mFollowStatus = (FollowButton)findViewById(R.id.person_followed_status);

        mFollowed = (TextView)findViewById(R.id.person_followed);
        mFavorited = (TextView)findViewById(R.id.person_favorite);

        mTopicLayout = (RelativeLayout)findViewById(R.id.person_topic_layout);
        mTopicImage = (ImageView)findViewById(R.id.person_topic_image);
        mTopicContent = (TextView)findViewById(R.id.person_topic_content);
        mTopicCreateTime = (TextView)findViewById(R.id.topic_create_time);
        mMoreTopic = (TextView)findViewById(R.id.person_topic_more);
        mTopicPlayer = (HMPlayer)findViewById(R.id.person_topic_player);

        mVideoLayout = (RelativeLayout)findViewById(R.id.person_video_layout);
        mVideoImage = (ImageView)findViewById(R.id.person_video_image);
        mVideoContent = (TextView)findViewById(R.id.person_video_content);
        mVideoCreateTime = (TextView)findViewById(R.id.video_create_time);
        mMoreVideo = (TextView)findViewById(R.id.person_video_more);

        mCommentLayout = (RelativeLayout)findViewById(R.id.person_comment_layout);
        mCommentTopicContent = (TextView)findViewById(R.id.person_comment_topic);
        mCommentContent = (TextView)findViewById(R.id.person_comment_content);
        mCommentTime = (TextView)findViewById(R.id.comment_time);
        mMoreComment = (TextView)findViewById(R.id.person_comment_more);
        mNoTopic = (TextView) findViewById(R.id.person_no_topic);
        mNoVideo = (TextView) findViewById(R.id.person_no_video);
        mNoComment = (TextView) findViewById(R.id.person_no_comment);
        mAddFriend = (Button)findViewById(R.id.add_friend);
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mShared.setOnClickListener(this);
        mFollowed.setOnClickListener(this);
        mFavorited.setOnClickListener(this);
        mMoreTopic.setOnClickListener(this);
        mMoreVideo.setOnClickListener(this);
        mMoreComment.setOnClickListener(this);
        mAddFriend.setOnClickListener(this);
    }

    @Override
    protected void onComplete() {
        // Without the bundle, personId stays 0 and cover and nickname stay null. The page then
        // shows the default images and an empty nickname, and the requests are sent for id 0.
        Bundle bundle = getIntent().getBundleExtra("person_bundle");
        if(bundle != null) {
            personId = bundle.getLong("person_id");
            cover = bundle.getString("person_cover");
            personNickName = bundle.getString("person_nickname");
        }

        // A non-empty cover is loaded into the blurred background, with the header image view
        // passed along. Otherwise both views get bundled default mipmaps.
        if(cover != null && !cover.isEmpty()){
            mBlurImageView.loadImage(cover, mHeaderImage);
        }else {
            mBlurImageView.setImageResource(R.mipmap.ic_default_user_big);
            mHeaderImage.setImageResource(R.mipmap.ic_default_user_center);
        }

        mNickName.setText(personNickName);
        mFollowStatus.setPersonId(personId);
        // Compares the stored login id, which defaults to -1 when absent, with the viewed id. On
        // your own profile, following or befriending yourself is hidden; with no login, -1 never
        // equals a real id.
        if(SpUtil.getLong("user_id",-1) == personId) {
            mFollowStatus.setVisibility(View.GONE);
            mAddFriend.setVisibility(View.GONE);
        }
        // Runs synchronously from the local contact cache, so the button label is correct before
        // any network reply.
        checkIsFriend();
        queryPersonIndex();//查询用户首页
        queryPersonTopic();//查询用户话题
        queryPersonComment();//查询用户评论
    }

    /***
     * 用户首页
     */
    private HmHttpApi.HmHttpApiCallback queryPersonCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            personBean = gsonUtil.fromJson(responseData,HmPersonBean.class);
            if(personBean.getCode() == 200) {
                if(personBean.getIsFocus().equals("0")) {

                    if(SpUtil.getLong("user_id",-1) != personId) {
                        mFollowStatus.setFollow(false);
                    }else {
                        mFollowStatus.setVisibility(View.GONE);
                        mAddFriend.setVisibility(View.GONE);
                    }
                }else {
                    mFollowStatus.setFollow(true);
                }
                setPersonSex(personBean.getSex());
                setVipLevl(personBean.getVipLevel());
            }
        }

        @Override
        public void onFailure(IOException exception) {
            ToastUtil.showCenterTst(PersonCenterAty.this,"查询用户信息失败");
        }
    };

    /**
     * Sends the viewed id as "foucsUserId". It uses the token overload only when user_token is
     * non-empty, so anonymous visitors still get the summary.
     */
    private void queryPersonIndex() {
        RequestBody requestBody = RequestParamUtil.CREATOR(
                "foucsUserId",String.valueOf(personId));

        if(TextUtils.isEmpty(user_token)) {
            HmHttpApi.getApi().asyncPost(HmApi.PERSON_INDEX,
                    requestBody,queryPersonCallback);
        }else {
            HmHttpApi.getApi().asyncPost(HmApi.PERSON_INDEX,
                    requestBody,user_token,queryPersonCallback);
        }

    }

    /**
     * Only "0" selects the woman icon; any other value, including an unexpected code, selects the
     * man icon.
     */
    private void setPersonSex(String sex){
        if(sex.equals("0")) {
            mSexImage.setImageResource(R.mipmap.sex_woman);
        }else {
            mSexImage.setImageResource(R.mipmap.sex_man);
        }
    }

    /**
     * Maps the level title returned by the server to one of six icons. For example, "体验官" selects
     * level5. An unrecognised title keeps the level-1 default set before the checks.
     */
    private void setVipLevl(String vipLevel) {
        int rId = R.mipmap.ic_vip_level1_h;
        if(vipLevel.equals("实习体验师")){
            rId = R.mipmap.ic_vip_level1_h;
        }else if(vipLevel.equals("体验专员")){
            rId = R.mipmap.ic_vip_level2_h;
        }else if(vipLevel.equals("体验师")) {
            rId = R.mipmap.ic_vip_level3_h;
        }else if(vipLevel.equals("资深体验师")) {
            rId = R.mipmap.ic_vip_level4_h;
        }else if(vipLevel.equals("体验官")) {
            rId = R.mipmap.ic_vip_level5_h;
        }else if(vipLevel.equals("首席体验官")) {
            rId = R.mipmap.ic_vip_level6_h;
        }
        mVipLevel.setBackgroundResource(rId);
    }

    /***
     * 查看用户发布的美食话题
     */

    private HmBaseHttpApiCallback<HmTopicBean> queryPersonTopicCallback = new HmBaseHttpApiCallback<HmTopicBean>(PersonCenterAty.this,HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> t, int totalPage, int totalData) {
            super.onResult(t, totalPage, totalData);
            if(t == null || t.size() == 0){
                return;
            }
            HmTopicBean topicBean = t.get(0);
            mTopicContent.setText(topicBean.getContent());
            mTopicLayout.setVisibility(View.VISIBLE);
            mNoTopic.setVisibility(View.GONE);

            try {
                // A new formatter is made per call, so no formatter is shared across callbacks. If
                // parsing fails, the raw createTime string is shown instead of the friendly
                // relative time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date createDate = format.parse(topicBean.getCreateTime());
                mTopicCreateTime.setText(StringUtils.friendlyTime(createDate));
            } catch (Exception e) {
                e.printStackTrace();
                mTopicCreateTime.setText(topicBean.getCreateTime());
            }

            // A null image URL hides the whole image block. A video URL that is non-null,
            // non-empty and not the literal text "null" also shows the player with both URLs.
            // Otherwise only the still image is loaded.
            if(topicBean.getImgUrl() == null) {
                findViewById(R.id.person_topic_image_lay).setVisibility(View.GONE);
            }else if(topicBean.getVideoUrl() != null && !topicBean.getVideoUrl().equals("") && !topicBean.getVideoUrl().equals("null")){
                mTopicPlayer.setPlayUrl(topicBean.getVideoUrl());
                mTopicPlayer.setImageUrl(topicBean.getImgUrl());
                mTopicPlayer.setVisibility(View.VISIBLE);
                Picasso.with(PersonCenterAty.this).load(topicBean.getImgUrl()).into(mTopicImage);
            }else {
                Picasso.with(PersonCenterAty.this).load(topicBean.getImgUrl()).into(mTopicImage);
            }

            mNoTopic.setVisibility(View.GONE);
        }
    };

    /**
     * Requests page 1 with a page size of 1, without a token, for the viewed user's published
     * topics.
     */
    private void queryPersonTopic() {
        RequestBody requestBody = RequestParamUtil.CREATOR(
                "userId",String.valueOf(personId),
                "pageIndex","1",
                "pageSize","1");

        HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_PUBLISH_TOPICS,
                requestBody,queryPersonTopicCallback);
    }

    /***
     * 查看用户评论
     */
    private HmBaseHttpApiCallback<HmCommentBean> queryPersonCommentCallback = new HmBaseHttpApiCallback<HmCommentBean>(PersonCenterAty.this,HmCommentBean.class) {
        @Override
        protected void onResult(List<HmCommentBean> t) {
            super.onResult(t);
            if(t == null || t.size() == 0){
                return;
            }
            HmCommentBean commentBean = t.get(0);
            mCommentTopicContent.setText(commentBean.getTopicContent());
            // Shown exactly as the server sends it, without the friendly-time conversion used for
            // topics.
            mCommentTime.setText(commentBean.getCreateTime());

            SpannableString msp = new SpannableString("@"+commentBean.getNickname());
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#bd9e70")),0,msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The nickname and the content are each HTML-escaped before being placed inside
            // markup. User text such as "a<b" therefore displays literally instead of being parsed
            // as a tag. String.valueOf turns a null field into the text "null".
            mCommentContent.setText(Html.fromHtml("<font color='#bd9e70'>@" + TextUtils.htmlEncode(String.valueOf(commentBean.getNickname())) + "</font>" + "&nbsp;&nbsp;" + TextUtils.htmlEncode(String.valueOf(commentBean.getContent()))
            ));

            mCommentLayout.setVisibility(View.VISIBLE);
            mNoComment.setVisibility(View.GONE);
        }
    };
    private void queryPersonComment() {

        RequestBody requestBody = RequestParamUtil.CREATOR(
                "userId",String.valueOf(personId),
                "topicType","1",
                "pageIndex","1",
                "pageSize","1");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_COMMENT,
                requestBody,queryPersonCommentCallback);
    }

    /***
     * 好友状态判断
     */
    private void checkIsFriend() {
        // The contact map is keyed by string ids, so personId 42 is looked up as "42". The result
        // sets both bFriend and the button label.
        if (HyHelper.getInstance().getContactList().containsKey(
                String.valueOf(personId))) {
            bFriend = true;
            mAddFriend.setText("发消息");
        } else {
            bFriend = false;
            mAddFriend.setText("加为好友");
        }
    }

    //share
    private void showShare() {
        // For personId 42 this is the HTML profile page plus "?foucsUserId=42". The same URL is
        // used as the title, page and link URL.
        String shareUrl = HmApi.HTML_PERSONCENTER + "?foucsUserId=" + personId;

        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Only the Sina Weibo share gets its text replaced, with the fixed slogan followed by the
        // share URL. Other platforms keep the text set below.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (SinaWeibo.NAME.equals(platform.getName())) {
                    String text = "HerClub：品质生活悦享平台" + shareUrl;
                    paramsToShare.setText(text);
                }
            }
        });
        oks.setTitle("HerClub：品质生活悦享平台");
        oks.setTitleUrl(shareUrl);
        oks.setText("HerClub：品质生活悦享平台");
        oks.setUrl(shareUrl);
        oks.setComment("HerClub：品质生活悦享平台");
        oks.setSite("HerClub：品质生活悦享平台");
        oks.setSiteUrl("HerClub：品质生活悦享平台");
        // With the bundle present, the cover becomes the share image and the nickname overrides
        // the text set a few lines above. Without it, a fixed image URL is used. The cover may
        // still be null even when the bundle exists.
        Bundle bundle = getIntent().getBundleExtra("person_bundle");
        if(bundle != null) {
            cover = bundle.getString("person_cover");
            personNickName = bundle.getString("person_nickname");
            oks.setImageUrl(cover);
            oks.setText(personNickName);
        }else {
            oks.setImageUrl("http://pic.share.example/public/114-B.png");
        }

        // 启动分享GUI
        oks.show(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Dispatches by comparing view references, so only views registered in setListener can
        // reach these branches.
        if(view == mBack) {
            finish();
        }else if(view == mShared) {
            showShare();
        }else if(view == mFollowed) {
            openActivity(PersonFollowAty.class);
        }else if(view == mFavorited) {
            openActivity(FavoriteAty.class);
        }else if(view == mFollowStatus) {

        }else if(view == mMoreTopic) {
            openActivity(PersonTopicAty.class);
        }else if(view == mMoreVideo) {

        }else if(view == mMoreComment) {
            openActivity(PersonCommentAty.class);
        }else if(view == mAddFriend) {
            // Acts only when the base-class login check passes. bFriend reflects the contact list
            // at page load, so it is not refreshed after a request succeeds here.
            if(checkLogin()) {
                if (bFriend) {
                    sendMessage();
                } else {
                    addFriend();
                }
            }
        }
    }

    /**
     * Every target receives the same three extras under the keys "user_id", "type" (always 1) and
     * "nick_name". Target activities must read these keys.
     */
    private void openActivity(Class clazz){
        Intent intent = new Intent(this,clazz);
        intent.putExtra("user_id",personId);
        intent.putExtra("type",1);
        intent.putExtra("nick_name", personNickName);
        startActivity(intent);
    }

    /**
     * Assigned by queryPersonCallback and null until the profile summary reply is parsed.
     */
    private HmPersonBean personBean;
    private void addFriend(){
        // Shows a blocking progress dialog while the friend request is in flight.
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setMessage("正在发送好友请求");
        VdsAgent.showDialog(waitingDialog);
        // Posts a friend application for personId. Both success and error dismiss the dialog, and
        // onCompleted does nothing.
        new WebQuery(SzUrlConstans.applyAddFriend,new ResultCallBack<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {
                waitingDialog.dismiss();
                ToastUtil.showCenterTst(PersonCenterAty.this,"发送好友申请成功");
            }

            @Override
            public void onError(int code) {
                waitingDialog.dismiss();
                // Error code 100 means an earlier application is still pending, and a specific
                // message says so. All other codes share a generic failure toast.
                if(code == 100){
                    ToastUtil.showCenterTst(PersonCenterAty.this,"您之前的申请还未处理，请勿重复申请");
                }else {
                    ToastUtil.showCenterTst(PersonCenterAty.this,"发送好友申请失败");
                }
            }

            @Override
            public void onCompleted() {

            }
        }).AddFriend(personId);
    }

    private void sendMessage(){
        // Opens the chat with the id as a string under "userId". It then finishes this page, so
        // returning from the chat skips the profile.
        startActivity(new Intent(this, ChatActivity.class).putExtra("userId", String.valueOf(personId)));
        finish();
    }
}
