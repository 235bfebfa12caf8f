/*
 * Fragment that inflates its layout once and, when setData is called, sends the
 * querySocialCircleList request through WebQuery, with the reply parsed into BaseEntity by a
 * ResultCallBack.
 */
package com.syveto.meishi.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.HttpBean;
import com.hyphenate.chatui.SzUrlConstans;
import com.hyphenate.chatui.entity.BaseEntity;
import com.hyphenate.chatui.net.ResultCallBack;
import com.hyphenate.chatui.net.WebQuery;
import com.junge.msrecycleview.view.MSRecyclerView;

public class MeiXiuFragment extends BaseTabFragment {


    private View mCacheView = null;
    @Bind(R.id.imagebutton_publish)
    ImageButton mImagebuttonPublish;
    @Bind(R.id.recyclerView_circle_class)
    RecyclerView mRecyclerViewCircleClass;
    @Bind(R.id.recyclerView_content)
    MSRecyclerView mRecyclerViewContent;

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so repeated getView calls return the same View and the
        // layout is inflated at most once per fragment instance; attachToRoot is false, so
        // container only supplies layout parameters.
        if (mCacheView == null) {
            mCacheView = inflater.inflate(R.layout.fragment_meixiu_main_layout, container, false);
        }
        return mCacheView; 
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // The reply is parsed as BaseEntity and handed to the three callbacks below.
        WebQuery wq = new WebQuery(SzUrlConstans.querySocialCircleList, new ResultCallBack<BaseEntity>(BaseEntity.class) {
            @Override
            public void onSuccess(BaseEntity entity) {

            }

            @Override
            public void onError(int code) {

            }

            @Override
            public void onCompleted() {

            }
        });
        wq.querySocialCircleList();
    }

    @Override
    public HttpBean reqServerBean() {
        return null;
    }

}
