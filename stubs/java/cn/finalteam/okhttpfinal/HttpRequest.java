// Stand-in for okhttpfinal's HttpRequest: sends GET/POST with okhttp3, hands the Gson-parsed answer to the callback.
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final String TAG = "OkHttpFinal";
    /** errorCode for a request that got no answer (no connection, timeout) */
    private static final int ERROR_NETWORK = -1;
    /** errorCode for an answer that is not the JSON the callback expects */
    private static final int ERROR_PARSE = -2;
    private static final Gson GSON = new Gson();
    private static Handler mainHandler;

    public static void get(String url, RequestParams params, BaseHttpRequestCallback callback) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            fail(callback, ERROR_NETWORK, "bad url: " + url);
            return;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (String[] field : params.fields) {
            urlBuilder.addQueryParameter(field[0], field[1]);
        }
        send(new Request.Builder().url(urlBuilder.build()).headers(params.headers.build()).get().build(), callback);
    }

    public static void post(String url, RequestParams params, BaseHttpRequestCallback callback) {
        if (HttpUrl.parse(url) == null) {
            fail(callback, ERROR_NETWORK, "bad url: " + url);
            return;
        }
        FormBody.Builder body = new FormBody.Builder();
        for (String[] field : params.fields) {
            body.add(field[0], field[1]);
        }
        send(new Request.Builder().url(url).headers(params.headers.build()).post(body.build()).build(), callback);
    }

    private static void send(final Request request, final BaseHttpRequestCallback callback) {
        final boolean debug = OkHttpFinal.getInstance().isDebug();
        if (debug) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        OkHttpFinal.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (debug) {
                    Log.d(TAG, request.url() + " failed: " + e);
                }
                fail(callback, ERROR_NETWORK, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (debug) {
                    Log.d(TAG, request.url() + " -> " + response.code() + " " + body);
                }
                if (!response.isSuccessful()) {
                    fail(callback, response.code(), "服务器错误 " + response.code());
                    return;
                }
                Object result;
                try {
                    Type type = resultType(callback);
                    result = type == String.class ? body : GSON.fromJson(body, type);
                } catch (RuntimeException e) {
                    result = null;
                }
                if (result == null) {
                    fail(callback, ERROR_PARSE, "数据解析失败");
                    return;
                }
                succeed(callback, response.headers(), result);
            }
        });
    }

    /** The T of the callback's class, as written where it extends BaseHttpRequestCallback<T>. */
    private static Type resultType(BaseHttpRequestCallback callback) {
        for (Class<?> c = callback.getClass(); c != null && c != BaseHttpRequestCallback.class; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            if (sup instanceof ParameterizedType
                    && ((ParameterizedType) sup).getRawType() == BaseHttpRequestCallback.class) {
                Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
                return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
            }
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private static void succeed(final BaseHttpRequestCallback callback, final okhttp3.Headers headers, final Object result) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(headers, result);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static void fail(final BaseHttpRequestCallback callback, final int code, final String msg) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onFailure(code, msg);
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static synchronized void onMain(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
