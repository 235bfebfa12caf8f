/*
 * Account-security screen: rows open screens for changing the phone number, login password or pay
 * password, and a switch turns a gesture password on or off through PayCallUtil server calls. On
 * every resume, after each server round trip and whenever a dialog closes,
 * refresh_Sw_gesture_password_Status reloads the user's password info and sets the switch and the
 * pay-password label from it. It detaches the switch's listener during that update and reattaches
 * it in onFinish. Turning the switch on calls showCheckPayPwdDialog, which clears the gesture
 * password directly. Turning it off asks for the pay password, and authenticaionPwd verifies it
 * before opening HandPasswordActivity to set a new gesture password.
 */
package com.syveto.meishi.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.syveto.meishi.R;
import com.syveto.meishi.base.BaseAty;
import com.syveto.meishi.utils.DlgUtil;
import com.syveto.meishi.utils.PayCallUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import me.imid.view.SwitchButton;

import okhttp3.Headers;

/**
 * 账户安全
 */

public class AccountSafeAty extends BaseAty implements View.OnClickListener{

    /**
     * Static reference to the most recently created screen; it is assigned in onCreate and never
     * reset in this class.
     */
    public static AccountSafeAty instance = null;

    @Bind(R.id.sw_gesture_password)
    SwitchButton sw_gesture_password;
    @Bind(R.id.rl_pay_Password)
    View rl_pay_Password;
    @Bind(R.id.rl_pay_Password_txt)
    TextView rl_pay_Password_txt;

    @Bind(R.id.tv_PhoneNum)
    TextView tvPhoneNum;
    @Bind(R.id.rl_PhoneNum)
    RelativeLayout rlPhoneNum;
    @Bind(R.id.rl_Password)
    RelativeLayout rlPassword;
    @Bind(R.id.rl_gesture_password)
    RelativeLayout rlGesturePassword;

