/*
 * Exercises wallet payments end to end: showing a pay code that a collector scans, scanning a
 * merchant's code, collecting from someone else's pay code, and payments or top-ups that are
 * refused or cancelled. The wallet API is called directly with wallet() to act as the other party,
 * while the screens under test are walked through with click, type and follow. payAmount covers
 * the two screens after a scan, amount then pay password, and bills() reads the trade records.
 * Each test ends on balance() figures, so a payment counts only if the server moved the money.
 */
package com.syveto.meishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syveto.meishi.ui.HuanXunPayActivity;
import com.syveto.meishi.ui.MyInputMoneyAty;
import com.syveto.meishi.ui.MyPayAty;
import com.syveto.meishi.ui.MyPayMoneyAty;
import com.syveto.meishi.ui.MyRechargeMoneyAty;
import com.syveto.meishi.ui.qrcode.QRGenerateActivity;
import com.syveto.meishi.ui.qrcode.QRScanActivity;
import com.syveto.meishi.ui.qrcode.QRScanResultActivity;
import com.syveto.meishi.utils.MD5Util;
import com.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Paying from the wallet: the pay code, scanning a merchant's code, and payments that must not go through. */
public class WalletPayTest extends OrderWalletTestBase {

    /** Enters the amount, then the pay password, on the two pay screens that follow a scan. */
    private static Activity payAmount(Activity input, String amount, String pwd) throws Exception {
        // Fails at once if the scan led anywhere but the amount screen.
        assertTrue(input instanceof MyInputMoneyAty);
        // Waits for the balance line so the amount screen has loaded before typing.
        waitFor("balance shown", () -> text(input, R.id.availableBalance).startsWith("可用余额:"));
        assertShown(input, R.id.pay_money);
        type(input, R.id.pay_money, amount);
        click(input, R.id.confirmPayBtn);
        Activity payMoney = follow(input);
        assertTrue(payMoney instanceof MyPayMoneyAty);
        assertShown(payMoney, R.id.pay_money);
        // With a null password the caller is left on the password screen to act itself.
        if (pwd != null) {
            type(payMoney, R.id.pay_pwd, pwd);
            click(payMoney, R.id.confirmPayBtn);
        }
        return payMoney;
    }

    private static JsonArray bills(String token) throws Exception {
        // The records arrive as a JSON string inside data, so that string is parsed again to reach
        // list.
        String data = wallet("account/tradeRecordList", token, "&pageIndex=1&pageSize=20").get("data").getAsString();
        return JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("list");
    }

    @Test
    public void payCodeScannedByCollectorIsPaidFromBalance() throws Exception {
        // The collector logs in first; walletUser then sets up the payer, whose balance token
        // refers to.
        String collectorToken = login("13500000112", "abc12345");
        walletUser("13500000111", 100);
        MyPayAty pay = openWallet("12369");
        click(pay, R.id.pay_btn);
        Activity code = follow(pay);
        assertTrue(code instanceof QRGenerateActivity);
        // 23 characters after trimming is the code as shown, with its spaces; the spaces are
        // removed before it is sent.
        waitFor("pay code", () -> text(code, R.id.inputCode).trim().length() == 23);
        // the collector scans the code with their own app
        wallet("defray/scanOrder", collectorToken, "&imageCode=" + text(code, R.id.inputCode).replace(" ", ""));
        // Three seconds of looper time let the code screen's status question run and see the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 12.5 paid from 100: 87.50 left for the payer and 12.50 credited to the collector.
        Activity payMoney = payAmount(next(code), "12.5", "pay123456");
        waitFor("paid", () -> "支付成功!".equals(toast()));
        assertTrue(payMoney.isFinishing());
        assertEquals("87.50", balance(token));
        assertEquals("12.50", balance(collectorToken));
    }

