/*
 * Binds each topic record to a recycled row of a list, choosing between a user-post layout
 * (publisher avatar, name, content) and an information layout (title, abstract) from the item's
 * own category id. The text colours and header background follow whether the row has an image or a
 * video, and PicassoCallback repaints them once the image load succeeds or fails. In edit mode
 * each row shows a checkbox, and every change recomputes the "select all" state and posts it on
 * EventBus. Favourite toggles from TopicCountView come back through the callback field, which
 * updates the matching beans and announces removals.
 */
package com.syveto.meishi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.utils.SocialCategoryIdUtils;
import com.syveto.meishi.utils.StringUtils;
import com.syveto.meishi.views.TopicCountView;
import com.syveto.meishi.views.UserIconImageView;
import com.meishi.plugin.display.HMPlayer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

public class TopicItemAdapter extends CommonRecyclerAdp<HmTopicBean> {
    private long categoryId;
    private boolean isEdit = false;
    /**
     * Pattern that item.getCreateTime() must match; text that fails to parse leaves the publish
     * time unchanged for that bind.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set only by the second constructor; when true every row hides its read/comment/favourite
     * counter.
     */
    private boolean isFavorite = false;

    public TopicItemAdapter(Context mContext, List<HmTopicBean> data, int mLayoutResId, long categoryId) {
        super(mContext, data, mLayoutResId);
        this.categoryId = categoryId;
    }

    public TopicItemAdapter(Context mContext, List<HmTopicBean> data, int mLayoutResId, long categoryId, boolean isFavorite) {
        super(mContext, data, mLayoutResId);
        this.categoryId = categoryId;
        this.isFavorite = isFavorite;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final HmTopicBean item) {
        // The row's position comes from a tag stored on itemView under the R.string.app_name key;
        // the last row (index size - 1) gets no divider.
        int pos = (int) helper.itemView.getTag(R.string.app_name);
        View divideView = helper.getView(R.id.divideView);
        if (pos == (getDataList().size() - 1)) {
            divideView.setVisibility(View.GONE);
        } else {
            divideView.setVisibility(View.VISIBLE);
        }
        // The layout choices below use this per-item id, not the constructor's field; a null or
        // empty category string leaves it 0, and a non-numeric one makes Long.valueOf throw
        // NumberFormatException.
        long categoryId = 0;
        if (!TextUtils.isEmpty(item.getCategoryId())) {
            categoryId = Long.valueOf(item.getCategoryId());
        }

        /**
         * 根据有没图片和视频，变换背景资源
         * */
        boolean hasPic = false;
        boolean hasVideo = false;

        if (item.getImgUrl() != null && !item.getImgUrl().isEmpty()) {
            /**
             * 判断有无图片
             * */
            hasPic = true;
            helper.getImageView(R.id.topic_picture).setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.pictur_loading).into(helper.getImageView(R.id.topic_picture), new PicassoCallback(helper));
        } else {
            // Cancelling matters on a recycled row: an image request still pending for an earlier
            // item could otherwise land on this hidden view.
            Picasso.with(mContext).cancelRequest(helper.getImageView(R.id.topic_picture));
            helper.getImageView(R.id.topic_picture).setVisibility(View.GONE);
        }

