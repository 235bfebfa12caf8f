/*
 * Static helpers for the wallet's password and account requests, plus two screen flows built on
 * them. Each request method builds form parameters that start with the session token from
 * MeiShiApp and sends them to a wallet API path appended to a server base URL. The base URL comes
 * from the "meishi.server" system property or a built-in default. popPayPwdInputDialog and
 * checkPayPwdState first fetch the user's password record. Depending on what is set, they either
 * open a payment-password dialog whose confirm button verifies the entry on the server, or start a
 * setup activity. Both flows open the shared DlgUtil loading dialog before a request and close it
 * in onFinish.
 */
package com.syveto.meishi.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.MeiShiApp;
import com.syveto.meishi.ui.HandPasswordActivity;
import com.syveto.meishi.ui.UpdatePayPwdAty;

import okhttp3.Headers;

public class PayCallUtil {
    /**
     * 1:支付密码
     * 2：手势密码
     * 3：指纹密码
     */
    public enum PayChangeType {
        /**
         * The numeric codes match the pwdType values the server expects: payPwdType is sent as "1"
         * and handGesturePwdType as "2".
         */
        payPwdType(1),
        handGesturePwdType(2),
        fingerPwdType(3);

        private int nCode;

        private PayChangeType(int _nCode) {
            nCode = _nCode;
        }

        /**
         * Returns the bare code rather than the constant name, so it can be passed directly as a
         * pwdType form value. For example, handGesturePwdType yields "2".
         */
        @Override
        public String toString() {
            return String.valueOf(nCode);
        }
    }

    /**
     * An account record carried in UserPayResult.data. The balance fields are strings, not numeric
     * types.
     */
    public static class UserPayInfo
    {
        public String id;
        public String name;
        public String avater;
        public String mobile;
        public int type;
        public String availableBalance; //可用余额
        public String balanceTotal; //余额total
        public String freezingBalance; //冻结余额
        public String nickname;
        public String createTime;
        public String updateTime;
        public String state;
    }

    public static class UserPayResult {
        public int code;
        public String msg;
        public UserPayInfo data;
    }

    /**
     * A password record. An empty payPassword means no payment password is set, and both flows
     * below branch on it. checkPayPwdState also treats an empty password as no gesture password.
     */
    public static class PwdItem {
        public String password;
        public String payPassword;
    }

    public static class PwdResult {
        public int code;
        public String msg;
        public PwdItem data;
    }

    /**
     * A minimal code-and-message reply, used by the dialog's password check.
     */
    public static class Result {
        public int code;
        public String msg;
    }

