/*
 * Welfare screen. initView inflates its layout and binds the views through the ButterKnife binder.
 * reqServerBean describes a "get.vip.invitation.data" request, sending an empty
 * DesignerListReqBean and using an InvitationBean as the response type. setData keeps the parsed
 * result.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.InvitationBean;

/**
 * 福利专区
 */
public class WelfareAty extends BaseAty1 implements View.OnClickListener {

    @Bind(R.id.tv_status1)
    TextView tv_status1;
    @Bind(R.id.tv_status2)
    TextView tv_status2;
    @Bind(R.id.tv_status3)
    TextView tv_status3;

    private InvitationBean invitationBean;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @OnClick({R.id.ll_welfare1, R.id.ll_welfare12, R.id.ll_welfare3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_welfare1:
                break;
            case R.id.ll_welfare12:
                break;
            case R.id.ll_welfare3:

                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_welfare);
        // Binding must come after setContentView, because the binder looks up views such as
        // tv_status1 in the content that setContentView creates.
        ButterKnife.bind(this);
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.invitation.data", getDesignerListReqBean(), new InvitationBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Only resultCode 0 stores the result. Any other code leaves invitationBean as it was,
        // which is null until the first successful response.
        if (resultCode == 0) {
            invitationBean = (InvitationBean) resultData;
        }
    }

    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        DesignerListReqBean designerListReqBean = new DesignerListReqBean();
        return designerListReqBean;
    }
}