    /** Leaving the pay code and coming back while its status question is on its way: one pay screen opens once scanned. */
    @Test
    public void payCodeLeftMidQueryOpensOnePayScreen() throws Exception {
        String collectorToken = login("13500000120", "abc12345");
        walletUser("13500000119", 100);
        MyPayAty pay = openWallet("12369");
        click(pay, R.id.pay_btn);
        // Built with a controller so the screen can be paused and resumed by hand.
        ActivityController<QRGenerateActivity> c = Robolectric.buildActivity(QRGenerateActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup();
        QRGenerateActivity code = c.get();
        waitFor("pay code", () -> text(code, R.id.inputCode).trim().length() == 23);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the first status question goes out
        // Paused and resumed while that first question is still outstanding.
        c.pause().resume();
        wallet("defray/scanOrder", collectorToken, "&imageCode=" + text(code, R.id.inputCode).replace(" ", ""));
        // Each check advances the looper by a second so the status questions keep going until a
        // pay screen starts.
        waitFor("pay screen", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(code).peekNextStartedActivity() != null;
        });
        assertTrue(follow(code) instanceof MyInputMoneyAty);
        Thread.sleep(1000); // a second poll's answer would be in by now
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(1000);
        idle();
        // After another full poll cycle no second pay screen may have been started.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void scanMerchantCodeAndPayFromBalance() throws Exception {
        walletUser("13500000113", 30);
        MyPayAty pay = openWallet("12369");
        click(pay, R.id.scan_btn);
        QRScanActivity scan = (QRScanActivity) follow(pay);
        scan.onScanSuccess("syveto://merchant.m1"); // what the camera hands over once it has read the code
        Activity result = follow(scan);
        assertTrue(result instanceof QRScanResultActivity);
        // The result screen goes on to the amount screen for this merchant.
        Activity input = next(result);
        assertEquals("美实咖啡", text(input, R.id.product_name));
        payAmount(input, "18", "pay123456");
        waitFor("paid", () -> "支付成功!".equals(toast()));
        // 30 − 18 = 12.00 left.
        assertEquals("12.00", balance(token));
        // The newest record, at index 0, names the merchant.
        assertEquals("付款给美实咖啡", bills(token).get(0).getAsJsonObject().get("remark").getAsString());
    }

