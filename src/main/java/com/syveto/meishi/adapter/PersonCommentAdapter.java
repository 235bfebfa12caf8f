/*
 * Binds one HmCommentBean per row through the convert hook of CommonRecyclerAdp. It first picks
 * the media. Information-category topics show only a picture, and only when imgUrl is not null.
 * Other topics show a picture for fileType 1, the player for fileType 2 when both URLs are
 * present, and nothing otherwise. It then fills the text, choosing title, abstract and content for
 * information topics, or topic content and an "@nickname" prefix for the rest. It sets the
 * creation time last.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.HmCommentBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SocialCategoryIdUtils;
import com.meishi.plugin.display.HMPlayer;

import java.util.List;

public class PersonCommentAdapter extends CommonRecyclerAdp<HmCommentBean> {

    public PersonCommentAdapter(Context mContext, List<HmCommentBean> data, int mLayoutResId) {
        super(mContext, data, mLayoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HmCommentBean item) {
        LogUtil.i("PersonCommentAdapter", "fileType ："+item.getFileType()+" - imageUrl : "+item.getImgUrl());
        if (SocialCategoryIdUtils.isInformationCategoryId(item.getTopicType())) {
            helper.getView(R.id.comment_topic_player).setVisibility(View.GONE);
            if(item.getImgUrl()!=null){
                helper.getView(R.id.comment_topic_picture).setVisibility(View.VISIBLE);
                helper.setImageByUrl(R.id.comment_topic_picture, item.getImgUrl());
            }else{
                helper.getView(R.id.comment_topic_picture).setVisibility(View.GONE);
            }
        } else {
            // fileType 1 shows the picture only when imgUrl is not null. Otherwise the row falls
            // through to hiding both views.
            if (item.getFileType() == 1 && item.getImgUrl() != null) {//图片
                helper.getView(R.id.comment_topic_player).setVisibility(View.GONE);
                helper.getView(R.id.comment_topic_picture).setVisibility(View.VISIBLE);
                helper.setImageByUrl(R.id.comment_topic_picture, item.getImgUrl());
            } else if (item.getFileType() == 2 && item.getImgUrl() != null && item.getVideoUrl() != null) {//视频
                helper.getView(R.id.comment_topic_picture).setVisibility(View.GONE);
                helper.getView(R.id.comment_topic_player).setVisibility(View.VISIBLE);
                HMPlayer player = helper.getView(R.id.comment_topic_player);
                player.setImageUrl(item.getImgUrl());
                player.setPlayUrl(item.getVideoUrl());
            } else {//不显示图片，也不显示视频
                helper.getView(R.id.comment_topic_picture).setVisibility(View.GONE);
                helper.getView(R.id.comment_topic_player).setVisibility(View.GONE);
            }
        }

        TextView comment_topic_title = helper.getView(R.id.comment_topic_title);
        // Information topics show the title, the abstract, and the comment content.
        if (SocialCategoryIdUtils.isInformationCategoryId(item.getTopicType())) {
            helper.setText(R.id.comment_topic_content, item.getAbstractDesc());
            TextView textView = helper.getView(R.id.comment_content);
            // Content is HTML-escaped before Html.fromHtml, so any markup characters in a comment
            // appear as typed instead of being parsed.
            textView.setText(Html.fromHtml(TextUtils.htmlEncode(String.valueOf(item.getContent()))));

            comment_topic_title.setVisibility(View.VISIBLE);
            comment_topic_title.setText(item.getTitle());
        } else {
            comment_topic_title.setVisibility(View.GONE);
            helper.setText(R.id.comment_topic_content, item.getTopicContent());
            SpannableString msp = new SpannableString("@" + item.getNickname());
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#bd9e70")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            TextView textView = helper.getView(R.id.comment_content);
            // The nickname is wrapped in a font tag with the same colour, followed by two
            // non-breaking spaces and the content. Both are escaped, so they show as typed.
            textView.setText(Html.fromHtml("<font color='#bd9e70'>@" + TextUtils.htmlEncode(String.valueOf(item.getNickname())) + "</font>&nbsp;&nbsp;" + TextUtils.htmlEncode(String.valueOf(item.getContent()))));
        }
        // Set for both kinds of topic, after the branch.
        helper.setText(R.id.comment_time, item.getCreateTime());

    }

}
