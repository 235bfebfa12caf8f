/*
 * Shows a task list in an MSRecyclerView using the BaseTabFragment request methods. Each request
 * is a "task.list" HttpBean with an empty DesignerListReqBean and a new DeflowerBean for the
 * reply. Requests are sent through reqServer on refresh, on load-more and on some resumes. setData
 * then receives the result and pushes it into the adapter. onResume reads two SpUtil flags and
 * either reloads the list or starts MainAty once.
 */
package com.syveto.meishi.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.BuzzDeflowerItemAdapter;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.TokenBean;
import com.syveto.meishi.ui.MainAty;
import com.junge.msrecycleview.view.MSRecyclerView;

/**
 * Use the {@link BuzzDeflowerFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BuzzDeflowerFragment extends BaseTabFragment implements MSRecyclerView.LoadingListener {

    private static final String ARG_PARAM1 = "param1";
    @Bind(R.id.mSRecyclerView)
    public MSRecyclerView mSRecyclerView;
    public static final int TYPE_LINEAR_LAYOUT = 1;
    BuzzDeflowerItemAdapter buzzDeflowerItemAdapter;
    private int type = TYPE_LINEAR_LAYOUT;
    /**
     * Starts as an empty bean so the adapter built in initView has data. Successful results
     * replace it.
     */
    private TokenBean.DeflowerBean deflowerBean = new TokenBean.DeflowerBean();
    private int isLogin = 0;
    private View viewout;

    public BuzzDeflowerFragment() {
        // Required empty public constructor
    }

    public static BuzzDeflowerFragment newInstance() {
        BuzzDeflowerFragment fragment = new BuzzDeflowerFragment();
        return fragment;
    }


    /**
     * Stores the type under "type", which onCreate reads back.
     */
    public static BuzzDeflowerFragment newInstance(int type) {
        BuzzDeflowerFragment fragment = new BuzzDeflowerFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Falls back to TYPE_LINEAR_LAYOUT when the arguments lack "type".
            type = getArguments().getInt("type", TYPE_LINEAR_LAYOUT);
        }

    }

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates a new fragment_deflower view on every call and keeps it in viewout.
        viewout = inflater.inflate(R.layout.fragment_deflower, container, false);
        return viewout;
    }


    @Override
    public void initView() {
        // The adapter is created once. Later results reach it through refreshDate, not through a
        // new adapter.
        buzzDeflowerItemAdapter = new BuzzDeflowerItemAdapter(mContext, deflowerBean);
        mSRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSRecyclerView.setLoadingListener(this);
        mSRecyclerView.setLoadingMoreEnabled(false);
        mSRecyclerView.noMoreLoading();
        mSRecyclerView.setAdapter(buzzDeflowerItemAdapter);
    }

    @Override
    public HttpBean reqServerBean() {

        return new HttpBean("task.list", getDesignerListReqBean(), new TokenBean.DeflowerBean());

    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only result code 0 with a non-null result updates the list. Code -1 only stops the
        // refresh and load-more indicators, and any other code does nothing. A 0 result must be a
        // DeflowerBean or the cast throws.
        if (resultCode == 0) {

            deflowerBean = (TokenBean.DeflowerBean) resultData;
            if (deflowerBean != null) {
                mSRecyclerView.setVisibility(View.VISIBLE);
                buzzDeflowerItemAdapter.refreshDate(deflowerBean);
                // Both completion calls are made because either refresh or load-more may have
                // started the request.
                mSRecyclerView.loadMoreComplete();
                mSRecyclerView.refreshComplete();
            }
        } else if (resultCode == -1) {
            mSRecyclerView.loadMoreComplete();
            mSRecyclerView.refreshComplete();
        }
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        return designerListReqBean;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the value stored under key "false" is "1", the list is reloaded. Otherwise, if
        // "deflower_fragment" is "1", it is set to "3" before MainAty starts, so later resumes
        // skip the launch until the flag is "1" again.
        if(SpUtil.getString("false","").equals("1")) {
            reqServer(defaultReqCode, new HttpBean("task.list", getDesignerListReqBean(), new TokenBean.DeflowerBean()));
        }else{
            if(SpUtil.getString("deflower_fragment","").equals("1")){
                SpUtil.putString("deflower_fragment","3");
                Intent intent=new Intent();
                intent.setClass(mContext,MainAty.class);
                // The static mFrom is set before startActivity, so it is in place when MainAty
                // starts.
                MainAty.mFrom="3";
                mContext.startActivity(intent);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated ViewBinder's unbind, which nulls mSRecyclerView.
        ButterKnife.unbind(this);
    }


   @Override
  public  void onRefresh(){
        // Sends the same request as onLoadMore. No page index is passed, so both fetch the whole
        // list again.
        reqServer(defaultReqCode, new HttpBean("task.list", getDesignerListReqBean(), new TokenBean.DeflowerBean()));
    }
   @Override
   public void onLoadMore(){
          reqServer(defaultReqCode, new HttpBean("task.list", getDesignerListReqBean(), new TokenBean.DeflowerBean()));
    }

}
