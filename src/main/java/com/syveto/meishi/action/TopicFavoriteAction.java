/*
 * Adds or removes a topic from the user's favorites and reports the result. addFavorite and
 * deleteFavorite check the token, post the topic id to their endpoint, and wrap one shared
 * response handler in a per-request callback that first restores that request's option. The shared
 * handler parses the reply, picks a success or failure toast by option, and forwards the code, the
 * message and the option to the ActionCallback.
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

public class TopicFavoriteAction extends BaseAction {

    public static final int ADD_FAVORITE = 0;
    public static final int DELETE_FAVORITE = 1;


    /**
     * Stays -1 until addFavorite or deleteFavorite sends a request. Each response sets it to the
     * option of its own request before it is handled.
     */
    private int option = -1;

    /**
     * Reads option, which the wrapper from favoriteCallbackFor sets just before calling into this
     * handler.
     */
    private HmHttpApi.HmHttpApiCallback onFavoriteCallback = new HmHttpApi.HmHttpApiCallback() {
        @Override
        public void onResponse(String responseData) {
            HmBaseBean result;
            try {
                result = gsonUtil.fromJson(responseData, HmBaseBean.class);
            } catch (RuntimeException e) {
                result = null;
            }
            // A null result, or one that failed to parse, shows the failure toast and returns
            // without calling actionCallback.
            if (result == null) {
                onFailure(null);
                return;
            }
            if (result.getCode()==200) {
                if(option==ADD_FAVORITE){
                    LogUtil.i(tag,"添加收藏成功");
                    ToastUtil.showCenterTst(mContext,"已收藏");
                }else if(option==DELETE_FAVORITE){
                    LogUtil.i(tag,"取消收藏成功");
                    ToastUtil.showCenterTst(mContext,"已取消");
                }
            }else {
                // A non-200 code shows the failure toast, then still falls through to onResult
                // with the server's code and message.
                onFailure(null);
            }
            actionCallback.onResult(result.getCode(),result.getMsg(),option);
        }
        @Override
        public void onFailure(IOException exception) {
            if(option==ADD_FAVORITE){
                LogUtil.i(tag,"收藏失败");
                ToastUtil.showCenterTst(mContext,"收藏失败");
            }else if(option==DELETE_FAVORITE){
                LogUtil.i(tag,"取消收藏失败");
                ToastUtil.showCenterTst(mContext,"取消收藏失败");
            }else {
                ToastUtil.showCenterTst(mContext, "收藏失败");
            }
        }
    };


    public TopicFavoriteAction(Context context, ActionCallback actionCallback) {
        super(context, actionCallback);
    }

    /**
     * Captures the option of one request; locking on the action makes setting option and running
     * the shared handler a single step. Example: add is sent, then delete; if the delete reply
     * arrives first it runs with option 1, and the later add reply runs with option 0.
     */
    private HmHttpApi.HmHttpApiCallback favoriteCallbackFor(final int requestOption) {
        return new HmHttpApi.HmHttpApiCallback() {
            @Override
            public void onResponse(String responseData) {
                synchronized (TopicFavoriteAction.this) {
                    option = requestOption;
                    onFavoriteCallback.onResponse(responseData);
                }
            }
            @Override
            public void onFailure(IOException exception) {
                synchronized (TopicFavoriteAction.this) {
                    option = requestOption;
                    onFavoriteCallback.onFailure(exception);
                }
            }
        };
    }

    public void addFavorite(String userToken, long topicId) {
        // userToken must not be null, as equals is called on it; an empty token only shows a login
        // prompt and sends nothing.
        if(userToken.equals("")){
            LogUtil.i("TopicCountView","请先登录后再收藏主题");
            ToastUtil.showCenterTst(mContext,"请先登录后再收藏主题");
        }else {
            option = ADD_FAVORITE;
            RequestBody body = RequestParamUtil.CREATOR("topicId",String.valueOf(topicId));
            HmHttpApi.getApi().asyncPost(HmApi.CREATE_TOPIC_FAVORITE, body, userToken, favoriteCallbackFor(ADD_FAVORITE));
        }
    }

    public void deleteFavorite(String userToken, long topicId) {
        if(userToken.equals("")){
            LogUtil.i("TopicCountView","请先登录后再收藏主题");
            ToastUtil.showCenterTst(mContext,"请先登录后再收藏主题");
        } else {
            option = DELETE_FAVORITE;
            // Deletion sends the id under beFocusId, while adding sends it under topicId.
            RequestBody body = RequestParamUtil.CREATOR("beFocusId", String.valueOf(topicId));
            HmHttpApi.getApi().asyncPost(HmApi.DELETE_TOPIC_FAVORITE, body, userToken, favoriteCallbackFor(DELETE_FAVORITE));
        }
    }

}
