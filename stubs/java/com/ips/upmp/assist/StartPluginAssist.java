// Stand-in for the IPS (HuanXun) card-payment plugin: no plugin here, so the payment comes back unpaid (cancelled).
package com.ips.upmp.assist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartPluginAssist {
    /** pStatus the paying screen reads in onNewIntent: 9 failed, 10 paid, 11 cancelled */
    private static final String STATUS_CANCELLED = "11";

    public static void start_ips_plugin(Activity activity, Bundle payment) {
        Intent answer = new Intent(activity, activity.getClass());
        answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        answer.putExtra("pStatus", STATUS_CANCELLED);
        activity.startActivity(answer);
    }
}