        final HMPlayer hmPlayer = (HMPlayer) helper.getView(R.id.topic_player);
        if (item.getVideoUrl() != null && !item.getVideoUrl().isEmpty()) {
            /**
             * 判断有无视频
             * */
            hmPlayer.setVisibility(View.VISIBLE);
            hasVideo = true;
            // A tap on the play icon hands the same URL to an external viewer as video/mp4 through
            // ACTION_VIEW.
            hmPlayer.setPlayUrl(item.getVideoUrl());
            hmPlayer.getPlayPauseIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(item.getVideoUrl());    //设置路径
                    it.setDataAndType(uri, "video/mp4");
                    mContext.startActivity(it);
                }
            });
            ImageView playerThumbnail = hmPlayer.getThumbnail();
            // With no image URL, null is passed so Picasso shows only the placeholder as the video
            // thumbnail.
            Picasso.with(mContext).load(TextUtils.isEmpty(item.getImgUrl()) ? null : item.getImgUrl()).placeholder(R.mipmap.pictur_loading).into(playerThumbnail);
        } else {
            hmPlayer.setVisibility(View.GONE);
        }

        if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
            /**
             * 非资讯类型的动态，加载发布者头像，没有头像时加载默认的头像
             * */
            UserIconImageView userIcon = (UserIconImageView) helper.getView(R.id.publisher_icon);
            if (item.getCover() != null && !item.getCover().isEmpty()) {
                helper.setImageByUrl(R.id.publisher_icon, item.getCover());
            } else {
                userIcon.setImageResource(R.mipmap.ic_default_user_center);
            }

            userIcon.setPersonData(item.getUserId(), item.getNickname(), item.getCover());
        }

        switchCategoryViewVisibleState(helper, categoryId);

        // Rows with no picture and no video use dark text on a plain header. In 0xffffff the alpha
        // byte is 00, so that background is fully transparent. Rows with media get white text over
        // the overlay image. When an image is loading, PicassoCallback sets these same views again
        // after this point.
        if (!hasPic && !hasVideo) {
            helper.getTextView(R.id.publisher_name).setTextColor(Color.BLACK);
            helper.getTextView(R.id.publish_time).setTextColor(0xff999999);
            helper.getTextView(R.id.topic_from).setTextColor(0xff999999);
            helper.getTextView(R.id.topic_module).setTextColor(0xff999999);
            helper.getView(R.id.topic_person_layout).setBackgroundColor(0xffffff);
        } else {
            helper.getTextView(R.id.publisher_name).setTextColor(Color.WHITE);
            helper.getTextView(R.id.publish_time).setTextColor(Color.WHITE);
            helper.getTextView(R.id.topic_from).setTextColor(Color.WHITE);
            helper.getTextView(R.id.topic_module).setTextColor(Color.WHITE);
            helper.getView(R.id.topic_person_layout).setBackgroundResource(R.mipmap.hasvideo_img_bg);
        }
        if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
            /**
             * 非资讯类型显示来源和模块控件
             * */
            helper.getTextView(R.id.topic_from).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.topic_module).setVisibility(View.VISIBLE);
            // Only the non-information branch sets visibility here, so rows of the information
            // category keep whatever visibility these views already had.
            helper.setText(R.id.topic_module, "UGC社区");
        }


        TextView topic_content = (TextView) helper.getView(R.id.topic_content);
        if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
            /**
             * 不是系统精选的动态，对其他的控件进行数据加载
             * */
            helper.setText(R.id.publisher_name, item.getNickname());
            helper.setText(R.id.topic_content, item.getContent());
            topic_content.setTextColor(0xff333333);
        } else {
            helper.setText(R.id.topic_title, item.getTitle());
            helper.setText(R.id.topic_content, item.getAbstractDesc());
            topic_content.setTextColor(0xff666666);
        }

        TopicCountView countView = (TopicCountView) helper.getView(R.id.topic_count_view);
        countView.setData(item.getReadNum(), item.getCommentNum(), item.getFocusNum(), item.getTopicId(), item.getIsFavorites());
        // Every bind attaches the same adapter-wide callback, so favourite changes from any row
        // reach one handler.
        countView.setOnTopicCountViewCallback(callback);

        CheckBox checkItem = (CheckBox) helper.getView(R.id.checkItem);
        if (isEdit) {
            checkItem.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked so that binding a recycled row does
            // not fire the previous item's listener and overwrite that item's checked flag.
            checkItem.setOnCheckedChangeListener(null);
            checkItem.setChecked(item.isChecked());
            checkItem.setOnCheckedChangeListener(getItemOnCheckChangeListener(item));
        } else {
            checkItem.setVisibility(View.GONE);
        }
        try {
            // Any exception here, including a parse failure, is printed and swallowed, so one bad
            // timestamp does not stop the rest of the bind.
            helper.setText(R.id.publish_time, StringUtils.friendlyTime(format.parse(item.getCreateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFavorite) {
            /**
             * 从收藏入口进入的条目，点赞评论收藏数的控件不要展示
             * */
            helper.getView(R.id.topic_count_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.topic_count_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Records the new state on the bean, then scans the list for the first item whose flag differs
     * from isChecked. The result is true only when every item is checked. Example with 3 items:
     * checking the last while the other two are checked runs i to 3 and posts true. Any uncheck
     * posts false, whether the loop breaks early or all items are unchecked.
     */
    private CompoundButton.OnCheckedChangeListener getItemOnCheckChangeListener(final HmTopicBean hmTopicBean) {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                hmTopicBean.setChecked(isChecked);
                int i;
                for (i = 0; i < data.size(); i++) {
                    if (!(data.get(i).isChecked() == isChecked)) {
                        break;
                    }
                }
                if (i == data.size()) {
                    EventBus.getDefault().post(isChecked, "updateCheckAllBtnState");
                } else {
                    EventBus.getDefault().post(false, "updateCheckAllBtnState");
                }
            }
        };
    }

    /**
     * Information rows hide the publisher header and show a title; every other category does the
     * opposite.
     */
    private void switchCategoryViewVisibleState(BaseAdapterHelper helper, long categoryId) {
        if (!SocialCategoryIdUtils.isInformationCategoryId(categoryId)) {
            helper.getView(R.id.topic_person_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.topic_title).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.topic_person_layout).setVisibility(View.GONE);
            helper.getView(R.id.topic_title).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the flag; rows pick it up the next time convert runs for them.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Keeps the row's helper so that, when Picasso finishes, it recolours the row the image was
     * requested for: white over the overlay on success, the no-media scheme on error.
     */
    private class PicassoCallback extends Callback.EmptyCallback {
        private BaseAdapterHelper helper;

        public PicassoCallback(BaseAdapterHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            helper.getTextView(R.id.publisher_name).setTextColor(Color.WHITE);
            helper.getTextView(R.id.publish_time).setTextColor(Color.WHITE);
            helper.getTextView(R.id.topic_from).setTextColor(Color.WHITE);
            helper.getTextView(R.id.topic_module).setTextColor(Color.WHITE);
            helper.getView(R.id.topic_person_layout).setBackgroundResource(R.mipmap.hasvideo_img_bg);
        }

        @Override
        public void onError() {
            super.onError();
            helper.getTextView(R.id.publisher_name).setTextColor(Color.BLACK);
            helper.getTextView(R.id.publish_time).setTextColor(0xff999999);
            helper.getTextView(R.id.topic_from).setTextColor(0xff999999);
            helper.getTextView(R.id.topic_module).setTextColor(0xff999999);
            helper.getView(R.id.topic_person_layout).setBackgroundColor(0xffffff);
        }
    }

    /**
     * Does not stop at the first match, so every bean with this topic id is updated. Only an
     * unfavourite posts an event, carrying the id as a string under "onRemovedFromFavorite".
     */
    private TopicCountView.OnTopicCountViewCallback callback = new TopicCountView.OnTopicCountViewCallback() {
        @Override
        public void onFavorite(long topicId, int favoriteCount, boolean isFavorite) {
            for (int i = 0; i < getDataList().size(); i++) {
                HmTopicBean bean = getDataList().get(i);
                if (topicId == bean.getTopicId()) {
                    if (isFavorite) {
                        bean.setIsFavorites(1);
                    } else {
                        bean.setIsFavorites(0);
                        EventBus.getDefault().post(topicId + "", "onRemovedFromFavorite");
                    }
                }
            }
        }
    };
}
