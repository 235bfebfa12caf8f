/*
 * Holds shared constants, namely gateway status codes, payment status and method codes, and
 * SharedPreferences keys. It also builds the request signature used by calls such as those in
 * SmsCode. getMD5Map gathers the request fields into a map, picking stored tokens or literal
 * fallbacks, and hands the map to MD5Util.getSignature.
 */
package com.syveto.meishi.base;

import android.text.TextUtils;

import com.syveto.meishi.utils.MD5Util;
import com.syveto.meishi.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;

public class SystemConsts {

    /**
     * 成功返回码
     */
    public static final int SUCCESS=200;
    public static final int LOCAL_NETWORK_ERROR = 99999999;
    /**
     * SmsCode compares BaseBean.getStatus() against this value to detect a successful gateway
     * reply.
     */
    public static final int RESPONSE_SUCCESS = 10000;
    public static final int RESPONSE_SUCCESS_RETURN = 1;
    public static final int RESPONSE_ERROR = 99999998;
    public static final int REQUEST_TIME_OUT = 99999996;
    public static final int DATA_PARSE_ERROR = 99999997;
    public static final int NOT_FRIEND=100;
    public static final int PAAYMENT_STATUS_SUCCESS=0;//支付成功
    public static final int PAAYMENT_STATUS_FAIL=1;//支付失败
    public static final int PAAYMENT_STATUS_CANCEL=2;//支付取消

    public static final int PAAYMENT_METHOD_DELIVERY=1;//货到付款
    public static final int PAAYMENT_METHOD_ALIPAY=2;//支付宝
    public static final int PAAYMENT_METHOD_WENXIN=3;//微信
    public static final int PAAYMENT_METHOD_UNIONPAY=4;//银联

    /**
     * The keys below name entries read through SharedPreferencesUtil; ACCESS_TOKEN, USER_TOKEN and
     * SECRET_TOKEN also feed the signature in getMD5Map.
     */
    public static final String IS_CARDED = "is_carded";                      //存储用户是否绑卡成功
    public static final String IS_CERTIFICATION = "is_certification";        //存储用户是否开通水电煤缴费
    public static final String USER_ID = "user_id";                          //存储用户id
    public static final String USER_LOGIN = "false";                         //用户是否已经登录
    public static final String USER_PHONE = "user_phone";                    //存储用户手机号
    public static final String USER_TOKEN = "user_token";                    //存储用户唯一TOKEN
    public static final String CITY_LOCTION = "city_loction";                //存储当前城市的信息
    public static final String VIP_STATE = "vip_state";                      //存储用户vip开通成功/失败的状态
    public static final String VIP_LEVEL = "vip_level";                      //存储用户vip当前等级
    public static final String IS_SHOW = "is_show";                          //存储每个模块的显示隐藏
    public static final String QUOTE_RECODE = "quote_recode";                //存储用户报价的信息
    public static final String ACCESS_TOKEN = "access_token";                //存储访问TOKEN

    public static final String DEFLOWER_FRAGMENT = "deflower_fragment";      //存储跳转切换的标识
    public static final String SECRET_TOKEN = "secret_token";                //存储secret的值
    public static final String APP_CONFIGURE = "fileconfigure";              //存储app配置过来的值
    public static final String PUSH_ID = "push_id";                          //获取极光推送的电话唯一标识
    public static final String CREDIT_TYPE = "credit_type";                  //小额折现的tag页面跳转标识

    public static final String CURRENT_EXP = "current_exp";                  //用户当前分数
    public static final String NICKNAME = "nickname";                        //用户昵称

    public static final String H_COIN = "h_coin";                        //存储h票

    /**
     * isattachtoken 0 signs with the literal test credentials whatever is stored; any other value
     * uses the stored access and secret tokens, each falling back to its literal when empty. For
     * example, with isattachtoken 1, no stored access token and a stored secret "s", the map gets
     * access_token=test and secret_token=s.
     */
    public static String getMD5Map(SharedPreferencesUtil sharedpreferencesutil,String once, String timestamp, int isattachtoken,String method, String data){
        String encrypt_key="";
        HashMap<String,String> map=new HashMap<String, String>();
        // An empty or null method leaves the method key out of the map.
        if (!TextUtils.isEmpty(method))
            map.put("method",method);
        if (isattachtoken == 0) {
            map.put("access_token", "test");
            map.put("secret_token", "test.secret");
        } else {
            if(!TextUtils.isEmpty(sharedpreferencesutil.getString(SystemConsts.ACCESS_TOKEN,""))) {
                map.put("access_token",sharedpreferencesutil.getString(SystemConsts.ACCESS_TOKEN,""));
            }
            else {
                map.put("access_token", "test");
            }


            if(!TextUtils.isEmpty(sharedpreferencesutil.getString(SystemConsts.SECRET_TOKEN,""))) {
                map.put("secret_token", sharedpreferencesutil.getString(SystemConsts.SECRET_TOKEN,""));
            }

            else{
                map.put("secret_token", "test.secret");
            }
        }
        // user_token is added only when one is stored, so a request with no user token is signed
        // without that key.
        if(!TextUtils.isEmpty(sharedpreferencesutil.getString(SystemConsts.USER_TOKEN,""))){
            map.put("user_token", sharedpreferencesutil.getString(SystemConsts.USER_TOKEN,""));
        }
        // once, timestamp and data come from the caller, and the attach, version and format
        // entries match the values SmsCode sends, so the signature covers the same strings as the
        // request.
        map.put("once",once);
        map.put("timestamp",timestamp);
        map.put("attach","product.home");
        map.put("version",Constant.VERSION);
        map.put("format","JSON");
        map.put("data",data);
        // If signing throws IOException, the stack trace is printed and the empty string is
        // returned, so callers get an empty signature and no exception.
        try {
            encrypt_key= MD5Util.getSignature( map);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return encrypt_key;
    }

}
