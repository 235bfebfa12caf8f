// Stand-in for the camera QR scanner screen: there is no camera here, so it closes at once with RESULT_CANCELED.
package com.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;

public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Called with the text of a decoded code; never called here, as nothing is scanned. */
    public void onScanSuccess(String code) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
