/*
 * Sends and checks SMS or voice verification codes for a phone number and updates a resend button
 * and countdown with the outcome. Verify, Send and SendVoice each build a Retrofit client on
 * MsApi.HOME and read the stored access and user tokens. Each then serializes a request bean to
 * JSON, signs it with SystemConsts.getMD5Map and calls getHome, with replies delivered on the main
 * thread. Send2 instead calls a wallet endpoint through OkHttpFinal with only a token. Verify
 * keeps its outcome in the shared static smResult, so readers must wait for its onAnswer callback.
 */
package com.syveto.meishi.base;

import android.text.TextUtils;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.google.gson.Gson;
import com.syveto.meishi.R;
import com.syveto.meishi.bean.SendCodeBean;
import com.syveto.meishi.bean.SuccessMessageBean;
import com.syveto.meishi.bean.VerifyCodeBean;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.ToastUtil;
import com.syveto.meishi.utils.ToastUtils;
import com.syveto.meishi.utils.UIUtils;

import okhttp3.Headers;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCode {

	/**
	 * Latest verification result, replaced by setTrue only after a successful Verify reply; until
	 * then it keeps its previous value, initially a freshly constructed bean.
	 */
	public static SuccessMessageBean smResult = new SuccessMessageBean();
	public static int result=0;
	/**
	 * 验证验证码
	 * @param strPhone
	 * @param strType TYPE
	 * @param strCode
	 * @param spUtil
	 * @return  */

	public static SuccessMessageBean Verify(String strPhone,String strType,String strCode,final BaseAty aty,final SharedPreferencesUtil spUtil,final Runnable onAnswer){
		// The method returns smResult at once while the request is still running; this call's
		// answer is stored later in onNext and onAnswer runs right after, so callers should read
		// smResult from onAnswer.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(MsApi.HOME)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		HttpApi api = retrofit.create(HttpApi.class);

		String access_token ="";
		String user_token ="";
		// A token that is not stored is sent as an empty string.
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.ACCESS_TOKEN,"")))
			access_token = spUtil.getString(SystemConsts.ACCESS_TOKEN,"");
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.USER_TOKEN,"")))
			user_token = spUtil.getString(SystemConsts.USER_TOKEN,"");

		// once is a fresh UUID for each request, while timestamp is the shared Constant.TIMESTAMP
		// value; both are sent and signed, so the same strings must reach both.
		String once = Constant.getUUID();
		String timestamp = Constant.TIMESTAMP;
		String method="common.sms.code.verify";
		VerifyCodeBean reqBean = new VerifyCodeBean();
		reqBean.setMobile(strPhone);
		reqBean.setType(strType);
		reqBean.setCode(strCode);
		Gson g = new Gson();

		// The same JSON of reqBean is both the signed data and the body, and isattachtoken 1 makes
		// the signature use the stored tokens.
		Observable<BaseBean> observable = api.getHome(
				access_token,  user_token,  timestamp,
				once,  "product.home" ,  "JSON", method, "",
				SystemConsts.getMD5Map(spUtil,once,timestamp,1,method,g.toJson(reqBean)),  Constant.VERSION,
				g.toJson(reqBean));

		// The call runs on a new thread and callbacks come back on the main thread, where the
		// toasts and view updates must run.
		observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					@Override
					public void onError(Throwable e) {
						// On failure only a toast is shown; onAnswer is not run and smResult keeps
						// its old value.
						ToastUtil.showCenterTst(aty, "网络异常，请稍后重试");
					}
					@Override
					public void onNext(BaseBean entity) {
						Gson g = new Gson();
						// Only a status equal to RESPONSE_SUCCESS (10000) stores the parsed result
						// and runs onAnswer; any other status shows the server's errmsg.
						if(entity.getStatus()==SystemConsts.RESPONSE_SUCCESS) {
							SuccessMessageBean sm = g.fromJson(entity.getResult(), SuccessMessageBean.class);
							setTrue(sm);
							onAnswer.run();
						}else{
							ToastUtil.showCenterTst(aty,entity.getErrmsg());

						}
					}
				});
		return smResult;
	}
	/**
	 * Replaces the shared result; Verify calls it from its main-thread callback.
	 */
	public static void setTrue(SuccessMessageBean sm){
		smResult = sm;
	}

	/**
	 * Code 200 in the Result body starts the countdown; any other code, or a transport failure,
	 * restores the button's normal text color and shows the message.
	 */
	public static void Send2(String token, final TextView btnResend, final TimeCount timeCount){
		RequestParams params = new RequestParams();
		params.addFormDataPart("token",token);
		// The server root comes from the system property meishi.server, with a built-in fallback,
		// and must end in a slash because the path is appended directly.
		HttpRequest.get(System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api/pwdAction/sendVerifCode", params, new BaseHttpRequestCallback<Result>() {
			@Override
			protected void onSuccess(Headers headers, Result preBen) {
				if (preBen.code == 200){
					btnResend.setText("获取验证码");
					ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
					timeCount.start();
				}else {
					btnResend.setTextColor(btnResend.getResources().getColor(R.color.text));
					ToastUtils.showCenter(UIUtils.getContext(), preBen.msg);
				}
			}
			@Override
			public void onFailure(int errorCode, String msg) {
				btnResend.setTextColor(btnResend.getResources().getColor(R.color.text));
				ToastUtils.showCenter(UIUtils.getContext(), msg);
			}
		});

	}


	/**
	 * Requests a text-message code (is_voice 0); the caller passes a TimeCount already bound to
	 * btnResend.
	 */
	public static void Send(String strPhone,String strType,final TextView btnResend,final BaseAty aty,final SharedPreferencesUtil spUtil,final TimeCount timeCount){
		Retrofit retrofit= new Retrofit.Builder()
				.baseUrl(MsApi.HOME)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		HttpApi api = retrofit.create(HttpApi.class);

		String access_token ="";
		String user_token ="";
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.ACCESS_TOKEN,"")))
			access_token = spUtil.getString(SystemConsts.ACCESS_TOKEN,"");
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.USER_TOKEN,"")))
			user_token = spUtil.getString(SystemConsts.USER_TOKEN,"");

		String once = Constant.getUUID();
		String timestamp = Constant.TIMESTAMP;
		String method="common.sms.code.send";
		SendCodeBean reqBean = new SendCodeBean();
		reqBean.setMobile(strPhone);
		reqBean.setType(strType);
		reqBean.setIs_voice(0);//是否语音验证码
		Gson g = new Gson();

		Observable<BaseBean> observable = api.getHome(
				access_token,  user_token,  timestamp,
				once,  "product.home" ,  "JSON", method, "",
				SystemConsts.getMD5Map(spUtil,once,timestamp,1,method,g.toJson(reqBean)),  Constant.VERSION,
				g.toJson(reqBean));
		observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					@Override
					public void onError(Throwable e) {
						// The button text and color are restored so the user can try again.
						btnResend.setText("获取验证码");
						btnResend.setTextColor(aty.getResources().getColor(R.color.text));
						ToastUtil.showCenterTst(aty, "网络异常，请稍后重试");
					}
					@Override
					public void onNext(BaseBean entity) {
						Gson g = new Gson();
						// The result string is parsed twice, first as a BaseBean for its status
						// and then as a SuccessMessageBean for success and message; when the inner
						// status equals RESPONSE_SUCCESS nothing more happens.
						BaseBean resultBean = g.fromJson(entity.getResult(), BaseBean.class);
						if(resultBean.getStatus()!=SystemConsts.RESPONSE_SUCCESS) {
							SuccessMessageBean sendCodeBean = g.fromJson(entity.getResult(), SuccessMessageBean.class);
							LogUtil.i("Send","sucess:"+sendCodeBean.getSuccess()+"|message"+sendCodeBean.getMessage());
							// success 0 resets the button and shows the server's message; any
							// other value starts the countdown, which blocks clicks while it
							// ticks.
							if (sendCodeBean.getSuccess() == 0) {
								btnResend.setText("获取验证码");
								btnResend.setTextColor(aty.getResources().getColor(R.color.text));
								ToastUtil.showCenterTst(aty, sendCodeBean.getMessage());
							}else {
								timeCount.start();
							}
						}
					}
				});
	}

	/**
	 * Same request as Send but with is_voice 1 and no button or countdown handling; errors are
	 * ignored, and a toast appears only when the inner status differs from RESPONSE_SUCCESS.
	 */
	public static void SendVoice(String strPhone,String strType,final BaseAty aty,final SharedPreferencesUtil spUtil){
		Retrofit retrofit= new Retrofit.Builder()
				.baseUrl(MsApi.HOME)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build();
		HttpApi api = retrofit.create(HttpApi.class);

		String access_token ="";
		String user_token ="";
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.ACCESS_TOKEN,"")))
			access_token = spUtil.getString(SystemConsts.ACCESS_TOKEN,"");
		if (!TextUtils.isEmpty(spUtil.getString(SystemConsts.USER_TOKEN,"")))
			user_token = spUtil.getString(SystemConsts.USER_TOKEN,"");

		String once = Constant.getUUID();
		String timestamp = Constant.TIMESTAMP;
		String method="common.sms.code.send";
		SendCodeBean reqBean = new SendCodeBean();
		reqBean.setMobile(strPhone);
		reqBean.setType(strType);
		reqBean.setIs_voice(1);
		Gson g = new Gson();

		Observable<BaseBean> observable = api.getHome(
				access_token,  user_token,  timestamp,
				once,  "product.home" ,  "JSON", method, "",
				SystemConsts.getMD5Map(spUtil,once,timestamp,1,method,g.toJson(reqBean)),  Constant.VERSION,
				g.toJson(reqBean));
		observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<BaseBean>() {
					@Override
					public void onCompleted() {
					}
					@Override
					public void onError(Throwable e) {
					}
					@Override
					public void onNext(BaseBean entity) {
						Gson g = new Gson();
						BaseBean resultBean = g.fromJson(entity.getResult(), BaseBean.class);
						if(resultBean.getStatus()!=SystemConsts.RESPONSE_SUCCESS) {
							SuccessMessageBean sendCodeBean = g.fromJson(entity.getResult(), SuccessMessageBean.class);
						ToastUtil.showCenterTst(aty, sendCodeBean.getMessage());
							LogUtil.i("Send","sucess:"+sendCodeBean.getSuccess()+"|message"+sendCodeBean.getMessage());
					}}
				});
	}

	/**
	 * Reply body that Send2 expects: a numeric code, 200 on success, and a message shown to the
	 * user either way.
	 */
	public static class Result {
		public int code;
		public String msg;
	}

/**
	 * @discription  验证码操作类型
	 */
	public static final class TYPE{
		/**
		 * Values are passed as strType to Verify, Send and SendVoice and sent as the request's
		 * type field.
		 */
		public static final String REGISTER = "register"; //注册
		public static final String UPDATE_PASSWORD = "update_password"; //修改密码
		public static final String BANK_WENG = "bank_weng"; //微众银行
		public static final String BANK_VIP = "bank_vip"; //V众银行
		public static final String MONEY_REDEEM = "money_redeem "; //现金借
		public static final String ACCOUNT = "account"; //天秤
		public static final String ROUTINE = "routine"; //验证码
	}

}
