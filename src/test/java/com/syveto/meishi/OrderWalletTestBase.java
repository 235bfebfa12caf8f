package com.syveto.meishi;

import android.app.Activity;

import com.syveto.meishi.ui.MyPayAty;

/** Helpers of the order and wallet tests: wallet users, the balance, and the wallet opened past its gesture check. */
public abstract class OrderWalletTestBase extends AppTestBase {
    /** The user of the last walletUser(…). */
    protected String token;

    /** A logged-in user with the pay password pay123456 and the gesture 12369, topped up by the given yuan (if any). */
    protected String walletUser(String phone, double yuan) throws Exception {
        token = login(phone, "abc12345");
        walletPasswords(token, phone, "pay123456", "12369");
        if (yuan > 0) backOffice.recharge(phone, yuan);
        return token;
    }

    protected static String balance(String token) throws Exception {
        return wallet("account/info", token, "").getAsJsonObject("data").get("availableBalance").getAsString();
    }

    /** 我的 → 钱包 (ll_Pay): MyPayAty, with the gesture check it opens passed by drawing the gesture. */
    protected MyPayAty openWallet(String gesture) throws Exception {
        MyPayAty pay = (MyPayAty) fromMine(R.id.ll_Pay);
        Activity hand = next(pay);
        drawGesture(hand, gesture);
        waitFor("gesture accepted", hand::isFinishing);
        return pay;
    }
}