    /**
     * Built in initView but attached only in the onFinish of refresh_Sw_gesture_password_Status,
     * so the switch responds to the user only after the first status load ends.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_accountsafe);
        // Binding must come after setContentView so the generated binder finds the ids, and before
        // initView, which uses sw_gesture_password.
        ButterKnife.bind(this);

        instance = this;
        GrowingIO.getInstance().setPageName(this, "账户与安全");
        initView();
    }

    @Override
    protected void onResume() {
        // Reloading on each resume makes a pay or gesture password set on another screen show up
        // when this screen returns to the front.
        super.onResume();

        //获取支付密码状态接口
        refresh_Sw_gesture_password_Status();
    }

    @OnClick({R.id.rl_PhoneNum,R.id.rl_Password,R.id.rl_pay_Password,R.id.rl_gesture_password})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        Intent intent = null;
        switch (view.getId()){
            case R.id.rl_PhoneNum:
                intent = new Intent(this, UpdatePhoneAty.class);

                break;
            case R.id.rl_Password:
                intent = new Intent(this, UpdatePwdAty.class);
                break;
            case R.id.rl_pay_Password:
                intent = new Intent(this, UpdatePayPwdAty.class);
                // payTitle carries the label text that the refresh chose, so the next screen sees
                // whether a pay password already exists.
                intent.putExtra("payTitle", rl_pay_Password_txt.getText().toString());
                break;
            // Any other id, including rl_gesture_password, opens nothing; the gesture setting goes
            // through the switch's listener instead.
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    //授权密码
    public void authenticaionPwd(final Dialog dialog,String pwd1, final boolean willChangedValue){
        // Checks pwd1 with the server while a loading dialog shows. On code 200 it either clears
        // the gesture password (willChangedValue true), or closes the entry dialog and opens
        // HandPasswordActivity with type setPwd. Code 902 cancels the dialog. Any other code only
        // shows the server message and leaves the dialog open for another try.
        DlgUtil.loadingDataDlg(this);
        PayCallUtil.authenticaionPwd(pwd1, new BaseHttpRequestCallback<PayCallUtil.Result>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                if(preBen.code == 200) {
                    if (willChangedValue) {
                        //清除手势密码接口
                        DlgUtil.loadingDataDlg(AccountSafeAty.this);
                        PayCallUtil.clearHandGesturePwd(new BaseHttpRequestCallback<PayCallUtil.Result>() {
                            @Override
                            protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                                if (preBen.code == 200) {
                                    // The entry dialog closes only after the clear succeeds, and
                                    // closing it fires its dismiss listener and another status
                                    // refresh.
                                    dialog.dismiss();

                                    ToastUtils.showCenter(UIUtils.getContext(), "手势密码成功关闭！");
                                } else {
                                    ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                                }
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                ToastUtils.showCenter(UIUtils.getContext(), msg);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                DlgUtil.closeDlg();
                                refresh_Sw_gesture_password_Status();
                            }
                        });
                    }else{
                        dialog.dismiss();
                        //设置手势密码
                        Intent intent = new Intent(AccountSafeAty.this, HandPasswordActivity.class);
                        intent.putExtra("type", "setPwd");
                        startActivity(intent);
                    }
                } else {
                    if (preBen.code == 902){
                        // cancel also runs the dismiss listener set in showCheckPayPwdDialog, so
                        // the switch is reloaded from the server.
                        dialog.cancel();
                    }
                    ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtils.showCenter(UIUtils.getContext(), msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                DlgUtil.closeDlg();
                // Whatever the outcome, the switch is reset from server state, which undoes the
                // user's toggle when nothing changed on the server.
                refresh_Sw_gesture_password_Status();
            }
        });
    }

    //输入密码验证
    public void showCheckPayPwdDialog(final Context context, final boolean willChangedValue) {
        //清除手势密码，或者弹出输入密码
        if (willChangedValue) {
            // Switch turned on: the gesture password is cleared without any pay-password check.
            DlgUtil.loadingDataDlg(this);
            PayCallUtil.clearHandGesturePwd(new BaseHttpRequestCallback<PayCallUtil.Result>() {
                @Override
                protected void onSuccess(Headers headers, PayCallUtil.Result preBen) {
                    if (preBen.code == 200) {
                        ToastUtils.showCenter(UIUtils.getContext(), "手势密码成功关闭！");
                    } else {
                        ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ToastUtils.showCenter(UIUtils.getContext(), msg);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    DlgUtil.closeDlg();
                    refresh_Sw_gesture_password_Status();
                }
            });
        } else {
            //弹出输入密码或者提示先设置支付密码

            PayCallUtil.getUserPwdInfo(new BaseHttpRequestCallback<PayCallUtil.PwdResult>() {
                @Override
                protected void onSuccess(Headers headers, PayCallUtil.PwdResult pwdResult) {
                    super.onSuccess(headers, pwdResult);

                    // Switch turned off: the pay-password dialog appears only when the server
                    // answers 200 with a non-empty payPassword; otherwise the user is told to set
                    // a pay password first.
                    if (pwdResult.code == 200) {
                        if(pwdResult.data != null && !TextUtils.isEmpty(pwdResult.data.payPassword)){
                            //弹出输入密码
            final View content = LayoutInflater.from(AccountSafeAty.this).inflate(R.layout.input_pay_password, null);
                            final AlertDialog dialog = new AlertDialog.Builder(AccountSafeAty.this)
                                    .setView(content)
                                    .setCancelable(true).create();

                            content.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    String pwd = ((EditText) content.findViewById(R.id.pwdTxt)).getText().toString();
                                    // A password of only spaces counts as empty: the field is
                                    // cleared and the dialog stays open.
                                    if (TextUtils.isEmpty(pwd.trim())) {
                                        ((EditText) content.findViewById(R.id.pwdTxt)).setText("");
                                        ToastUtils.showCenter(UIUtils.getContext(), "请输入支付密码！");
                                    } else {
                                        // The untrimmed text is sent, so leading or trailing
                                        // spaces are part of the password that is checked.
                                        authenticaionPwd(dialog, pwd, willChangedValue);
                                    }
                                }
                            });

                            content.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    // cancel also triggers the dismiss listener below, so the
                                    // switch reverts to the server state.
                                    dialog.cancel();
                                }
                            });

                            // However the dialog closes (cancel button, back, touching outside, or
                            // dismiss after success), a status refresh follows so the switch
                            // matches the server.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    refresh_Sw_gesture_password_Status();
                                }
                            });

                            if (!(dialog instanceof AlertDialog)) {
                                dialog.show();
                            } else {
                                VdsAgent.showDialog(dialog);
                            }

                        }else{
                            ToastUtils.showCenter(AccountSafeAty.this, "请先设置支付密码");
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
                    // This refresh runs as soon as the info request ends, while the dialog may
                    // still be open, so the switch goes back to server state at once. The dialog's
                    // dismiss listener refreshes again later.
                    refresh_Sw_gesture_password_Status();
                }
            });
        }
    }

    //获取手势密码状态
    public void refresh_Sw_gesture_password_Status(){
        PayCallUtil.getUserPwdInfo(new BaseHttpRequestCallback<PayCallUtil.PwdResult>() {
            @Override
            protected void onSuccess(Headers headers, PayCallUtil.PwdResult pwdResult) {
                super.onSuccess(headers, pwdResult);
                // The switch is checked when data.password is empty and unchecked when it has a
                // value. The label reads change or set depending on whether payPassword is empty.
                if (pwdResult.code == 200 && pwdResult.data != null) {
                    // The listener is removed before setChecked so this programmatic change does
                    // not call showCheckPayPwdDialog and start another request.
                    sw_gesture_password.setOnCheckedChangeListener(null);
                    if (!TextUtils.isEmpty(pwdResult.data.password)) {
                        sw_gesture_password.setChecked(false);
                    } else {
                        sw_gesture_password.setChecked(true);
                    }
                    if (!TextUtils.isEmpty(pwdResult.data.payPassword)) {
                        rl_pay_Password_txt.setText("修改支付密码");
                    } else {
                        rl_pay_Password_txt.setText("设置支付密码");
                    }
                } else {

                    ToastUtils.showCenter(UIUtils.getContext(), pwdResult.msg);
                }

            }

            // Network failures show nothing here; onFinish still reattaches the listener.
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Reattaching in onFinish restores the listener after success or failure.
                sw_gesture_password.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });

    }

    public void initView() {
        // Initial state before any server data arrives; no listener is attached yet, so this call
        // starts nothing.
        sw_gesture_password.setChecked(true);
        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, compoundButton, isChecked);
                // isChecked is the switch's new state and becomes willChangedValue: true clears
                // the gesture password, false starts the pay-password check.
                showCheckPayPwdDialog(compoundButton.getContext(), isChecked);
            }
        };
    }

}
