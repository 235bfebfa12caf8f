/*
 * Shows a topic's view, comment and favorite counts, opens the comment screen, and adds or removes
 * the topic as a favorite. setData fills the stored counts and texts, and the favorite text's
 * selected state records whether the topic is favorited. A favorite click checks the stored user
 * token, then asks TopicFavoriteAction to add or delete based on that state. The action's result
 * callback moves favoriteCount by one, flips the selected state, notifies the registered
 * OnTopicCountViewCallback and broadcasts all counts with the topicId.
 */
package com.syveto.meishi.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.action.BaseAction;
import com.syveto.meishi.action.TopicFavoriteAction;
import com.syveto.meishi.base.NoDoubleClickListener;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.ui.TopicCommentAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

public class TopicCountView extends LinearLayout{
    private TextView mSeeCount;
    private TextView mCommentCount;
    private TextView mFavoriteCount;
    private int seeCount;
    private int commentCount;
    private int favoriteCount;
    private long topicId;
    private OnTopicCountViewCallback callback;

    public TopicCountView(Context context) {
        this(context,null);
    }

    public TopicCountView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopicCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this layout makes the children findable by id; the lookups themselves
        // happen in onFinishInflate, which runs when this view is inflated from XML.
        LayoutInflater.from(context).inflate(R.layout.view_topic_count,this,true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mSeeCount = findViewById(R.id.see_count);
        mCommentCount = findViewById(R.id.comment_count);
        mFavoriteCount = findViewById(R.id.favorite_count);

        mFavoriteCount.setOnClickListener(favoriteClickListener);
        mCommentCount.setOnClickListener(commentClickListener);
    }

    public void setOnTopicCountViewCallback(OnTopicCountViewCallback callback){
        this.callback = callback;
    }

    /**
     * Reads topicId when clicked, so it carries whatever setData last stored (0 before any
     * setData).
     */
    private OnClickListener commentClickListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Intent intent = new Intent(getContext(), TopicCommentAty.class);
            intent.putExtra("topicId", topicId);
            getContext().startActivity(intent);
        }
    };

    private NoDoubleClickListener favoriteClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if(checkLogin()){
                // The empty default is not reached here in practice, since checkLogin already
                // returned true only for a non-empty token.
                String user_token = new SharedPreferencesUtil(getContext()).getString("user_token", "");
                TopicFavoriteAction favoriteAction = new TopicFavoriteAction(getContext(), actionCallback);
                // Selected means already favorited, so the click deletes; unselected adds.
                if(mFavoriteCount.isSelected()){
                    favoriteAction.deleteFavorite(user_token, topicId);
                }else{
                    favoriteAction.addFavorite(user_token, topicId);
                }
            }
        }
    };

    /**
     * The counts are kept in fields because the favorite result and the broadcast reuse them;
     * isFav goes through the int overload of setFavorite.
     */
    public void setData(int seeCount, int commentCount, int favoriteCount, long topicId,int isFav){
        this.seeCount = seeCount;
        this.commentCount = commentCount;
        this.favoriteCount = favoriteCount;
        this.topicId = topicId;

        mSeeCount.setText(String.valueOf(seeCount));
        mCommentCount.setText(String.valueOf(commentCount));
        mFavoriteCount.setText(String.valueOf(favoriteCount));
        setFavorite(isFav);
    }

    public void setFavorite(int  fav){
        // Only exactly 1 means favorited; 0, 2 or -1 all leave the text unselected.
        if (fav==1){
            mFavoriteCount.setSelected(true);
        }else {
            mFavoriteCount.setSelected(false);
        }
    }

    /**
     * Changes only the displayed state and text, not the favoriteCount field, so a later add or
     * delete result counts from the field: after setData with 5 and setFavorite(true, 6), a delete
     * shows 4.
     */
    public void setFavorite(boolean isFav,int  favoriteCount){
        mFavoriteCount.setSelected(isFav);
        mFavoriteCount.setText(String.valueOf(favoriteCount));
    }

    private BaseAction.ActionCallback actionCallback = new BaseAction.ActionCallback() {
        @Override
        public void onResult(int code, String msg, int type) {
            // code and msg are not checked, so any onResult of a known type is applied; e.g.
            // favoriteCount 3 with ADD_FAVORITE becomes 4 and the text is selected.
            if(type == TopicFavoriteAction.ADD_FAVORITE){
                favoriteCount += 1;
                mFavoriteCount.setSelected(true);
                if(callback != null){
                    callback.onFavorite(topicId, favoriteCount, true);
                }
            }else if(type == TopicFavoriteAction.DELETE_FAVORITE){
                favoriteCount -= 1;
                mFavoriteCount.setSelected(false);
                if(callback != null){
                    callback.onFavorite(topicId, favoriteCount, false);
                }
            }

            // Runs for every result type, including one matching neither branch, and the text is
            // refreshed from the field afterwards.
            sendUpdateBroadcast();
            mFavoriteCount.setText(String.valueOf(favoriteCount));
        }

        @Override
        public void onFailed(int code, String msg) {

        }
    };

    public interface OnTopicCountViewCallback{
        void onFavorite(long topicId,int favoriteCount, boolean isFavorite);
    }

    private boolean checkLogin() {
        String user_token = new SharedPreferencesUtil(getContext()).getString("user_token", "");
        // An empty token counts as logged out: the login screen opens and the favorite click does
        // nothing more.
        if (user_token.isEmpty()) {
            Intent intent = new Intent(getContext(), LoginAty.class);
            getContext().startActivity(intent);
            return false;
        }
        return true;
    }

    private void sendUpdateBroadcast(){
        Intent intent = new Intent();
        intent.setAction("com.meishi.ugc.count.update");
        intent.putExtra("seeCount", seeCount);
        intent.putExtra("favoriteCount", favoriteCount);
        intent.putExtra("commentCount", commentCount);
        intent.putExtra("topicId", topicId);
        // Encodes the selected state as 1 or 0, the same values setFavorite(int) reads.
        intent.putExtra("isFav", mFavoriteCount.isSelected()?1:0);
        getContext().sendBroadcast(intent);
    }
}
