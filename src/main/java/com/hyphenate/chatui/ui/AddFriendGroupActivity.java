/*
 * Screen for finding one person (by phone number) or one group (by group number), showing the
 * first match, and, after a confirm dialog, sending a friend request or a group join request. The
 * tab title sets flag_is_find_peo, which picks the search call, the prompt text and the action the
 * dialog runs. A successful search stores the match in id, and the submit button, isFriendOrBlank
 * and the dialog all act on that value. So a search has to succeed before submitting means
 * anything. A friend request goes first to the web service and, only if that succeeds, to the chat
 * SDK's contact invitation, which closes the screen after a delay.
 */
package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chatui.HyHelper;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.BaseEntity;
import com.hyphenate.chatui.entity.SearchGroupInfoEntity;
import com.hyphenate.chatui.entity.SearchUserEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.hyphenate.easeui.utils.DensityUtil;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseSelectTitle;
import com.hyphenate.easeui.widget.HxHeaderView2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddFriendGroupActivity extends BaseActivity {
    private EditText inputEditText;//输入框
    private TabLayout tabLayout;
    private HxHeaderView2 headerView2;
    private EaseSelectTitle easeSelectTitle;//搜索title
    private CircleImageView searchIcon;
    private TextView searchName;
    private TextView searchSubmitButton;

    /**
     * True while the friend tab is active. Each tab click resets it, and the confirm dialog reads
     * it to choose addContact or addToGroup.
     */
    private boolean flag_is_find_peo = true; //是否是查找朋友

    /**
     * The last search hit: String.valueOf(userId) in friend mode, or the raw groupCode in group
     * mode. Only a successful search callback overwrites it.
     */
    private String id;
    /**
     * Any message closes the screen with RESULT_OK. pushHx sends one 2000 ms after the success
     * toast, so the toast is seen before the screen goes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The user may already have left via the back button during the 2000 ms delay, so
            // finishing again is skipped.
            if (!isFinishing()){
                setResult(Activity.RESULT_OK);
                finish();
            }

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend_group);
        initView();
        initListener();

    }

    //初始化视图

    private void initView() {
        inputEditText = (EditText) findViewById(R.id.input_edittext);
        headerView2 = (HxHeaderView2)findViewById(R.id.headerView2);
        headerView2.setTitle("找好友");
        headerView2.setRigthText("搜索");
        headerView2.setRightTextVisibility(View.VISIBLE);
        headerView2.setRightImageBtnVisibility(View.GONE);
        headerView2.setRigthTextColor("#000000");

        searchIcon = (CircleImageView) findViewById(R.id.search_icon);
        searchName = (TextView) findViewById(R.id.search_name);
        searchSubmitButton = (TextView) findViewById(R.id.search_submit);
        easeSelectTitle = (EaseSelectTitle) findViewById(R.id.ease_select_title);
        setTextSize(searchSubmitButton,"+ 好 友");


    }

    /**
     * 设置转换字体大小
     * @param textView
     * @param str
     */
    private void setTextSize(TextView textView,String str){
        // Sizes the label in two parts. For "+ 好 友" (length 5), index 0 "+" gets 16dp and indices
        // 2..4 get 15dp. The space at index 1 keeps the default size. The string needs at least
        // two characters.
        Spannable span = new SpannableString(str);
        //设置字体大小
        span.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this,16f)),0,1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(this,15f)),2,str.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
    //初始化监听
    private void initListener() {
        // Switching tabs clears the input, swaps the button label and hides the old result. id is
        // left as it was.
        easeSelectTitle.setOnTitleClickListener(new EaseSelectTitle.onTitleClickListener() {
            @Override
            public void title1OnClick() {
                inputEditText.setText("");
                flag_is_find_peo = true;
                setTextSize(searchSubmitButton,"+ 好 友");
                hideSearchUi();
            }

            @Override
            public void title2Onclick() {
                inputEditText.setText("");
                setTextSize(searchSubmitButton,"+ 群 组");
                flag_is_find_peo = false;
                hideSearchUi();
            }
        });
        headerView2.setIonClickListener(new HxHeaderView2.IonClickListener() {
            @Override
            public void onLeftImageBtnListener() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onRightImageBtnListener() {

            }

            @Override
            public void onRightTextListener() {
                //搜索
                searchFriendOrGroup();
            }
        });
        //确认dialog
        EaseAlertDialog alertDialog = new EaseAlertDialog(this, true, true, new EaseAlertDialog.AlertDialogUser() {
            // Runs only when the submit click passed isFriendOrBlank. In group mode id must parse
            // as a long, or parseLong throws.
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if(confirmed){
                    if (flag_is_find_peo){
                        //添加好友
                        addContact();
                    }else {
                        addToGroup(Long.parseLong(id));
                    }
                }
            }
        });
        searchSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //添加
                if (!isFriendOrBlank()){
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * 是否为自己、好友或者黑名单
     *
     * */
    boolean isFriendOrBlank(){
        //判断是否是自己
        if(EMClient.getInstance().getCurrentUser().equals(id)) {
            // Each branch that shows a dialog falls through to return true, which blocks the
            // confirm dialog.
            new EaseAlertDialog(this, R.string.not_add_myself).show();
        }else if(HyHelper.getInstance().getContactList().containsKey(id)) {
            //判断此用户是否在你黑名单中
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(id)){
                // The user is in the contact list and also on the SDK blacklist. That gets a
                // different message from a plain existing friend.
                new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
            } else {
                new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
            }
        } else {
            // Only an id that is neither yourself nor a contact reaches here and allows the
            // request.
            return false;
        }
        return true;
    }
    /**
     * Step one of adding a friend: the web service request. Its success triggers pushHx, so no SDK
     * invitation is sent if the server rejects the request.
     */
    public void addContact(){

       WebQuery query = new WebQuery(SzUrlConstans.applyAddFriend, new ResultCallBack<BaseEntity>(BaseEntity.class) {
           @Override
           public void onError(int code) {
             // A local network error gets a fixed timeout message. Other errors show the server's
             // msg, but only when the callback holds response data.
             if (code==SystemConsts.LOCAL_NETWORK_ERROR){
                 VdsAgent.showToast(Toast.makeText(AddFriendGroupActivity.this, "加载超时，发送失败", Toast.LENGTH_SHORT));
             }else {
                 if (getData()!=null){
                     VdsAgent.showToast(Toast.makeText(AddFriendGroupActivity.this, getData().msg, Toast.LENGTH_SHORT));
                 }
             }
           }

           @Override
           public void onSuccess(BaseEntity data) {

               pushHx(id);
           }

           @Override
           public void onCompleted() {

           }
       });
       // id here comes from searchUser as a decimal string, so it parses back to the userId.
       query.AddFriend(Long.parseLong(id));
}
    /**
     * 推送环信
     * @param usernmae
     */
    private void pushHx(final String usernmae){
        String reason = getResources().getString(R.string.Add_a_friend);
        // Step two: the SDK contact invitation, with the localized reason text. The success
        // callback switches to the UI thread before showing the toast and starting the delayed
        // close.
        EMClient.getInstance().contactManager().aysncAddContact(usernmae, reason, new EMCallBack() {
            @Override
            public void onSuccess() {
                AddFriendGroupActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        VdsAgent.showToast(Toast.makeText(getApplicationContext(), getResources().getString(R.string.send_successful), Toast.LENGTH_SHORT));

                        handler.sendEmptyMessageDelayed(1,2000);
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                // Failures are only logged. The user sees no message, and the screen stays open.
                LogUtil.e(LogUtil.TAG,"onError = "+error);

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }

    private void addToGroup(Long groupCode){
        // Membership is checked against the groups the SDK already knows locally. Group code 12345
        // matches a group whose id is "12345".
        boolean joined = false;
        List<EMGroup> groupList = EMClient.getInstance().groupManager().getAllGroups();
        for (EMGroup group : groupList){
               if (group.getGroupId().equals(groupCode.toString())){
                   joined=true;
               }
         }
         if (joined){
             new EaseAlertDialog(this, "已加入此群").show();
         }else {
             // The join request is sent only when no local group matched.
             WebQuery query = new WebQuery(SzUrlConstans.agreeJoinGroup, new ResultCallBack<BaseEntity>(BaseEntity.class) {
                 @Override
                 public void onError(int code) {
                     ToastUtil.showToast(AddFriendGroupActivity.this,"申请发送失败",Toast.LENGTH_SHORT);
                 }

                 @Override
                 public void onSuccess(BaseEntity data) {
                     LogUtil.e(LogUtil.TAG,data.toString());
                     // Only response code 200 counts as a sent request. Any other code ends
                     // silently after logging.
                     if (data.code==200){
                         //申请成功
                         ToastUtil.showToast(AddFriendGroupActivity.this,getResources().getString(R.string.send_the_request_is),Toast.LENGTH_SHORT);
                     }

                 }

                 @Override
                 public void onCompleted() {

                 }
             });
             query.agreeJoinGroup(groupCode);
         }

     }

    //搜索好友或者群组
    private void searchFriendOrGroup(){
        // The keyword is trimmed, so input made only of spaces gets the mode-specific "please
        // enter" toast and no request.
        String  key_word = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(key_word)){
            if (flag_is_find_peo){
                ToastUtil.showToast(this,"请输入手机号码！",Toast.LENGTH_SHORT);
            }else {
                ToastUtil.showToast(this,"请输入群号！",Toast.LENGTH_SHORT);
            }
            return;
        }

        if (flag_is_find_peo){
            //查找朋友
            searchUser(key_word);
        }else {
            //查找群组
            searchGroup(key_word);
        }
    }

    /**
     * 查找好友
     * @param account
     */
    private void searchUser(String account){
        WebQuery query = new WebQuery(SzUrlConstans.searchUser, new ResultCallBack<SearchUserEntity>(SearchUserEntity.class) {
            @Override
            public void onError(int code) {
                ToastUtil.showToast(AddFriendGroupActivity.this,"搜索失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(SearchUserEntity data) {
                LogUtil.e(LogUtil.TAG,data.toString());
                // Only the first result is used. id is set before the result is shown, so the
                // dialog acts on the displayed user.
                if (data.data!=null&&data.data.size()>0){
                    id = String.valueOf(data.data.get(0).userId);
                    showSearchUI(data.data.get(0).cover,data.data.get(0).nickName);
                }else {
                    // An empty or missing result list means no account matched, which is distinct
                    // from onError (a failed request).
                    ToastUtil.showToast(AddFriendGroupActivity.this,"账号不存在",Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onCompleted() {

            }
        });
        query.searchUser(account);
    }

    /**
     * 搜索群
     * @param groupCode
     */
    private void searchGroup(String groupCode){
        WebQuery query = new WebQuery(SzUrlConstans.searchGroup, new ResultCallBack<SearchGroupInfoEntity>(SearchGroupInfoEntity.class) {
            @Override
            public void onError(int code) {
                ToastUtil.showToast(AddFriendGroupActivity.this,"搜索失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(SearchGroupInfoEntity data) {
                if (data.data!=null&&data.data.size()>0){
                    // groupCode is stored as is. addToGroup later parses it with Long.parseLong.
                    id = data.data.get(0).groupCode;
                    showSearchUI(data.data.get(0).groupImgUrl,data.data.get(0).groupName);
                }else {
                    ToastUtil.showToast(AddFriendGroupActivity.this,"群号不存在",Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onCompleted() {

            }
        });
        query.searchGroup(groupCode);
    }


    private void showSearchUI(String icon,String name){
        findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        // The default avatar appears while the image loads.
        Glide.with(this).load(icon).placeholder(R.drawable.ease_default_avatar).into(searchIcon);
        searchName.setText(name);
    }

    private void hideSearchUi(){
        // Only hides the result row. id keeps the previous match.
        findViewById(R.id.search_layout).setVisibility(View.GONE);
    }
}
