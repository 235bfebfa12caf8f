/*
 * Placeholder second page for the detail screen that meets the BaseTabFragment contract without
 * doing any work: no view, no request, no data handling.
 */
package com.syveto.meishi.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syveto.meishi.base.BaseTabFragment;
import com.syveto.meishi.bean.HttpBean;

public class Detail_Fragment_Page2 extends BaseTabFragment {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment Detail_Fragment_Page2.
     */
    public static Detail_Fragment_Page2 newInstance() {
        // Takes no arguments, so nothing is put into a Bundle, unlike
        // Detail_Fragment_Page1.newInstance.
        Detail_Fragment_Page2 fragment = new Detail_Fragment_Page2();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, so this fragment supplies no layout of its own.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public HttpBean reqServerBean() {
        // A null request bean means this page never asks the server for data.
        return null;
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {

    }
}