    /**
     * Shows the loading dialog and verifies the entered payment password through the public
     * authenticaionPwd overload. On code 200 it runs checkSuccess and closes the input dialog. Any
     * other code shows the server message and leaves the dialog open, except code 902, which also
     * cancels it.
     */
    private static void authenticaionPwd(Context context, Dialog dialog, String pwd1, Runnable checkSuccess) {
        DlgUtil.loadingDataDlg(context);
        PayCallUtil.authenticaionPwd(pwd1, new BaseHttpRequestCallback<PayCallUtil.Result>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                if (preBen.code == 200) {
                    if (checkSuccess != null) checkSuccess.run();
                    // dismiss does not fire the OnCancelListener, so cancelRun does not run after
                    // a successful check.
                    dialog.dismiss();
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);

                    if (preBen.code == 902) {
                        // cancel, unlike dismiss, fires the cancel listener set in
                        // popPayPwdInputDialog, so cancelRun runs here.
                        dialog.cancel();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On a network failure the input dialog stays open, so the user can retry.
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the loading dialog never outlives the
                // request.
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * Fetches the password record and, when a payment password exists, shows an input dialog.
     * checkSuccess runs after server verification succeeds. cancelRun runs whenever the dialog is
     * cancelled. If the fetch fails, or no payment password is set, only a toast is shown and
     * neither runnable runs.
     */
    public static void popPayPwdInputDialog(final Context context, final Runnable checkSuccess, final Runnable cancelRun) {
        DlgUtil.loadingDataDlg(context);
        PayCallUtil.getUserPwdInfo(new BaseHttpRequestCallback<PwdResult>() {
            @Override
            protected void onSuccess(Headers headers, PwdResult pwdResult) {
                super.onSuccess(headers, pwdResult);

                if (pwdResult.code == 200) {
                    // A missing data object or an empty payPassword means there is nothing to
                    // verify against, so the user is asked to set one instead.
                    if (pwdResult.data != null && !TextUtils.isEmpty(pwdResult.data.payPassword)) {
                        final View content = LayoutInflater.from(context).inflate(R.layout.input_pay_password, null);
                        // Cancelable, so the back key also cancels the dialog and triggers
                        // cancelRun.
                        final Dialog dialog = new AlertDialog.Builder(context).setView(content).setCancelable(true).create();

                        content.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                String pwd1 = ((EditText)content.findViewById(R.id.pwdTxt)).getText().toString();

                                // Blank input such as "   " is cleared and rejected. Non-blank
                                // input is sent untrimmed, so " 123 " is hashed with its spaces.
                                if (TextUtils.isEmpty(pwd1.trim())) {
                                    ((EditText)content.findViewById(R.id.pwdTxt)).setText("");
                                    ToastUtils.showCenter(UIUtils.getContext(), "请输入支付密码！");
                                } else {
                                    authenticaionPwd(context, dialog, pwd1, checkSuccess);
                                }
                            }
                        });

                        content.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                dialog.cancel();
                            }
                        });

                        // Reached by the cancel button, the back key, or a code 902 reply.
                        // Successful verification dismisses the dialog instead and skips this
                        // listener.
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (cancelRun != null) cancelRun.run();
                            }
                        });

