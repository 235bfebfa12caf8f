// Stand-in for the Zhima credit SDK: no credit service is reachable, so an authorisation always answers an error.
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class CreditApp {

    /** Asks the credit service to authorise the user; here it answers onError, never a result or a score. */
    public static void authenticate(Activity activity, String appId, String params, String sign,
                                    Map<String, String> extParams, ICreditListener listener) {
        Bundle error = new Bundle();
        error.putString("error", "credit service not available");
        listener.onError(error);
    }

    /** Results of screens the credit SDK started; it starts none here. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
