/*
 * Screen that sets its title from the intent's "title" extra and hands the "title", "key" and
 * "value" extras to its view. It does this only when NetWorkUtil.getAPNType reports something
 * other than -1.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.syveto.meishi.base.ActivityPresenter;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.view.HomeListView2;
import com.syveto.meishi.utils.NetWorkUtil;

public class HomeListAty extends ActivityPresenter<HomeListView2> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        // When getAPNType returns -1, mView.init is never called and the view gets none of the
        // extras.
        if (NetWorkUtil.getAPNType(MeiShiApp.getInstance()) != -1) {
            mView.init(getIntent().getStringExtra("title"),
                    getIntent().getStringExtra("key"),
                    getIntent().getStringExtra("value"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