                        if (!(dialog instanceof AlertDialog)) {
                            dialog.show();
                        } else {
                            VdsAgent.showDialog((AlertDialog) dialog);
                        }
                    } else {
                        ToastUtils.showCenter(context, "请先设置支付密码");
                    }
                } else {
                    ToastUtils.showCenter(UIUtils.getContext(), pwdResult.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes only the loading dialog; the password input dialog stays up.
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * Routes the user by password state. With no payment password, it opens UpdatePayPwdAty to set
     * one. With no gesture password, it opens HandPasswordActivity in "setPwd" mode. Otherwise it
     * opens HandPasswordActivity to verify the gesture. In both gesture cases, redirectActivity is
     * passed on for the next screen.
     */
    public static void checkPayPwdState(final Context context, final String redirectActivity) {
        DlgUtil.loadingDataDlg(context);
        getUserPwdInfo(new BaseHttpRequestCallback<PayCallUtil.PwdResult>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.PwdResult pwdResult) {
                super.onSuccess(headers, pwdResult);

                if (pwdResult.code == 200) {
                    if (pwdResult.data != null) {
                        // The payment password is checked first, so a user missing both passwords
                        // is sent to set the payment password before the gesture.
                        if (TextUtils.isEmpty(pwdResult.data.payPassword)) {
                            ToastUtils.showCenter(UIUtils.getContext(), "请设置支付密码");

                            Intent intent = new Intent(context, UpdatePayPwdAty.class);
                            intent.putExtra("payTitle", "设置支付密码");
                            context.startActivity(intent);
                        } else {
                            if (TextUtils.isEmpty(pwdResult.data.password)) {
                                ToastUtils.showCenter(context, "请设置手势密码");

                                Intent i = new Intent(context, HandPasswordActivity.class);
                                i.putExtra("type", "setPwd");
                                i.putExtra("redirectActivity", redirectActivity);
                                // Set only on the gesture-setup path, not when an existing gesture
                                // is being verified.
                                i.putExtra("needCheckPayPwd", true);
                                context.startActivity(i);
                            } else {
                                Intent i = new Intent(context, HandPasswordActivity.class);
                                i.putExtra("redirectActivity", redirectActivity);
                                context.startActivity(i);
                            }
                        }
                    } else {
                        // With code 200 but no data, the toast shows only the numeric code, for
                        // example "200".
                        ToastUtils.showCenter(context, String.valueOf(pwdResult.code));
                    }
                } else {
                    ToastUtils.showCenter(context, pwdResult.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(context, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
            }
        });
    }

    /**
     * Posts to the addOrder endpoint with codeType "1"; the caller's callback receives the raw
     * reply.
     */
    public static void genQRCode(BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());

        // TODO 加密
        params.addFormDataPart("appId", "1");
        params.addFormDataPart("sign", "1");
        params.addFormDataPart("timestamp", "1");

        params.addFormDataPart("codeType", "1");

        HttpRequest.post(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/defray/addOrder", params, baseHttpRequestCallback);
    }

    /**
     * pwdType "1" matches payPwdType. The password goes out as an MD5Util hash in a GET request,
     * never as plain text.
     */
    public static void authenticaionPwd(String pwd1, BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("pwd", MD5Util.string2MD5(pwd1));
        params.addFormDataPart("pwdType", "1");

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/pwdAuthentication", params, baseHttpRequestCallback);
    }

    /**
     * Same endpoint as the payment-password check, but pwdType "2" selects the gesture password.
     */
    public static void authenticaionHandPwd(String pwd1, BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("pwd", MD5Util.string2MD5(pwd1));
        params.addFormDataPart("pwdType", "2");

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/pwdAuthentication", params, baseHttpRequestCallback);
    }

    /**
     * Unlike the passwords, the SMS code is sent as entered, without hashing.
     */
    public static void authenticaionSmsCode(String smsCode,BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        params.addFormDataPart("vcode", smsCode);

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/checkVerifCode", params, baseHttpRequestCallback);
    }

    //{pwdType:1支付密码，2手势密码，3指纹密码,vcode:验证码:pwd:新支付密码}
    public static void clearHandGesturePwd(BaseHttpRequestCallback baseHttpRequestCallback) {
        // Sends an empty SMS code and an empty pwd with pwdType "2", which updatePayPwd passes
        // through as empty strings.
        updatePayPwd("", "", PayChangeType.handGesturePwdType.toString(), baseHttpRequestCallback);
    }

    /**
     * pwdType is passed through as given, usually from PayChangeType.toString().
     */
    public static void updatePayPwd(String smsCode, String pwd1, String pwdType, BaseHttpRequestCallback baseHttpRequestCallback) {
        //{pwdType:1支付密码，2手势密码，3指纹密码,vcode:验证码:pwd:新支付密码}
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());

        // A null or empty pwd1 is sent as an empty string rather than the hash of "", so an empty
        // value reaches the server as empty.
        if (!TextUtils.isEmpty(pwd1)) {
            params.addFormDataPart("pwd", MD5Util.string2MD5(pwd1));
        } else {
            params.addFormDataPart("pwd", "");
        }

        params.addFormDataPart("pwdType", pwdType);
        params.addFormDataPart("vcode", smsCode);

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/setPwd", params, baseHttpRequestCallback);
    }

    /**
     * The reply is read as a PwdResult by popPayPwdInputDialog and checkPayPwdState.
     */
    public static void getUserPwdInfo(BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());
        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/findPassworByUserid", params, baseHttpRequestCallback);
    }

    /**
     * Uses GET with the same constant appId, sign and timestamp fields as genQRCode.
     */
    public static void getUserPayInfo(BaseHttpRequestCallback baseHttpRequestCallback) {
        RequestParams params = new RequestParams();
        params.addFormDataPart("token", MeiShiApp.getInstance().getToken());

        // TODO 加密
        params.addFormDataPart("appId", "1");
        params.addFormDataPart("sign", "1");
        params.addFormDataPart("timestamp", "1");

        HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/account/info", params, baseHttpRequestCallback);
    }
}
