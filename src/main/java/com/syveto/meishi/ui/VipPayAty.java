/*
 * Shows the yearly price of grade 1 and pays it through WeChat. reqServerBean supplies the
 * get.vip.interests request, and setData scans its list reply for the grade-1 entry, shows the
 * amount and enables the pay button. A tap sends pay.openVip.app for 12 months at level 1 with
 * that amount. Its reply, under REQ_PAY, becomes a PayReq that goes to the WeChat app. Both
 * replies arrive in setData and are told apart by reqCode.
 */
package com.syveto.meishi.ui;

import android.view.View;
import android.widget.TextView;

import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty1;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.bean.HttpBean;
import com.syveto.meishi.bean.MemberDesbean;
import com.syveto.meishi.bean.OpenVipPayBean;
import com.syveto.meishi.bean.WenXinBean;
import com.syveto.meishi.utils.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 支付会员费开通会员: shows the level-1 yearly fee (get.vip.interests) and pays it with WeChat
 * (pay.openVip.app, as the membership banner does). A paid result closes this page
 * (WXPayEntryActivity → finishAllPayActivity); the server decides the membership.
 */
public class VipPayAty extends BaseAty1 {

    private static final int REQ_PAY = 1;
    private TextView tvMoney;
    private View btnPay;
    /**
     * Set only from the grade-1 entry. The button stays disabled until then, so no pay request
     * goes out with the default of 0.
     */
    private int payMoney;

    @Override
    public void initView() {
        setContentView(R.layout.aty_vip_pay);
        setTitle(getString(R.string.scr_vip_pay_title));
        MeiShiApp.getInstance().addPayActivity(this);
        tvMoney = (TextView) findViewById(R.id.tv_vip_pay_money);
        btnPay = findViewById(R.id.btn_vip_pay);
        // Stays disabled if the list has no grade-1 entry with an open type.
        btnPay.setEnabled(false);
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipPayBean openVipPayBean = new OpenVipPayBean();
                openVipPayBean.setPaytype(1);
                openVipPayBean.setMonth(12);
                openVipPayBean.setLevel(1);
                openVipPayBean.setMoney(payMoney);
                reqServer(REQ_PAY, new HttpBean("pay.openVip.app", openVipPayBean, new WenXinBean()));
            }
        });
    }

    @Override
    public HttpBean reqServerBean() {
        return new HttpBean("get.vip.interests", null, new MemberDesbean());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setData(int reqCode, int status, Object data) {
        // A failed or empty reply to either request ends here with a toast. After a failed pay
        // request the button stays enabled for another try.
        if (status != SUCECESS || data == null) {
            ToastUtil.showCenterTst(this, getString(R.string.scr_load_failed));
            return;
        }
        if (reqCode == REQ_PAY) {
            WenXinBean wenXinBean = (WenXinBean) data;
            PayReq req = new PayReq();
            req.appId = wenXinBean.getAppid();
            req.partnerId = wenXinBean.getPartnerid();
            req.prepayId = wenXinBean.getPrepayid();
            req.nonceStr = wenXinBean.getNoncestr();
            req.timeStamp = wenXinBean.getTimestamp();
            req.packageValue = wenXinBean.get_package();
            req.sign = wenXinBean.getSign();
            req.extData = "app data";
            MeiShiApp.A_PAYREQ = req;
            // The API object is created with the app id from the server's reply and registered
            // with it before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(this, req.appId);
            api.registerApp(req.appId);
            api.sendReq(req);
            return;
        }
        // Any reqCode other than REQ_PAY is treated as the list reply. Each grade-1 entry with an
        // open type overwrites the amount, so if the list held two, the later one wins.
        for (MemberDesbean bean : (List<MemberDesbean>) data) {
            if (bean.getGrade() == 1 && bean.getOpen_type() != null) {
                payMoney = bean.getOpen_type().getPay();
                tvMoney.setText(getString(R.string.scr_vip_pay_money, payMoney));
                btnPay.setEnabled(true);
            }
        }
    }
}
