/*
 * Shows a designer's introduction items in a vertical RecyclerView and answers the outer header's
 * scroll questions on its behalf. newInstance stores the list in the arguments, onCreate reads it
 * back, and onCreateView binds it to the adapter. canScrollVertically and onFlingOver act only
 * once that view exists.
 */
package com.syveto.meishi.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.R;
import com.syveto.meishi.adapter.desin_dec_adapter;
import com.syveto.meishi.bean.Intro;

import java.io.Serializable;
import java.util.List;

/**
 * 设计师主页 "介绍" 页: the designer's introduction pictures, one under the other.
 */
public class designerRecommendFragment extends BaseFragment {

    private static final String ARG_INTRO = "intro";
    private List<Intro> introList;
    private RecyclerView recyclerView;

    public static designerRecommendFragment newInstance(List<Intro> introList) {
        designerRecommendFragment fragment = new designerRecommendFragment();
        Bundle args = new Bundle();
        // The cast requires a List that is also Serializable, such as ArrayList. Keeping it in the
        // arguments lets the system re-create the fragment with the same list.
        args.putSerializable(ARG_INTRO, (Serializable) introList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // introList stays null when no arguments were set, and the adapter then receives null.
            introList = (List<Intro>) getArguments().getSerializable(ARG_INTRO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgt_designer_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_designer_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new desin_dec_adapter(getActivity(), introList));
        return view;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false before onCreateView, so the outer header keeps the scroll until the list
        // exists.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

    @Override
    public void onFlingOver(int y, long duration) {
        if (recyclerView != null) {
            // The remaining fling distance y continues as a smooth scroll of the list. Nothing
            // happens before the view exists.
            recyclerView.smoothScrollBy(0, y);
        }
    }
}
