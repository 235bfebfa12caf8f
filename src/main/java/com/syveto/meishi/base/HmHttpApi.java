/*
 * Sends asynchronous JSON POST requests with OkHttp and delivers results on the main thread. The
 * asyncPost overloads wrap String params as JSON bodies and default the token to empty and the
 * read timeout to 30 s. All of them reach post, which builds a new client per request, adds a
 * token header when the token is non-empty, and enqueues the call. OkHttp's callback thread packs
 * a failure (what 0) or the body string (what 1) into a Message. An ApiHandler bound to the main
 * looper then calls the matching HmHttpApiCallback method.
 */
package com.syveto.meishi.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syveto.meishi.utils.LogUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 美实 - 网络请求类
 */
public class HmHttpApi {
    /**
     * Read timeout in milliseconds (30,000), used by every overload that takes no explicit
     * timeout.
     */
    public final static int DEFAULT_TIME_OUT = 30 * 1000;
    /**
     * The 10,000 ms connect timeout applies to every request, whatever timeout argument is passed.
     */
    public final static int DEFAULT_CONNECT_TIME_OUT = 10 * 1000;
    /**
     * This class never references this value. It takes effect only when passed as the timeout
     * argument of the five-argument asyncPost, and 600,000 ms is ten minutes.
     */
    public final static int PUBLISH_TOPIC_TIME_OUT = 600 * 1000;

    private static HmHttpApi api;
    private String tag = getClass().getSimpleName();
    /**
     * The JSON content type used for every String body.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Lazily creates a single shared instance. The method is synchronized so that concurrent first
     * calls cannot create two instances.
     */
    public static synchronized HmHttpApi getApi() {

        if (api == null) {
            api = new HmHttpApi();
        }
        return api;
    }

    /**
     * Passing "" as the token means post adds no ms_user_token header.
     */
    public void asyncPost(String url, RequestBody postBody, HmHttpApiCallback callback) {
        post(url, postBody, "", callback, DEFAULT_TIME_OUT);
    }

    /**
     * The param string is sent unchanged as the JSON body; nothing here encodes or validates it.
     */
    public void asyncPost(String url, String param, HmHttpApiCallback callback) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, param);
        asyncPost(url, body, callback);
    }

    public void asyncPost(String url, RequestBody body, String token, HmHttpApiCallback callback) {
        post(url, body, token, callback, DEFAULT_TIME_OUT);
    }

    public void asyncPost(String url, String param, String token, HmHttpApiCallback callback) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, param);
        post(url, body, token, callback, DEFAULT_TIME_OUT);
    }

    /**
     * The timeout is in milliseconds and sets only the read timeout; the connect timeout stays at
     * 10 s.
     */
    public void asyncPost(String url, String param, String token, HmHttpApiCallback callback, long timeout) {
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, param);
        post(url, body, token, callback, timeout);
    }

    private void post(String url, RequestBody postBody, String token, final HmHttpApiCallback callback, long timeout) {
        LogUtil.i(tag, "post url : " + url);

        // A fresh client per request keeps each call's read timeout from affecting other requests.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(DEFAULT_CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        Request.Builder builder = new Request.Builder();
        builder.post(postBody);
        builder.url(url);
        // The token must not be null, because isEmpty would throw a NullPointerException. Pass ""
        // to send no header.
        if (!token.isEmpty()) {
            builder.header("ms_user_token", token);
        }
        Request request = builder.build();
        Call call = client.newCall(request);
        // Both callback methods run on an OkHttp worker thread, which is why results go through a
        // main-looper Handler rather than straight to the callback.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = e;
                new ApiHandler(callback, Looper.getMainLooper()).sendMessage(msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {

                String responseData;
                try {
                    responseData = response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported through the same failure path, so the
                    // caller gets an IOException and no response string.
                    onFailure(response.request(), e);
                    return;
                }

                LogUtil.i(tag, "response : " + responseData);

                // The HTTP status is not checked here. Any response whose body can be read,
                // including an error status, goes out as what 1, and the callback's parsing
                // decides what it means.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = responseData;
                // Each message gets a new handler bound to the main looper, so apiCallback runs on
                // the UI thread.
                new ApiHandler(callback, Looper.getMainLooper()).sendMessage(msg);

            }
        });

    }

    /**
     * 在主线程中分发请求结果：what 为 0 表示失败，1 表示成功
     */
    class ApiHandler extends Handler {

        HmHttpApiCallback apiCallback;

        public ApiHandler(HmHttpApiCallback callback, Looper looper) {
            super(looper);
            this.apiCallback = callback;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A what of 0 is only sent with an IOException in obj, so this cast matches what post
            // sends.
            if (msg.what == 0) {
                IOException exception = (IOException) msg.obj;
                if(apiCallback != null){
                    apiCallback.onFailure(exception);
                }
            } else if (msg.what == 1) {
                String responseData = msg.obj.toString();

                try {
                    if(apiCallback != null) {
                        apiCallback.onResponse(responseData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * post routes both methods through ApiHandler on the main looper, so implementers may touch UI
     * state directly.
     */
    public interface HmHttpApiCallback {
        void onFailure(IOException exception);

        void onResponse(String responseData);

    }
}