    /** Scanning someone's pay code collects their payment: the payer's name, "waiting", then "paid" once they pay. */
    @Test
    public void scanPayCodeCollectsPayment() throws Exception {
        String payerPhone = "13500000117";
        String payer = login(payerPhone, "abc12345");
        // The payer gets a pay password and then 40 from the back office.
        walletPasswords(payer, payerPhone, "pay123456", null);
        backOffice.recharge(payerPhone, 40);
        // The collecting user starts at 0 and is the one whose wallet is opened.
        walletUser("13500000118", 0);
        MyPayAty pay = openWallet("12369");
        JsonObject code = wallet("defray/addOrder", payer, "").getAsJsonObject("data"); // the payer shows a pay code
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(pictures, "paycode.png"))) { // the scanner reads this picture
            EncodingHandler.createQRCode(code.get("qrcode").getAsString(), 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(pay, R.id.scan_btn);
        QRScanActivity scan = (QRScanActivity) follow(pay);
        // No onScanSuccess call this time: the scan screen reads the saved picture itself.
        Activity result = follow(scan);
        waitFor("scanned", () -> "扫描成功，等待付款!".equals(text(result, R.id.error_tip)));
        wallet("defray/surePayOrder", payer, "&orderType=1&payType=1&amount=15&orderNo=" + code.get("orderNo").getAsString()
                + "&payPassword=" + MD5Util.string2MD5("pay123456")); // the payer enters the amount and pays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("paid", () -> "支付成功！".equals(text(result, R.id.error_tip)));
        // 15 moved from 40: the collector has 15.00 and the payer 25.00.
        assertEquals("15.00", balance(token));
        assertEquals("25.00", balance(payer));
    }

    /** Wrong pay password, too little balance, an unknown code and WeChat (which never pays here) leave the balance as it was. */
    @Test
    public void refusedPaymentsLeaveBalanceUnpaid() throws Exception {
        walletUser("13500000114", 30);
        openWallet("12369");
        // A code matching no known form is reported on the result screen, and no pay screen
        // follows.
        Activity unknown = start(QRScanResultActivity.class, new Intent().putExtra("QRCode", "hello"));
        assertEquals("不能识别该编码!", text(unknown, R.id.error_tip));

        Activity result = start(QRScanResultActivity.class, new Intent().putExtra("QRCode", "syveto://merchant.m2"));
        // 50 against a balance of 30: the wrong password is refused first, then the right one
        // fails on the balance.
        Activity payMoney = payAmount(next(result), "50", "wrong0000");
        waitFor("wrong password", () -> "密码错误".equals(toast()));
        type(payMoney, R.id.pay_pwd, "pay123456");
        click(payMoney, R.id.confirmPayBtn);
        waitFor("too little", () -> "余额不足".equals(toast()));
        // Both refusals keep the password screen open.
        assertFalse(payMoney.isFinishing());

        click(payMoney, R.id.wx_pay);
        assertWeChatPayCancelled(payMoney);
        assertFalse(payMoney.isFinishing());
        assertEquals("30.00", balance(token));
        // A single record, so none of the refused attempts was recorded.
        assertEquals(1, bills(token).size());
    }

    /** 余额 → 充值: Alipay is not offered; WeChat is asked to pay, answers "cancelled", and the balance stays as it was. */
    @Test
    public void rechargeThroughWeChatStaysUnpaid() throws Exception {
        walletUser("13500000115", 5);
        MyPayAty pay = openWallet("12369");
        click(pay, R.id.sum_money);
        Activity money = follow(pay);
        // The balance screen loads asynchronously; 5.00 shows once it has.
        waitFor("balance", () -> "5.00".equals(text(money, R.id.total_money)));
        click(money, R.id.rechargeMoney);
        Activity recharge = follow(money);
        type(recharge, R.id.rechargemoney_et_inputmoneycount, "50");
        assertShown(recharge, R.id.rechargemoney_et_inputmoneycount);
        // Tapping recharge before choosing WeChat gives the not-supported toast and starts
        // nothing.
        click(recharge, R.id.rechargeMoney);
        assertEquals("暂不支持支付宝支付", toast());
        click(recharge, R.id.wx_pay);
        click(recharge, R.id.rechargeMoney);
        assertWeChatPayCancelled(recharge);
        assertFalse(recharge.isFinishing());
        // The cancelled WeChat request leaves the balance at 5.00.
        assertEquals("5.00", balance(token));
    }

    /** 充值 by card (IPS): a card number of the wrong length is refused; the plugin answers "cancelled": 充值失败, nothing paid. */
    @Test
    public void rechargeByCardStaysUnpaid() throws Exception {
        walletUser("13500000116", 0);
        openWallet("12369");
        // Opened directly after the wallet, without passing through the balance screen.
        Activity recharge = start(MyRechargeMoneyAty.class, new Intent());
        type(recharge, R.id.rechargemoney_et_inputmoneycount, "20");
        click(recharge, R.id.hx_pay);
        click(recharge, R.id.rechargeMoney);
        // The card route starts its screen asynchronously.
        waitFor("card payment", () -> shadowOf(recharge).peekNextStartedActivity() != null);
        // Built with setup() so the plugin's answer can later be delivered to this same instance
        // with newIntent.
        ActivityController<HuanXunPayActivity> c = Robolectric.buildActivity(HuanXunPayActivity.class,
                shadowOf(recharge).getNextStartedActivity()).setup();
        HuanXunPayActivity card = c.get();
        // The amount 20 shows as 20.0.
        assertEquals("待支付20.0", text(card, R.id.huanxunpay_tv_paycount));
        // Four digits fall outside the 14 to 19 the screen accepts.
        type(card, R.id.huanxunpay_et_bankcard, "6222");
        click(card, R.id.huanxunpay_btn_commit);
        waitFor("card refused", () -> "请输入14-19位之间的数字".equals(toast()));
        // Sixteen digits pass the check, and the plugin is started.
        type(card, R.id.huanxunpay_et_bankcard, "6222020200112233");
        click(card, R.id.huanxunpay_btn_commit);
        waitFor("plugin answer", () -> shadowOf(card).peekNextStartedActivity() != null);
        c.newIntent(shadowOf(card).getNextStartedActivity()); // the plugin answers to the single-top pay screen
        idle();
        assertEquals("充值失败", toast());
        // A cancelled card payment closes the screen and leaves the balance at 0.00.
        assertTrue(card.isFinishing());
        assertEquals("0.00", balance(token));
    }
}
