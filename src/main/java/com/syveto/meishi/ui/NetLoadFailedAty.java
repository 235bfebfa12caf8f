/*
 * Shows a fixed failure page with a single reload button. Each tap checks connectivity again, so
 * the user can turn on Wi-Fi or mobile data and retry without reopening the page.
 */
package com.syveto.meishi.ui;

import android.os.Bundle;
import android.view.View;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.NetWorkUtil;
import com.syveto.meishi.utils.ToastUtil;

/**
 * 网络加载失败: shown when a page finds no network; "重新加载" goes back once there is one.
 */
public class NetLoadFailedAty extends BaseAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_net_load_failed);
        setTitle(getString(R.string.scr_net_failed_title));
        findViewById(R.id.btn_net_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetWorkUtil.isNetworkConnected(NetLoadFailedAty.this)) {
                    // Closing the page shows the screen beneath it again. Staying on this page
                    // only makes sense while there is still no network.
                    finish();
                } else {
                    // Without a network the page stays open, and the centered toast explains why
                    // nothing happened.
                    ToastUtil.showCenterTst(NetLoadFailedAty.this, getString(R.string.scr_net_failed_tip));
                }
            }
        });
    }
}
