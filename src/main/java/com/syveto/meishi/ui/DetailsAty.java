/*
 * Shows one product's details in a single tab and offers sharing. reqServerBean requests the
 * product whose id comes in the intent, and setData stores the result and builds one details
 * fragment. The share icon from getRightView shares only after that result has arrived.
 */
package com.syveto.meishi.ui;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseTabAty;
import com.syveto.meishi.base.MsApi;
import com.syveto.meishi.bean.DetailsBean;
import com.syveto.meishi.bean.DetailsPostBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.ui.view.Detail_Fragment_Page1;

import java.util.ArrayList;

/**
 * 详情
 */
public class DetailsAty extends BaseTabAty {
    private ArrayList<Fragment> fragments;
    private String[] strings = {"详情"};
    private DetailsBean detailsBean;
    private int mId = 0;

    @Override
    public View getRightView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.share);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps before a successful response are ignored, because showShare reads
                // detailsBean.
                if (detailsBean != null) {
                    showShare();
                }
            }
        });
        return imageView;
    }

    /**
     * Initialises the share SDK on each call, then fills the title, text, links and image from
     * detailsBean. Each link is MsApi.SHARE_URL followed by the product id, and the image is the
     * cover URL with /320x320 appended.
     */
    private void showShare() {

        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
       //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(detailsBean.getBrand() + "  " + detailsBean.getName());
        oks.setTitleUrl(MsApi.SHARE_URL+detailsBean.getId());
        oks.setText("HerClub，高品质生活会员中心");
        oks.setUrl(MsApi.SHARE_URL+detailsBean.getId());
        oks.setComment("HerClub，高品质生活会员中心");
        oks.setSite(detailsBean.getBrand() + "  " + detailsBean.getName());
        oks.setSiteUrl(MsApi.SHARE_URL+detailsBean.getId());
        oks.setImageUrl(detailsBean.getCover() + "/320x320");
        oks.show(this);
    }

    @Override
    public HttpBean reqServerBean() {
        mId = getIntent().getIntExtra("id", 0);
        DetailsPostBean bean = new DetailsPostBean();
        // Without an id extra, or with id 0, the request bean's id is left unset.
        if (mId != 0) {
            bean.setId(mId);
        }
        return new HttpBean("product.view.base", bean, new DetailsBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only a successful, non-null result builds the tab, and strings holds one title for the
        // one fragment built here.
        if (resultCode == 0) {
            detailsBean = (DetailsBean) resultData;
            if (detailsBean != null) {
                fragments = new ArrayList<>();
                fragments.add(Detail_Fragment_Page1.newInstance(detailsBean));
                setPageDate(fragments, strings);
            }
        }
    }
}
