/*
 * Sends signed POST requests and hands the JSON reply to a ResultCallBack. asyncPost runs post and
 * the callback's parseJson on an Rx io thread, then delivers onSuccess, onError and onCompleted on
 * the Android main thread. post puts the parameters in the query string, and puts them again with
 * an added app code and timestamp in a JSON body, signing them in a header. A failure to connect
 * or read, and any non-2xx status, becomes a small JSON string carrying
 * SystemConsts.REQUEST_TIME_OUT as its code, so callers parse a string instead of catching an
 * exception in those cases.
 */
package com.hyphenate.chatui.net;

import android.text.TextUtils;

import com.syveto.meishi.base.SystemConsts;
import com.syveto.meishi.utils.LogUtil;
import com.syveto.meishi.utils.SharedPreferencesUtil;
import com.syveto.meishi.utils.SignatureUtil;
import com.hyphenate.chatui.entity.BaseEntity;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpUtils {
    /**
     * Both timeouts are 10 seconds; post applies TIMEOUT as the read timeout and READTIMEOUT as
     * the connect timeout.
     */
    private static final int TIMEOUT = 10 * 1000; //超时时间

    private static final int READTIMEOUT = 10 * 1000; //读取时间

    /**
     * For code 5, getExceptionStr yields {"code":5,"msg":"success"}; parseJson reads this like a
     * server reply, so a BaseEntity result carries the error code in its code field.
     */
    private static String exceptionMsg = "{\"code\":%d,\"msg\":\"success\"}";

    private String getExceptionStr(int code) {
        return String.format(exceptionMsg, code);
    }

    /**
     * Each value is stored as its toString() text, so a Long 12 becomes the JSON string "12"; a
     * null or empty map gives an empty body.
     */
    private String parseMap2Json(Map<String, Object> param) {
        String result = "";
        if (param == null || param.size() == 0) {
            return result;
        }
        JSONObject js = new JSONObject();
        Set<String> keys = param.keySet();
        for (String key : keys) {
            try {
                js.put(key, param.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return js.toString();
    }

    private String handleRespose(HttpURLConnection urlConnection) throws IOException {
        // 处理返回值
        int responseCode = urlConnection.getResponseCode();
        // Only 2xx bodies are read; other statuses never reach parseInputStrame and come back as
        // the REQUEST_TIME_OUT error string.
        if (responseCode >= 200 && responseCode < 300) {
            return parseInputStrame(urlConnection);
        } else {
            return getExceptionStr(SystemConsts.REQUEST_TIME_OUT);
        }
    }

    private String parseInputStrame(HttpURLConnection urlConnection) {
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        String result = "";
        try {
            inputStream = urlConnection.getInputStream();
            String content_encode = urlConnection.getContentEncoding();

            // The body is unzipped only when the server declares Content-Encoding exactly as gzip.
            if (!TextUtils.isEmpty(content_encode) && content_encode.equals("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }

            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String temp = "";
            StringBuffer response = new StringBuffer();
            // readLine drops line breaks, so a multi-line body is joined into one line; JSON
            // parsing does not depend on them.
            while ((temp = bufferedReader.readLine()) != null) {
                response.append(temp);
            }
            result = response.toString();

        } catch (IOException e) {
            LogUtil.e(LogUtil.TAG, "parseInputStrame#解析数据异常 : " + e.getMessage());
            // A read failure partway through the body discards what was read and returns the error
            // string instead.
            result = getExceptionStr(SystemConsts.REQUEST_TIME_OUT);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public void asyncPost(final String url,
                          final Map<String, Object> param,
                          final ResultCallBack callBack) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // post and parseJson both run here on the io thread, so getData is already filled
                // when onNext runs on the main thread.
                String result = post(url, param);

                if (callBack != null) {
                    callBack.parseJson(result);
                }

                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        if (callBack != null) {
                            callBack.onCompleted();
                        }
                    }

                    // A runtime exception from post or parseJson lands here, and is reported as
                    // error 99999996 before onCompleted.
                    @Override
                    public void onError(Throwable e) {
                        if (callBack != null) {
                            callBack.onError(SystemConsts.REQUEST_TIME_OUT);
                            callBack.onCompleted();
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.e(LogUtil.TAG, url + " ====>> " + s);
                        if (callBack != null) {
                            // A null parse result, from an empty reply, bad JSON or a null class,
                            // is reported as DATA_PARSE_ERROR.
                            if (callBack.getData() == null) {
                                callBack.onError(SystemConsts.DATA_PARSE_ERROR);
                            } else if (callBack.getData() instanceof BaseEntity) {
                                // Only BaseEntity data is checked for code 200; other data gets
                                // neither onSuccess nor onError, only onCompleted.
                                BaseEntity baseEntity = (BaseEntity) callBack.getData();
                                if (baseEntity.code == 200) {
                                    callBack.onSuccess(callBack.getData());
                                } else {
                                    callBack.onError(baseEntity.code);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * From {a=1, b=2} this builds "?a=1&b=2", in the map's iteration order, with keys and
     * values URL-encoded as UTF-8.
     */
    private String parseParam(Map<String, Object> param) {
        if (param == null || param.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("?");
        Set<String> keys = param.keySet();
        int size = 0;
        for (String key : keys) {
            try {
                stringBuilder.append(URLEncoder.encode(key, "UTF-8")).append("=")
                        .append(URLEncoder.encode(param.get(key).toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this wrap does not
                // trigger in practice.
                throw new RuntimeException(e);
            }
            // Counting entries keeps the "&" off after the last pair.
            if (++size != param.size()) {
                stringBuilder.append("&");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 请求服务器
     *
     * @param url
     */
    private String post(String url, Map<String, Object> param) {
        String result = "";
        try {
            // The query string is built before appCode and timestamp are added, so those two keys
            // go only into the body, the headers and the signature.
            String fullUrl = url + parseParam(param);
            URL mUrl = new URL(fullUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) mUrl.openConnection();
            urlConnection.setRequestMethod("POST");// 模式
            urlConnection.setDoOutput(true);
            urlConnection.setReadTimeout(TIMEOUT);// 超时
            urlConnection.setConnectTimeout(READTIMEOUT);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");// 长连接
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("X-Requested-With", "X-Requested-With");
            String timestamp = String.valueOf(System.currentTimeMillis());
            // param must be a non-null, mutable map, since these keys are written into the
            // caller's own map and stay there afterwards.
            param.put("appCode", "YOUR_APP_CODE");
            param.put("timestamp", timestamp);
            // The signature covers the request parameters plus appCode and timestamp, and the same
            // timestamp string goes into both the body and the timestamp header.
            String sign = SignatureUtil.getSignature(param, "YOUR_APP_CODE");
            urlConnection.setRequestProperty("sign", sign);
            urlConnection.setRequestProperty("appCode", "YOUR_APP_CODE");
            urlConnection.setRequestProperty("timestamp", timestamp);
            LogUtil.e(LogUtil.TAG, url + " token ==> ***");
            // The stored user token is sent as a cookie; with none saved, the cookie value is
            // empty after the equals sign.
            String cookie = "ms_user_token=" + SharedPreferencesUtil.instance().getString("user_token", "");
            urlConnection.setRequestProperty("Cookie", cookie);
            // The JSON body is written before connect(); opening the output stream already starts
            // the connection, so connect() adds nothing here.
            DataOutputStream out = new DataOutputStream(urlConnection.getOutputStream());
            out.write(parseMap2Json(param).getBytes());
            out.flush();
            urlConnection.connect();
            //处理返回值
            result = handleRespose(urlConnection);
        } catch (MalformedURLException e) {
            LogUtil.e(LogUtil.TAG, url + " = " + e.getMessage().toString());
            // This branch and the IOException branch below map a bad URL or any I/O failure,
            // timeouts included, to the same error string.
            result = getExceptionStr(SystemConsts.REQUEST_TIME_OUT);
        } catch (IOException e) {
            LogUtil.e(LogUtil.TAG, url + " = " + e.getMessage().toString());
            result = getExceptionStr(SystemConsts.REQUEST_TIME_OUT);
        }
        return result;
    }

    /**
     * Returns a fresh mutable map each time, which post can extend with appCode and timestamp.
     */
    public static Map<String, Object> getEmptyParam() {
        return new HashMap<String, Object>();
    }
}
