// Stand-in for the Zhima credit SDK (com.android.moblie.zmxy): no Zhima app or page runs here, so an authorisation
// completes at once, handing back the params and sign the app passed, as the SDK's success callback does.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class CreditApp {

    /** Asks the credit service to authorise the user; here the user authorises at once (no score: the server has it). */
    public static void authenticate(Activity activity, String appId, String params, String sign,
                                    Map<String, String> extParams, ICreditListener listener) {
        Bundle result = new Bundle();
        result.putString("params", params);
        result.putString("sign", sign);
        listener.onComplete(result);
    }

    /** Results of screens the credit SDK started; it starts none here. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
