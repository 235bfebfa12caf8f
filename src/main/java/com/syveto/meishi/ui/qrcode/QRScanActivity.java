/*
 * Scanner screen built on CaptureActivity: on each resume it calls PayCallUtil.checkPayPwdState
 * unless the app reports isHandChecked. Each decoded code opens QRScanResultActivity with the text
 * in the "QRCode" extra.
 */
package com.syveto.meishi.ui.qrcode;

import android.content.Intent;
import android.view.SurfaceHolder;

import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.utils.PayCallUtil;
import com.zxing.activity.CaptureActivity;

public class QRScanActivity extends CaptureActivity implements SurfaceHolder.Callback {

    @Override
    protected void onResume() {
        super.onResume();
        if(!MeiShiApp.getInstance().isHandChecked()){
            PayCallUtil.checkPayPwdState(this,"");
        }
    }

    @Override
    public void onScanSuccess(String code) {
        Intent intent = new Intent(this,QRScanResultActivity.class);
        intent.putExtra("QRCode",code);
        startActivity(intent);
    }
}
