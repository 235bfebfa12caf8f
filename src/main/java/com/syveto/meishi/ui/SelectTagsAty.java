/*
 * Lets the user pick up to five topic labels, from system labels loaded from the server and from
 * custom labels they create, then returns the picks to the caller. onComplete requests label type
 * 1 in category 1 and inflates one selectable TextView per result, storing each bean as the view's
 * tag. The shared tagClickListener reads that tag to toggle the view and keep mSelectedTags in
 * step with it. A custom label is sent to the server as type 2, but only when a stored user token
 * exists. On success it joins mCustomAddTags and the whole custom list is redrawn. The confirm
 * button returns mSelectedTags under KEY_SELECT_TAGS with RESULT_OK.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseFunctionActivity;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.bean.HmCustomAddLabelBean;
import com.syveto.meishi.bean.HmTopicLabelBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.gsonUtil;
import com.syveto.meishi.views.TagFlowLayout;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectTagsAty extends BaseFunctionActivity implements View.OnClickListener {

	public static final String KEY_SELECT_TAGS = "key_select_tags";

	private TextView mAddCustomTag;
	private EditText mCustomTag;
	private TagFlowLayout mSystemTags;
	private TagFlowLayout mCustomTags;
	private TextView custom_tag_header;
	private TextView mNoSystemTag;

	private int mPageIndex = 1;

	/**
	 * Beans whose views are currently selected, kept between zero and five entries by
	 * tagClickListener.
	 */
	private ArrayList<HmTopicLabelBean> mSelectedTags = new ArrayList<>();
	/**
	 * Every custom label created during this session, in creation order; it is the source for
	 * redrawing mCustomTags.
	 */
	private ArrayList<HmTopicLabelBean> mCustomAddTags = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_select_tags);
	}

	@Override
	protected void initView() {
		// set title
		setTitle(getString(R.string.select_tag));
		// set right
		tvRight.setText(R.string.sure);

		mSystemTags = (TagFlowLayout) findViewById(R.id.system_tag_list);
		mCustomTags = (TagFlowLayout) findViewById(R.id.custom_tag_list);
		mCustomTag = (EditText) findViewById(R.id.set_custom_tag);
		mAddCustomTag = (TextView) findViewById(R.id.add_tag);
		custom_tag_header = (TextView) findViewById(R.id.custom_tag_header);
		mNoSystemTag = (TextView) findViewById(R.id.no_system_tag);
	}

	@Override
	protected void setListener() {
		tvRight.setOnClickListener(this);
		mAddCustomTag.setOnClickListener(this);
	}

	@Override
	protected void onComplete() {
		// System tags load once the base activity signals completion, which is after initView and
		// setListener have run.
		queryTags(1, onQuerySystemTagCallback);
	}

	@Override
	public void onClick(View v) {
		if (v == mAddCustomTag){
			createCustomTag();
		}else if (v == tvRight){
			selectComplete();
		}
	}


	private void queryTags(int tagType, HmBaseHttpApiCallback callback){
		// The name filter is empty, so every label of the given type in category 1 is requested.
		RequestBody requestBody = RequestParamUtil.CREATOR("name", "", "labelType", String.valueOf(tagType), "categoryId", "1");
		HmHttpApi.getApi().asyncPost(HmApi.QUERY_CATEGORY_TAGS, requestBody, callback);
	}

	private HmBaseHttpApiCallback<HmTopicLabelBean> onQuerySystemTagCallback = new HmBaseHttpApiCallback<HmTopicLabelBean>(this, HmTopicLabelBean.class) {
		@Override
		protected void onResult(List<HmTopicLabelBean> topicLabelBeans) {
			// A null or empty answer shows the no-system-tag notice and leaves the layout empty.
			if (topicLabelBeans == null || topicLabelBeans.size() == 0){
				mNoSystemTag.setVisibility(View.VISIBLE);
			}else {
				generateTagDisplay(topicLabelBeans, mSystemTags);
			}
		}
	};

	private void generateTagDisplay(List<HmTopicLabelBean> topicLabelBeans, TagFlowLayout tagFlowLayout){
		// The margin values are raw pixels, and the same params object is passed for every added
		// view.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
		lp.leftMargin = 14;
		lp.rightMargin = 14;
		lp.topMargin = 14;
		lp.bottomMargin = 14;

		for (HmTopicLabelBean topicLabelBean : topicLabelBeans){
			View view = LayoutInflater.from(this).inflate(R.layout.view_tag, null, false);

			TextView tag = (TextView) view;
			// The bean is stored on the view so tagClickListener can read it back without a
			// lookup.
			tag.setTag(topicLabelBean);
			tag.setText(topicLabelBean.getLabelName());
			tag.setOnClickListener(tagClickListener);
			// Each view starts unselected, so any beans already in mSelectedTags that get redrawn
			// must be removed from it.
			tag.setSelected(false);

			tagFlowLayout.addView(view, lp);
		}

		LogUtil.i(tag, "system_tag_list height : " + tagFlowLayout.getHeight());
	}

	private View.OnClickListener tagClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HmTopicLabelBean tagBean = (HmTopicLabelBean) v.getTag();

			// At five selected, tapping an unselected tag only shows a toast; tapping an already
			// selected tag still deselects it.
			if (!v.isSelected() && mSelectedTags.size() == 5){
				Toast.makeText(SelectTagsAty.this, "最多只能选择5个标签", Toast.LENGTH_SHORT).show();
			}else {
				if (v.isSelected()){
					v.setSelected(false);
					if (mSelectedTags.size() > 0){
						mSelectedTags.remove(tagBean);
					}
				}else {
					v.setSelected(true);
					mSelectedTags.add(tagBean);
				}
			}
		}
	};

	private HmHttpApi.HmHttpApiCallback createCustomTagCallback = new HmHttpApi.HmHttpApiCallback(){

		@Override
		public void onResponse(String result) {
			// The label name is read from the edit box at response time, not at request time.
			HmCustomAddLabelBean labelBean = gsonUtil.fromJson(result, HmCustomAddLabelBean.class);
			if (labelBean.getCode() == 200){
				custom_tag_header.setVisibility(View.VISIBLE);
				HmTopicLabelBean addLabelBean = new HmTopicLabelBean();
				addLabelBean.setLabelId(labelBean.getLabelId());
				addLabelBean.setLabelType(2);
				addLabelBean.setLabelName(mCustomTag.getText().toString());
				mCustomAddTags.add(addLabelBean);
				mCustomTag.setText("");
				// The custom list is rebuilt from scratch, and its beans are removed from the
				// selection so the list matches the freshly unselected views.
				mCustomTags.removeAllViews();
				mSelectedTags.removeAll(mCustomAddTags);

				generateTagDisplay(mCustomAddTags, mCustomTags);
			}else if (labelBean.getCode() == 101){
				ToastUtil.showCenterTst(SelectTagsAty.this, "添加自定义标签失败");
			}
		}

		@Override
		public void onFailure(IOException e) {
			// The header stays visible only if earlier custom labels are still shown.
			custom_tag_header.setVisibility(mCustomAddTags.isEmpty() ? View.GONE : View.VISIBLE);
			ToastUtil.showCenterTst(SelectTagsAty.this, "添加自定义标签失败");
		}
	};

	//判断是否包含表情字符
	public boolean isEmoji(String string) {
		// The classes cover code points U+1F000 to U+1F7FF plus U+2600 to U+27FF, and find() flags
		// a match anywhere in the text.
		Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(string);
		if (matcher.find()) {
			return true;
		}
		return false;
	}

	private void createCustomTag() {
		// An empty entry is rejected before the emoji check and before any request.
		if (TextUtils.isEmpty(mCustomTag.getText().toString())){
			Toast.makeText(this, "请输入标签", Toast.LENGTH_SHORT).show();
			return;
		}
		//判断是否包含表情  若包含屏蔽掉
		if (isEmoji(mCustomTag.getText().toString())) {
			Toast.makeText(this, "不支持输入表情", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferencesUtil util = new SharedPreferencesUtil(this);
		user_token = util.getString("user_token", "");
		//账号登录后才允许添加自定义标签
		if (!user_token.isEmpty()){
			RequestBody requestBody = RequestParamUtil.CREATOR("name", mCustomTag.getText().toString(), "labelType", "2");
			HmHttpApi.getApi().asyncPost(HmApi.CREATE_CUSTOM_TAG, requestBody, user_token, createCustomTagCallback);
		}
	}

	private void selectComplete(){
		// The intent only carries data back through setResult, and finish closes this screen
		// without starting PublishTopicAty.
		Intent data = new Intent(this, PublishTopicAty.class);
		data.putExtra(KEY_SELECT_TAGS, mSelectedTags);
		setResult(RESULT_OK, data);
		finish();
	}

}
