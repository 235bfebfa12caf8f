/*
 * Runs the wallet entry of the 我的 screen against the test server: the balance sits behind a
 * gesture check, and a first visit sets a pay password and then a gesture. MeiShiApp's
 * isHandChecked flag is read as the state of that gate. Each test uses its own phone number.
 * waitFor polls for screen text, toasts and dialogs that do not change at once.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.HandPasswordActivity;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.UpdatePayPwdAty;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The wallet from 我的 → 钱包: balance, the gesture/pay-password gate. */
public class WalletTest extends OrderWalletTestBase {

    @Test
    public void walletHomeShowsBalanceAfterGestureCheck() throws Exception {
        walletUser("13500000101", 88.5);
        MyPayAty pay = openWallet("12369");
        assertTrue(MeiShiApp.getInstance().isHandChecked());
        // The 88.5 yuan given to walletUser must show with two decimals, and waitFor polls because
        // the balance appears only once the screen has it.
        waitFor("balance", () -> "88.50".equals(text(pay, R.id.total_money)));
        assertFalse(pay.isFinishing());
    }

    /** A wrong gesture keeps the wallet locked; leaving the check closes the wallet screens. */
    @Test
    public void walletStaysLockedUntilGestureMatches() throws Exception {
        walletUser("13500000102", 0);
        MyPayAty pay = (MyPayAty) fromMine(R.id.ll_Pay);
        // Without a passed gesture check, the wallet opens the gesture screen over itself at once.
        Activity hand = next(pay);
        assertTrue(hand instanceof HandPasswordActivity);
        drawGesture(hand, "1235");
        waitFor("refused", () -> "密码错误".equals(text(hand, R.id.tv_hand_tip)));
        // Two points are under the four-point minimum, so the tip changes with no wait, unlike the
        // refused gesture above.
        drawGesture(hand, "12");
        assertEquals("至少连接4个点，请重新绘制", text(hand, R.id.tv_hand_tip));
        assertFalse(MeiShiApp.getInstance().isHandChecked());
        // Backing out of the check finishes the wallet as well, so the balance screen is not left
        // open.
        click(hand, R.id.rl_Left);
        assertTrue(hand.isFinishing());
        assertTrue(pay.isFinishing());
    }

    /**
     * No pay password: the wallet sends to the screen that sets one (set there as in AccountSecurityTest); with one but no
     * gesture, the gesture screen asks for the pay password, then has a gesture drawn twice.
     */
    @Test
    public void firstVisitSetsPayPasswordThenGesture() throws Exception {
        String phone = "13500000103";
        String token = login(phone, "abc12345");
        Activity set = next(fromMine(R.id.ll_Pay));
        assertTrue(set instanceof UpdatePayPwdAty);
        assertEquals("请设置支付密码", toast());
        assertEquals("设置支付密码", text(set, R.id.tv_Title));

        // Only the pay password is set now, with null as the last argument, which sends the next
        // visit to the gesture set-up.
        walletPasswords(token, phone, "pay123456", null);
        MyPayAty pay = (MyPayAty) fromMine(R.id.ll_Pay);
        Activity hand = next(pay);
        assertEquals("设置手势密码", text(hand, R.id.tv_Title));
        waitFor("pay password asked", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        View ask = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        type(ask, R.id.pwdTxt, "wrong0000");
        click(ask, R.id.confirmBtn);
        waitFor("wrong pay password", () -> "密码错误".equals(toast()));
        // The refused password leaves the dialog open, so the same view takes the second try.
        type(ask, R.id.pwdTxt, "pay123456");
        click(ask, R.id.confirmBtn);
        waitFor("gesture grid enabled", () -> "请绘制手势密码，至少连接4个点".equals(text(hand, R.id.tv_hand_tip)));
        drawGesture(hand, "14789");
        assertEquals("请再次绘制手势密码", text(hand, R.id.tv_hand_tip));
        drawGesture(hand, "14789");
        waitFor("gesture saved", hand::isFinishing);
        assertTrue(MeiShiApp.getInstance().isHandChecked());
        // The server reports the stored pay password masked as six stars.
        assertEquals("******", wallet("pwdAction/findPassworByUserid", token, "").getAsJsonObject("data").get("password").getAsString());
        assertFalse(pay.isFinishing());
    }
}
