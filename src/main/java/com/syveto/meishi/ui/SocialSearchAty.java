/*
 * Search entry screen for the social section: a keyword field, a button that either searches or
 * closes, a link to recently browsed items for logged-in users, and a flow of tag chips loaded
 * from the server. initView, setListener and onComplete override base-activity hooks, and
 * setListener relies on the fields that initView looks up. In onComplete, obtainLookingTag posts a
 * category-tag query; its callback stores the list in mLabels and generateTagDisplay inflates one
 * chip per label. Each chip carries its label bean as a view tag, which the chip click listener
 * reads to open LabelAty.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmTopicLabelBean;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.views.TagFlowLayout;
import com.squareup.okhttp.RequestBody;

import java.util.List;

public class SocialSearchAty extends BaseFunctionActivity {
    private EditText mSearchText;
    private ListView mLatelyBrowserList;
    private TagFlowLayout mTagLayout;
    private List<HmTopicLabelBean> mLabels;
    private TextView mSearchButton;
    private TextView mLatelyBrowseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_social_search, true);
    }

    @Override
    protected void initView() {
        getSupportActionBar().hide();
        mSearchText = (EditText) findViewById(R.id.search_text);
        mLatelyBrowserList = (ListView) findViewById(R.id.lately_broswer_list);
        mTagLayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
        mSearchButton = (TextView) findViewById(R.id.search_btn);
        mLatelyBrowseTitle = (TextView) findViewById(R.id.lately_browse_title);


    }

    @Override
    protected void setListener() {
        mLatelyBrowseTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Recent-browse history needs a login; without one, a long centered toast appears
                // and nothing opens.
                if (!checkLogin()) {
                    ToastUtil.showCenterToast(SocialSearchAty.this, "请登录后重试", Toast.LENGTH_LONG);
                    return;
                }
                Intent intent = new Intent(SocialSearchAty.this, LatelyBrowseAty.class);
                startActivity(intent);
            }
        });
        mSearchButton.setOnClickListener(searchClickListener);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label tracks the field: any text makes it "搜索", an empty field makes
                // it "取消". searchClickListener uses the same length test to decide between
                // searching and closing.
                if (mSearchText.getText().toString().length() > 0) {
                    mSearchButton.setText("搜索");
                } else {
                    mSearchButton.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onComplete() {
        obtainLookingTag();
    }

    /**
     * 获取标签数据
     */
    private void obtainLookingTag() {
        // Key and value arguments alternate, giving categoryId=0 and labelType=1.
        RequestBody requestBody = RequestParamUtil.CREATOR("categoryId", "0", "labelType", "1");
        HmHttpApi.getApi().asyncPost(HmApi.QUERY_CATEGORY_TAGS, requestBody, onQuerySystemTagCallback);
    }

    /**
     * Receives the parsed label list. The callback is built with this activity as its context and
     * HmTopicLabelBean as the element type to parse.
     */
    private HmBaseHttpApiCallback<HmTopicLabelBean> onQuerySystemTagCallback = new HmBaseHttpApiCallback<HmTopicLabelBean>(SocialSearchAty.this, HmTopicLabelBean.class) {
        @Override
        protected void onResult(List<HmTopicLabelBean> t) {
            mLabels = t;
            generateTagDisplay(t);
        }
    };

    private void generateTagDisplay(List<HmTopicLabelBean> t) {
        // A single params object is shared by all chips. Margins on MarginLayoutParams are raw
        // pixels, so 14 is not scaled by screen density.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = 14;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        lp.topMargin = margin;
        lp.bottomMargin = margin;

        // Each call adds chips after any already in mTagLayout without removing them.
        for (HmTopicLabelBean tag : t) {
            // The chip is inflated with a null parent, so the root layout params from the file are
            // dropped and lp is applied when it is added.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.view_tag, null, false);
            // The bean is stored as the view tag so tagClickListener can recover the label from
            // the clicked view.
            tv.setTag(tag);
            tv.setText(tag.getLabelName());
            tv.setOnClickListener(tagClickListener);
            tv.setTextColor(Color.parseColor("#bd9e70"));
            tv.setBackgroundResource(R.drawable.bg_tag2);
            mTagLayout.addView(tv, lp);
        }
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The label is passed whole as an extra, which needs HmTopicLabelBean to be
            // Serializable or Parcelable for putExtra to accept it.
            HmTopicLabelBean label = (HmTopicLabelBean) v.getTag();
            Intent labelIntent = new Intent(SocialSearchAty.this, LabelAty.class);
            labelIntent.putExtra("select_label", label);
            startActivity(labelIntent);
        }
    };
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            String keyword = mSearchText.getText().toString();
            // An empty field, when the button reads "取消", closes the screen; text of any length
            // instead opens HmSearchAty with that keyword.
            if (keyword.length() < 1) {
                finish();
            } else {
                if (keyword.isEmpty()) {
                    ToastUtil.showCenterTst(SocialSearchAty.this, "请输入搜索关键字");
                } else {
                    Intent intent = new Intent(SocialSearchAty.this, HmSearchAty.class);
                    intent.putExtra("keyword", keyword);
                    startActivity(intent);
                }
            }
        }
    };
}
