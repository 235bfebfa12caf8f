/*
 * Lists the topics tagged with one label, 20 per request, and lets the user switch labels from a
 * popup opened by tapping the title. onComplete reads the starting label and category id from the
 * launch intent, shows the label name, then fires two async requests: the category's labels, which
 * fill mLabels for the popup, and the first page of topics. Topic replies land in
 * onQueryTopicByLabelCallback, which clears the list on page 1, toggles the no-data message and
 * builds the adapter on the first data. Picking a tag in the popup replaces selectedLabel, resets
 * the inherited pageIndex to 1 and queries again.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.bean.HmTopicLabelBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.views.TagFlowLayout;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class LabelAty extends BaseFunctionActivity implements View.OnClickListener {

    /**
     * The current label, which must be non-null from onComplete on; it is read by the topic query,
     * the title text and the popup's highlighting.
     */
    private HmTopicLabelBean selectedLabel;
    private PopupWindow popupWindow;
    /**
     * Stays 0 when the intent has no "categoryId" extra; it is sent with the category-tag query
     * and handed to TopicItemAdapter.
     */
    private long mCategoryId;

    private TextView mLabelTitle;
    private ImageButton mBack;
    private TextView mNoLabelData;
    private MSRecyclerView mLabelTopicList;

    private TopicItemAdapter mTopicAdapter;

    /**
     * The adapter holds this same list, so it is cleared and appended in place and then
     * notifyDataSetChanged is called.
     */
    private List<HmTopicBean> mLabelTopics = new ArrayList<HmTopicBean>();
    /**
     * Replaced wholesale when the label reply arrives; while it is empty, getPopView returns null
     * and no popup opens.
     */
    private List<HmTopicLabelBean> mLabels = new ArrayList<HmTopicLabelBean>();

    private HmBaseHttpApiCallback<HmTopicBean> onQueryTopicByLabelCallback = new HmBaseHttpApiCallback<HmTopicBean>(this, HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> t, int totalPage, int totalData) {
            super.onResult(t, totalPage, totalData);
            // On page 1 the old topics are dropped so a newly chosen label replaces them; an empty
            // first page shows the no-data text and returns before the adapter is touched.
            if (pageIndex == 1) {
                mLabelTopics.clear();
                if (t == null || (t != null && t.size() == 0)) {
                    mNoLabelData.setVisibility(View.VISIBLE);
                    mLabelTopicList.setVisibility(View.GONE);
                    return;
                }
            }
            // Undoes an earlier empty-state switch once a page with topics arrives.
            if (mLabelTopicList.getVisibility() != View.VISIBLE) {
                mLabelTopicList.setVisibility(View.VISIBLE);
                mNoLabelData.setVisibility(View.GONE);
            }
            mLabelTopics.addAll(t);
            // The adapter is created on the first non-empty reply; after that it only needs a
            // refresh, since it wraps mLabelTopics.
            if (mTopicAdapter == null) {
                generateTopicDisplay();
            } else {
                mTopicAdapter.notifyDataSetChanged();
            }
        }
    };

    private BaseQuickAdp.onInternalClickListener<HmTopicBean> onTopicClickListener = new BaseQuickAdp.onInternalClickListener<HmTopicBean>() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, HmTopicBean values) {
            // One listener serves both registered ids. A tap on the item opens TopicDetailAty with
            // the topic, and a tap on the comment area opens TopicCommentAty with that topic's id
            // looked up by position.
            if (v.getId() == R.id.topic_item_layout) {
                Intent intent = new Intent(LabelAty.this, TopicDetailAty.class);
                intent.putExtra("select_topic", values);
                startActivity(intent);
            } else if (v.getId() == R.id.comment_content) {
                Intent commentIntent = new Intent(LabelAty.this, TopicCommentAty.class);
                commentIntent.putExtra("topicId", mLabelTopics.get(position).getTopicId());
                startActivity(commentIntent);
            }
        }

        @Override
        public void OnLongClickListener(View parentV, View v, Integer position, HmTopicBean values) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_label, true);
    }

    @Override
    protected void initView() {
        mLabelTitle = (TextView) findViewById(R.id.label_title);
        mBack = (ImageButton) findViewById(R.id.label_back);
        mNoLabelData = (TextView) findViewById(R.id.label_no_data);
        mLabelTopicList = (MSRecyclerView) findViewById(R.id.label_topic_list);
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLabelTitle.setOnClickListener(this);
    }

    @Override
    protected void onComplete() {
        // Extras are read here, and "select_label" must be present because selectedLabel is
        // dereferenced right below.
        if (getIntent() != null) {
            selectedLabel = (HmTopicLabelBean) getIntent().getSerializableExtra("select_label");
            mCategoryId = getIntent().getLongExtra("categoryId", 0);
            LogUtil.i(tag, "mCategoryId==" + mCategoryId);
        }
        mLabelTitle.setText(selectedLabel.getLabelName());
        // Both requests run at the same time; until the label reply arrives, tapping the title
        // opens nothing.
        queryCategoryTags();
        queryTopicByLabel();
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mLabelTitle) {
            popLabelWindow();
        }
    }

    private void queryTopicByLabel() {
        // Each value goes out as a string; for example label 7 on page 2 sends "7", "2" and "20".
        RequestBody requestBody = RequestParamUtil.CREATOR("labelId", selectedLabel.getLabelId() + "",
                "pageIndex", pageIndex + "", "pageSize", "20");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_TOPIC_BY_TAG, requestBody,
                onQueryTopicByLabelCallback);
    }

    private void generateTopicDisplay() {
        mTopicAdapter = new TopicItemAdapter(this, mLabelTopics, R.layout.view_topic_item,mCategoryId);
        // The same listener is registered for both ids and tells them apart by view id.
        mTopicAdapter.setOnInViewClickListener(R.id.topic_item_layout, onTopicClickListener);
        mTopicAdapter.setOnInViewClickListener(R.id.comment_content, onTopicClickListener);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mLabelTopicList.setLayoutManager(manager);
        mLabelTopicList.setAdapter(mTopicAdapter);
    }

    /**
     * Shared by querySystemTags and queryCategoryTags, so whichever reply comes last sets mLabels.
     */
    private HmBaseHttpApiCallback<HmTopicLabelBean> onQuerySystemTagCallback = new HmBaseHttpApiCallback<HmTopicLabelBean>(this, HmTopicLabelBean.class) {
        @Override
        protected void onResult(List<HmTopicLabelBean> t) {
            mLabels = t;
        }
    };

    private void querySystemTags() {
        RequestBody requestBody = RequestParamUtil.CREATOR("name", "", "labelType", "1",
                "pageIndex", "" + pageIndex, "pageSize", "20");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_SYSTEM_TAGS, requestBody,
                onQuerySystemTagCallback);
    }

    private void queryCategoryTags() {
        // The category id is sent as text, and it is "0" when the launch intent carried none.
        RequestBody requestBody = RequestParamUtil.CREATOR("categoryId", "" + mCategoryId, "labelType", "1");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_CATEGORY_TAGS, requestBody,
                onQuerySystemTagCallback);
    }

    private void popLabelWindow() {
        // When no labels are loaded yet, the title is neither marked selected nor followed by a
        // popup.
        View view = getPopView();
        if (view != null) {
            mLabelTitle.setSelected(true);
            // A full-screen, focusable popup anchored 2 pixels below the title; a new one is built
            // on each tap.
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            Drawable bgDrawable = getResources().getDrawable(R.drawable.popwin_bg);
            popupWindow.setBackgroundDrawable(bgDrawable);
            popupWindow.showAsDropDown(mLabelTitle, 0, 2);
            // On dismissal the title shows selectedLabel's name, which the tag listener may
            // already have changed, and drops its selected look.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mLabelTitle.setText(selectedLabel.getLabelName());
                    mLabelTitle.setSelected(false);
                }
            });
        }
    }

    /**
     * Each tag view carries its HmTopicLabelBean as its tag. selectedLabel is set before the popup
     * closes so onDismiss shows the new name, and pageIndex returns to 1 so the topic callback
     * clears the previous label's topics.
     */
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedLabel = (HmTopicLabelBean) v.getTag();
            closePopLabelWindow();
            pageIndex = 1;
            queryTopicByLabel();
        }
    };

    private View getPopView() {
        if (mLabels.size() == 0) return null;
        View view = LayoutInflater.from(this).inflate(R.layout.view_pop_label, null, false);
        TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Plain pixel margins of 14 on every side of each tag.
        lp.setMargins(14, 14, 14, 14);

        for (HmTopicLabelBean tag :
                mLabels) {
            TextView tagView = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.view_tag, null, false);
            tagView.setTag(tag);
            tagView.setText(tag.getLabelName());
            tagView.setOnClickListener(tagClickListener);
            // Marks the tag whose id matches the current label, so the user sees which label is
            // active.
            if (tag.getLabelId() == selectedLabel.getLabelId()) {
                tagView.setSelected(true);
            }
            tagFlowLayout.addView(tagView, lp);
        }
        return view;
    }

    private void closePopLabelWindow() {
        // Dismisses only a popup that is still showing, and drops the reference so the next tap
        // builds a new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }
}
