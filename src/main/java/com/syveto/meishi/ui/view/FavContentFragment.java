/*
 * Shows a paged list of favorited topics, either the signed-in user's own list (sent with the
 * stored user token) or another user's list (sent with a userId), and lets the user check items
 * and remove them in one batch. onActivityCreated reads the arguments and token, then
 * obtainPersonFavoriteList posts a page request whose reply lands in onObtainTopicCallback, which
 * merges the page into favoriteBeans according to the list's loading status and builds the adapter
 * on the first non-empty page. favoriteBeans is the adapter's own data, so each removal or check
 * change is followed by updateDataSetChange or notifyDataSetChanged. EventBus subscriptions,
 * registered in onCreate and dropped in onDestroy, let other components remove an item or set the
 * select-all box.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BaseQuickAdp;
import com.syveto.meishi.adapter.TopicItemAdapter;
import com.syveto.meishi.base.BaseBean;
import com.syveto.meishi.base.HmApi;
import com.syveto.meishi.base.HmBaseHttpApiCallback;
import com.syveto.meishi.base.HmHttpApi;
import com.syveto.meishi.base.IFavoriteFragment;
import com.syveto.meishi.bean.HmTopicBean;
import com.syveto.meishi.ui.FavoriteAty;
import com.syveto.meishi.ui.TopicDetailAty;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.RequestParamUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.junge.msrecycleview.view.MSRecyclerView;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Implements IFavoriteFragment so the hosting activity can switch edit mode and report page
 * selection; it is also the list's refresh/load-more listener, the adapter's row-click listener
 * and the click listener for the select-all and delete controls.
 */
