// Stand-in for okhttpfinal's callback: the answer's JSON arrives parsed into T, on the main thread.
package cn.finalteam.okhttpfinal;

import okhttp3.Headers;

public class BaseHttpRequestCallback<T> {

    protected void onSuccess(Headers headers, T t) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    public void onFinish() {
    }
}
