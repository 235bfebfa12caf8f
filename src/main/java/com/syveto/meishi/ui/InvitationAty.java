/*
 * Shows the member's invitation totals and invitation code, and lets the member share an
 * invitation link or open a dialog with the code and its QR image. initView sets the layout, binds
 * views and fills two rule texts. reqServerBean requests get.vip.invitation.data with an empty
 * body, and setData stores the reply in invitationBean and fills the four value views. showShare
 * and showDialog both return without effect until a successful reply has set invitationBean.
 */
package com.syveto.meishi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.DesignerListReqBean;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.InvitationBean;
import com.syveto.meishi.utils.DlgUtil;
import com.squareup.picasso.Picasso;

/**
 * 邀请好友.
 */

public class InvitationAty extends BaseAty1 implements View.OnClickListener {
    @Bind(R.id.tv_growth_value)
    TextView tvGrowthValue;
    @Bind(R.id.tv_integral_value)
    TextView tvIntegralValue;
    @Bind(R.id.tv_friend_value)
    TextView tvFriendValue;
    @Bind(R.id.btn_invitation)
    Button btnInvitation;
    @Bind(R.id.tv_code_value)
    TextView tvCodeValue;
    @Bind(R.id.tv_invitation_rule3)
    TextView tv_invitation_rule3;
    @Bind(R.id.tv_invitation_remind2)
    TextView tv_invitation_remind2;
    @Bind(R.id.tv_two_dimension_value)
    ImageView tvTwoDimensionValue;
    /**
     * Null until setData gets a zero result code; showShare and showDialog both check it before
     * doing anything.
     */
    private InvitationBean invitationBean;
    /**
     * Set only in the tv_Right branch of onClick.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The top-right view's click is handled by the tv_Right case in onClick.
        tvRight.setText(R.string.member_integral_details);
        //设置右上方文字内容.


    }

    @OnClick({R.id.tv_Right, R.id.btn_invitation, R.id.tv_two_dimension_value})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_Right:
                // Opens the invitation list and finishes this screen, so going back skips it.
                intent = new Intent(this, InvitationListAty.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_invitation:
                showShare();
                break;
            case R.id.tv_two_dimension_value:
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.aty_invitation);
        GrowingIO.getInstance().setPageName(this, "邀请好友");

        // Binding must come after setContentView and before the two setText calls below, which use
        // bound fields.
        ButterKnife.bind(this);
        // Html.fromHtml lets the second text carry a font color tag; this first text has no
        // markup.
        tv_invitation_rule3.setText( Html.fromHtml("3、每满5人奖励：注册1000成长值，开通会员2000成长值") );
        tv_invitation_remind2.setText( Html.fromHtml("<font " +
                "color=\"#dd9e70\">获成长值提升体验师等级</font> -尊享更优特权") );

    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.invitation.data", getDesignerListReqBean(), new InvitationBean());
    }

    @Override
    public void setData(int reqCode, int resultCode, Object resultData) {
        // Any nonzero result code leaves the views and invitationBean unchanged.
        if (resultCode == 0) {
            invitationBean = (InvitationBean) resultData;
            // Each getter result is trimmed directly, so a reply with any of these four values
            // null throws a NullPointerException here.
            tvGrowthValue.setText(invitationBean.getTotal_exp().trim());
            tvIntegralValue.setText(invitationBean.getTotal_integral().trim());
            tvFriendValue.setText(invitationBean.getTotal_invitation().trim());
            tvCodeValue.setText(invitationBean.getInvitation_code().trim());
        }
    }

    /**
     * 显示邀请码二维码对话框.
     */

    private void showDialog() {
        if (invitationBean == null) {
            return;
        }
        // DlgUtil supplies the window for the dlg_invaitation layout, and closing later goes
        // through DlgUtil.closeDlg rather than a dialog reference kept here.
        Window dlgWindow = DlgUtil.getDftDlgWindow(this, R.layout.dlg_invaitation);
        dlgWindow.setGravity(Gravity.CENTER);
        dlgWindow.setWindowAnimations(R.style.StyDlg);

        // 设置邀请码
        TextView invitationcodes = (TextView) dlgWindow.findViewById(R.id.tv_invitation_codes);
        String codesFormat = getString(R.string.dlg_invitation_codes);
        // The code comes from the text tvCodeValue shows, not from invitationBean, so it matches
        // what setData last displayed.
        String codes = String.format(codesFormat, tvCodeValue.getText().toString().trim());
        invitationcodes.setText(codes);
        ImageView close = (ImageView) dlgWindow.findViewById(R.id.close);
        ImageView twodimension = (ImageView) dlgWindow.findViewById(R.id.dlg_two_dimension);
        // Picasso loads the QR image asynchronously with the application context, so the dialog
        // can appear before the image does.
        Picasso.with(MeiShiApp.getInstance()).load(invitationBean.getQr_code_url()).into(twodimension);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * 分享的方法.
     */
    private void showShare() {
        if (invitationBean == null) {
            return;
        }
        // ShareSDK is initialised on every share, before the OnekeyShare panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle("LuxeHub：品质生活悦享平台");
        // 标题链接
        oks.setTitleUrl(invitationBean.getInvitation_code_url());
        // 分享文本
        oks.setText("Hi，分享福利啦！我已成为LuxeHub会员，正在享受免费戴珠宝、任性豪华游等会员特权。你也来加入吧，一起体验更多精彩礼遇！");
        // 链接
        oks.setUrl(invitationBean.getInvitation_code_url());
        // 评论
        oks.setComment("Hi，分享福利啦！我已成为LuxeHub会员，正在享受免费戴珠宝、任性豪华游等会员特权。你也来加入吧，一起体验更多精彩礼遇！");
        // 网站名称
        oks.setSite("LuxeHub：品质生活悦享平台");
        // 网站地址
        oks.setSiteUrl(invitationBean.getInvitation_code_url());
        // 分享网络图片
        oks.setImageUrl("http://img.example/public/114-B.png");
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Returns an empty body, so the invitation request carries no page or limit values.
     */
    @NonNull
    private DesignerListReqBean getDesignerListReqBean() {
        return new DesignerListReqBean();
    }
}
