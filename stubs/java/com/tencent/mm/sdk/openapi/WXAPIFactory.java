// Stand-in for the old WeChat SDK's WXAPIFactory: WeChat is not installed here, so every payment comes back unpaid.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wxapi.stub.errCode";
    /** errCode of a payment the user did not make (cancelled) */
    private static final int ERR_USER_CANCEL = -2;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
            }

            /** A payment goes back, unpaid, to the app's WXPayEntryActivity, as WeChat would answer it. */
            @Override
            public void sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return;
                }
                Intent answer = new Intent();
                answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                if (!(context instanceof Activity)) {
                    answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(answer);
            }

            @Override
            public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
                handler.onResp(resp);
            }
        };
    }
}
