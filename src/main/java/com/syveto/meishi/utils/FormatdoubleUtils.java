/*
 * Parses a numeric string and rounds it half-up to two decimals: "3.145" gives 3.15.
 */
package com.syveto.meishi.utils;

import java.math.BigDecimal;

public class FormatdoubleUtils {



    public static double getMoney(String s){
        double money=Double.parseDouble(s);
        BigDecimal b=BigDecimal.valueOf(money);
        return b. setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
    }


}
