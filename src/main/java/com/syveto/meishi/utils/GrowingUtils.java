/*
 * Copies seven stored user values from SharedPreferencesUtil into GrowingIO's custom slots CS1 to
 * CS7 under fixed names. A missing user_id becomes "1", and every missing string value becomes "".
 */
package com.syveto.meishi.utils;

import com.growingio.android.sdk.collection.GrowingIO;

public class GrowingUtils {


    public static void setGrowingIOCS(SharedPreferencesUtil SpUtil){
        GrowingIO growingIO = GrowingIO.getInstance();
        // The long is turned into a string by appending "", so a stored id of 42 is sent as "42".
        growingIO.setCS1("user_id", SpUtil.getLong("user_id", 1) + "");
        growingIO.setCS2("user_vip", SpUtil.getString("vip_state", ""));
        growingIO.setCS3("user_vip_level", SpUtil.getString("vip_level", ""));
        growingIO.setCS4("user_certification", SpUtil.getString("is_certification", ""));
        growingIO.setCS5("user_vip_credit", SpUtil.getString("is_carded", ""));
        growingIO.setCS6("user_vip_exp", SpUtil.getString("current_exp", ""));
        growingIO.setCS7("user_vip_hcoin", SpUtil.getString("h_coin", ""));
    }


}
