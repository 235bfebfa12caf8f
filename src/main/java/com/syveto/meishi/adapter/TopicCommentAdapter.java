/*
 * Binds topic comments into rows of a shared recycler adapter. Each row shows the nickname with a
 * fallback, the content and the time. A more-replies marker is shown only for comments flagged as
 * replied. The avatar view gets the commenter's data and falls back to a default image when there
 * is no cover URL.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.view.View;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.views.UserIconImageView;

import java.util.List;

public class TopicCommentAdapter extends CommonRecyclerAdp<HmCommentBean> {

    public TopicCommentAdapter(Context mContext, List<HmCommentBean> data, int mLayoutResId) {
        super(mContext, data, mLayoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HmCommentBean item) {
        // A null, empty or literal "null" nickname all show the fixed placeholder text instead.
        if (item.getNickname() == null || item.getNickname().isEmpty() || item.getNickname().equals("null")) {
            helper.setText(R.id.responder_nickname, "昵称");
        } else {
            helper.setText(R.id.responder_nickname, item.getNickname());
        }
        View v = helper.getView(R.id.more_reply);
        // Only 0 hides the marker. Any other value, including negative ones, shows it.
        if (item.getIsReply() == 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.respond_content, item.getContent());
        helper.setText(R.id.respond_time, item.getCreateTime());

        UserIconImageView userIcon = (UserIconImageView) helper.getView(R.id.responder_icon);
        // The raw nickname is passed here even when the placeholder was displayed above.
        userIcon.setPersonData(item.getCommentUserId(), item.getNickname(), item.getCover());
        // A null or empty cover uses the bundled default icon. Any other string is loaded as an
        // image URL.
        if (item.getCover() == null || item.getCover().isEmpty()) {
            userIcon.setImageResource(R.mipmap.ic_default_user_center);
        }else{
            helper.setImageByUrl(R.id.responder_icon, item.getCover());
        }
    }
}
