package com.syveto.meishi.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.action.BaseAction;
import com.syveto.meishi.action.FollowAction;
import com.syveto.meishi.base.NoDoubleClickListener;
import com.syveto.meishi.ui.LoginAty;
import com.syveto.meishi.utils.SharedPreferencesUtil;

/**
 * Follow / followed button for one person. A tap (logged in) follows or unfollows that person
 * through FollowAction; on success the button changes state and tells other screens with the
 * broadcast "com.meishi.ugc.follow.update". Logged out, a tap opens the login screen.
 */
public class FollowButton extends TextView {

    private long personId;
    private boolean follow;
    private boolean followedChangeToSelect;

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        showState();
        setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                toggleFollow();
            }
        });
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
        showState();
    }

    /** When true, the followed state also shows as the selected state (for a selector background). */
    public void setOnFollowedChangeToSelect(boolean followedChangeToSelect) {
        this.followedChangeToSelect = followedChangeToSelect;
        showState();
    }

    private void showState() {
        setText(follow ? "已关注" : "+ 关注");
        setSelected(followedChangeToSelect && follow);
    }

    private void toggleFollow() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(getContext());
        String userToken = sp.getString("user_token", "");
        if (userToken.isEmpty()) {
            getContext().startActivity(new Intent(getContext(), LoginAty.class));
            return;
        }
        new FollowAction(getContext(), actionCallback)
                .onFollow(!follow, personId, sp.getLong("user_id", -1L), userToken);
    }

    private final BaseAction.ActionCallback actionCallback = new BaseAction.ActionCallback() {
        @Override
        public void onResult(int code, String msg, int option) {
            if (code != 200) {
                return;
            }
            setFollow(option == FollowAction.ADD_FOLLOW);
            getContext().sendBroadcast(new Intent("com.meishi.ugc.follow.update"));
        }

        @Override
        public void onFailed(int code, String errorMsg) {
        }
    };
}
