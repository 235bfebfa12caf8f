/*
 * Sends follow and unfollow requests for a user and reports each reply. onFollow builds one form
 * body from the followed id and the current user id and posts it, with the token, to the add or
 * delete endpoint. Each endpoint has its own callback that parses the reply into HmBaseBean, shows
 * a toast, and passes the code, the message and the matching option constant to the caller's
 * ActionCallback.
 */
package com.syveto.meishi.action;

import android.content.Context;

import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseBean;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

public class FollowAction extends BaseAction {

    /**
     * Option values passed as the third argument of onResult, so one ActionCallback can tell which
     * request answered.
     */
    public static final int  ADD_FOLLOW = 0;
    public static final int  DELETE_FOLLOW = 1;

    private HmHttpApi.HmHttpApiCallback onAddFollowCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            // Code 200 counts as success; any other code still reaches onResult, so the caller
            // sees the server's code and message either way.
            try {
                HmBaseBean result = gsonUtil.fromJson(responseData, HmBaseBean.class);
                if (result.getCode()==200) {
                    LogUtil.i(tag,"添加关注成功");
                    ToastUtil.showCenterTst(mContext,"已关注");
                }else {
                    LogUtil.i(tag,"添加关注失败："+result.getMsg());
                    ToastUtil.showCenterTst(mContext,"关注失败");
                }
                actionCallback.onResult(result.getCode(),result.getMsg(),ADD_FOLLOW);
            }catch (Exception e){
                ToastUtil.showCenterTst(mContext, "关注失败");
            }
        }


        @Override
        public void onFailure(IOException exception) {
            LogUtil.i(tag,"添加关注失败："+exception.getMessage());
            ToastUtil.showCenterTst(mContext,"关注失败");
        }
    };

    private HmHttpApi.HmHttpApiCallback onDeleteFollowCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            try {
                HmBaseBean result = gsonUtil.fromJson(responseData, HmBaseBean.class);
                if (result.getCode()==200) {
                    LogUtil.i(tag,"取消关注成功");
                    ToastUtil.showCenterTst(mContext,"已取消关注");
                }else {
                    LogUtil.i(tag,"取消关注失败："+result.getMsg());
                    ToastUtil.showCenterTst(mContext,"取消关注失败");
                }
                actionCallback.onResult(result.getCode(),result.getMsg(),DELETE_FOLLOW);
            }catch (Exception e){
                // On a parse failure here, the exception is logged and a toast is shown.
                LogUtil.i(tag,"取消关注失败");
                ToastUtil.showCenterTst(mContext,"取消关注失败");
            }
        }


        @Override
        public void onFailure(IOException exception) {
            LogUtil.i(tag,"添加关注失败："+exception.getMessage());
            ToastUtil.showCenterTst(mContext,"取消关注失败");
        }
    };





    public FollowAction(Context context,ActionCallback actionCallback) {
        super(context,actionCallback);
    }


    /*
        添加/取消关注，True为添加关注，False为取消关注
     */
    public void onFollow(boolean FollowMark,long followId, long userId,String userToken){
        // Both requests use the same body; FollowMark alone picks the endpoint and callback, true
        // adding and false removing.
        RequestBody requestBody = RequestParamUtil.CREATOR("foucsUserId",String.valueOf(followId),"userId",String.valueOf(userId));
        if(FollowMark){
            HmHttpApi.getApi().asyncPost(HmApi.ADD_NEW_FOLLOW, requestBody, userToken, onAddFollowCallback);

        }else {
            HmHttpApi.getApi().asyncPost(HmApi.DELETE_FOLLOW, requestBody, userToken, onDeleteFollowCallback);

        }
    }
}