@Instrumented
public class FavContentFragment extends Fragment implements IFavoriteFragment,
        MSRecyclerView.LoadingListener, BaseQuickAdp.onInternalClickListener, View.OnClickListener {

    /**
     * Passed to the adapter by reference, so clearing or removing here changes what the list shows
     * once the adapter is notified.
     */
    private List<HmTopicBean> favoriteBeans = new ArrayList<>();
    /**
     * Inflated once and returned by every later onCreateView, so the same view hierarchy is reused
     * when the fragment's view is recreated.
     */
    private View mCacheView;
    private MSRecyclerView mFavoriteList;
    private TextView mNoFavTx;
    /**
     * Page count from the last response; onLoadMore stops requesting once pageIndex reaches it.
     */
    private int totalPage;

    /**
     * Read from the arguments, -1 if the key is missing; sent only when type is not 0.
     */
    private long userId;
    private TopicItemAdapter adapter;
    private int type;  // 0为自己列表， 1为他人列表。
    /**
     * Read from SharedPreferences, empty if absent; sent only with the own-list request and the
     * batch delete.
     */
    private String user_token;
    private SharedPreferencesUtil util;
    private LinearLayout ll_BottomBtn;
    private CheckedTextView ctv_Select;
    private Button btn_Del;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * One-based page to request next; reset to 1 on first load and on refresh.
     */
    private int pageIndex = 1;

    /**
     * Kept in a field because the delete callback splits it after the server replies to drop the
     * same items locally.
     */
    private String selectedTopicId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mCacheView == null) {
            mCacheView = inflater.inflate(R.layout.aty_person_favorite, container, false);
        }

        return mCacheView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        setEventListener();

        // Clears items kept from an earlier view so the first page is not appended to them.
        favoriteBeans.clear();
        pageIndex = 1;
        onComplete();
    }

    private void initView() {
        // getView() must already return the inflated layout, so initView runs only after
        // onCreateView.
        mFavoriteList = ((MSRecyclerView) getView().findViewById(R.id.person_favorite_list));
        mNoFavTx = ((TextView) getView().findViewById(R.id.person_no_fav));
        ll_BottomBtn = ((LinearLayout) getView().findViewById(R.id.ll_BottomBtn));
        ctv_Select = ((CheckedTextView) getView().findViewById(R.id.ctv_Select));
        btn_Del = ((Button) getView().findViewById(R.id.btn_Del));

        ctv_Select.setOnClickListener(this);
        btn_Del.setOnClickListener(this);
    }

    private void setEventListener() {
        mFavoriteList.setLoadingListener(this);
    }

    private void onComplete() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type keeps its default 0 and the own list is requested; with
            // arguments but no type key, it defaults to 1.
            userId = bundle.getLong("user_id", -1);
            type = bundle.getInt("type", 1);
        }

        util = new SharedPreferencesUtil(getActivity());
        user_token = util.getString("user_token", "");


        obtainPersonFavoriteList();
    }

    private void obtainPersonFavoriteList() {
        RequestBody requestBody = null;
        if (type == 0) {  // 自己收藏列表
            // The own list is identified by the token, so the body carries only paging fields, 20
            // items per page.
            requestBody = RequestParamUtil.CREATOR("pageIndex", String.valueOf(pageIndex),
                    "pageSize", "20");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_FAVORITE, requestBody, user_token,
                    onObtainTopicCallback);
        } else {  // 他人收藏列表
            // Another user's list is requested without a token; userId and a fixed categoryId go
            // in the body instead.
            requestBody = RequestParamUtil.CREATOR("userId", String.valueOf(userId),
                    "pageIndex", String.valueOf(pageIndex), "pageSize", "20", "categoryId", "1");
            HmHttpApi.getApi().asyncPost(HmApi.QUERY_USER_FAVORITE, requestBody, onObtainTopicCallback);
        }
    }

    /**
     * Handles each page. totalPage is saved first so onLoadMore can bound the next request. For
     * example, status 123 with 5 items clears favoriteBeans, ends the refresh and adds the 5;
     * status 456 ends load-more and appends after the existing items.
     */
    private HmBaseHttpApiCallback<HmTopicBean> onObtainTopicCallback = new HmBaseHttpApiCallback<HmTopicBean>(getActivity(),
            HmTopicBean.class) {
        @Override
        protected void onResult(List<HmTopicBean> t, int totalPage, int totalData) {
            super.onResult(t, totalPage, totalData);
            FavContentFragment.this.totalPage = totalPage;

            // An empty load-more page keeps the loaded items, an empty refresh drops them; the
            // placeholder only appears if the list is then empty.
            if (t == null || t.size() == 0) {
                if (mFavoriteList.getStatus() == 123) {
                    favoriteBeans.clear();
                    mFavoriteList.refreshComplete();
                } else if (mFavoriteList.getStatus() == 456) {
                    mFavoriteList.loadMoreComplete();
                }
                updateDataSetChange();
            } else {
                if (mNoFavTx.getVisibility() != View.GONE) {
                    mNoFavTx.setVisibility(View.GONE);
                }
                mFavoriteList.setVisibility(View.VISIBLE);

                // Only the own list forces every item to favorited; other users' items keep the
                // flag they were parsed with.
                if (type == 0) {
                    for (int i = 0; i < t.size(); i++) {
                        t.get(i).setIsFavorites(1);  // 自己的收藏列表，默认为已收藏
                    }
                }

                // 121: first load, 123: pull to refresh, 456: load more
                if (mFavoriteList.getStatus() == 121) {
                    // adapter stays null until a non-empty first page arrives; the refresh and
                    // load-more branches below notify the adapter built here.
                    favoriteBeans.addAll(t);
                    onObtainPersonFavoriteListComplete();
                } else {
                    if (mFavoriteList.getStatus() == 123) {
                        // Clearing before addAll makes a refresh replace the list instead of
                        // appending page 1 to old items.
                        favoriteBeans.clear();
                        mFavoriteList.refreshComplete();
                    } else if (mFavoriteList.getStatus() == 456) {
                        mFavoriteList.loadMoreComplete();
                    }

                    favoriteBeans.addAll(t);

                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onResponseError(int code, String msg) {
            super.onResponseError(code, msg);

            // Only this code and message pair updates the view (showing the placeholder if nothing
            // is loaded); other errors are left to the base callback.
            if (code == 101 && msg.equals("1000016")) {
                updateDataSetChange();
            }
        }
    };

    /**
     * When no items remain, shows the placeholder, unchecks select-all and, while the host reports
     * position 1, closes the edit bar; the adapter is notified whenever it exists, empty or not.
     */
    private void updateDataSetChange() {
        if (favoriteBeans == null || favoriteBeans.size() == 0) {
            mNoFavTx.setVisibility(View.VISIBLE);
            mFavoriteList.setVisibility(View.GONE);
            ctv_Select.setChecked(false);

            FavoriteAty activity = (FavoriteAty) getActivity();
            if (activity != null && activity.getCurPos() == 1) {
                closeEditBtn();
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void closeEditBtn() {
        ll_BottomBtn.setVisibility(View.GONE);
        // Posts an empty string under this tag so subscribers can react to the favorites list
        // becoming empty.
        EventBus.getDefault().post("", "favoritContentDataSetEmpty");
    }

    private void onObtainPersonFavoriteListComplete() {
        boolean isOwnList = type == 0;
        // The adapter holds favoriteBeans itself, so later addAll and remove calls need only a
        // notify.
        adapter = new TopicItemAdapter(getActivity(), favoriteBeans, R.layout.view_topic_item,
                1L, isOwnList);
        // Taps on a row's topic_item_layout reach OnClickListener with that row's position.
        adapter.setOnInViewClickListener(R.id.topic_item_layout, this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mFavoriteList.setLayoutManager(manager);
        mFavoriteList.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        obtainPersonFavoriteList();
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPage 3, pages 2 and 3 are fetched; at pageIndex 3 the call only ends
        // the loading indicator so it does not keep spinning.
        if (pageIndex < totalPage) {
            pageIndex++;
            obtainPersonFavoriteList();
        } else {
            mFavoriteList.loadMoreComplete();
        }
    }

    @Override
    public void OnClickListener(View parentV, View v, Integer position, Object values) {
        Intent i = new Intent(getActivity(), TopicDetailAty.class);
        // The tapped bean is handed to the detail screen as the select_topic extra.
        i.putExtra("select_topic", favoriteBeans.get(position));
        startActivity(i);
    }

    @Override
    public void OnLongClickListener(View parentV, View v, Integer position, Object values) {

    }

    @Override
    public void onEdit() {
        // Both edit toggles do nothing until the adapter exists, that is, before the first
        // non-empty page.
        if (adapter != null) {
            ll_BottomBtn.setVisibility(View.VISIBLE);
            adapter.setEdit(true);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCancel() {
        if (adapter != null) {
            ll_BottomBtn.setVisibility(View.GONE);
            adapter.setEdit(false);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFragmentSelected() {
        // Re-checks the empty state when the host switches to this page, so the placeholder and
        // edit bar match the current data.
        updateDataSetChange();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ctv_Select:
                // The state is flipped by hand here, then applied to every loaded item.
                ctv_Select.setChecked(!ctv_Select.isChecked());
                boolean checked = ctv_Select.isChecked();
                updateAllItemCheckState(checked);
                break;
            case R.id.btn_Del:
                // Stored before the request so the success callback knows which items to drop;
                // with nothing checked the string is empty and the request is still sent.
                selectedTopicId = getSelectedTopicId();
                batchDeleteFavoriteContents(selectedTopicId);
                break;
        }
    }

    private void batchDeleteFavoriteContents(String selectedTopicId) {
        LogUtil.i(LogUtil.TAG, "beFocusIds" + selectedTopicId);
        // The server receives all IDs as one comma-separated beFocusIds value.
        RequestBody requestBody = RequestParamUtil.CREATOR("beFocusIds", selectedTopicId);
        HmHttpApi.getApi().asyncPost(HmApi.BATCH_DELETE_FAVORITE_CONTENT, requestBody, user_token,
                onBatchDeleteFavoriteCallback);
    }

    private String getSelectedTopicId() {
        StringBuilder selectedTopicIds = new StringBuilder();
        for (HmTopicBean hmTopicBean : favoriteBeans) {
            if (hmTopicBean.isChecked()) {
                // Example: checked IDs 7 and 9 build "7,9," and the trailing comma is removed
                // below to give "7,9".
                selectedTopicIds.append(hmTopicBean.getTopicId() + ",");
            }
        }

        if (selectedTopicIds.length() > 0) {
            selectedTopicIds.deleteCharAt(selectedTopicIds.length() - 1);
        }
        return selectedTopicIds.toString();
    }

    private void updateAllItemCheckState(boolean checked) {
        // Sets the check flag on every loaded item; the adapter reads it when rows rebind.
        for (HmTopicBean hmTopicBean : favoriteBeans) {
            hmTopicBean.setChecked(checked);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * On an I/O failure only a toast is shown; local data is untouched, so the items stay listed.
     */
    private HmBaseHttpApiCallback<BaseBean> onBatchDeleteFavoriteCallback = new HmBaseHttpApiCallback<BaseBean>(getActivity(), BaseBean.class) {
        @Override
        public void onFailure(IOException exception) {
            super.onFailure(exception);

            ToastUtil.showCenterToast(getActivity(), "移除收藏失败！", Toast.LENGTH_SHORT);
        }

        @Override
        protected void onResult(List<BaseBean> t) {
            super.onResult(t);

            ToastUtil.showCenterToast(getActivity(), "移除收藏成功！", Toast.LENGTH_SHORT);
            /* 更新本地数据 */
            String[] topicIds = selectedTopicId.split(",");
            for (String topicId : topicIds) {
                removeFromFavoriteData(topicId);
            }

            updateDataSetChange();
        }
    };

    /**
     * Sets the select-all box from a main-thread EventBus post without touching the item flags.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateCheckAllBtnState")
    public void updateCheckAllBtnState(boolean checkAll) {
        ctv_Select.setChecked(checkAll);
    }

    /**
     * Drops a topic that was unfavorited elsewhere so this list stays in step without reloading.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "onRemovedFromFavorite")
    public void onFavoriteChanged(String topicId) {
        removeFromFavoriteData(String.valueOf(topicId));
        updateDataSetChange();
    }

    private void removeFromFavoriteData(String topicId) {
        // Compares as strings because IDs arrive as text; only the first matching bean is removed
        // before the loop stops.
        for (int i = 0; i < favoriteBeans.size(); i++) {
            HmTopicBean bean = favoriteBeans.get(i);
            if (String.valueOf(bean.getTopicId()).equals(topicId)) {
                favoriteBeans.remove(i);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscriptions live from onCreate to onDestroy, so posts arrive even while the fragment's
        // view is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * These lifecycle overrides only forward each event to VdsAgent after the framework call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
