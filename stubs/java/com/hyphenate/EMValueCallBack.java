// Stand-in for the Hyphenate IM SDK's EMValueCallBack: the outcome of an IM operation that yields a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String error);
}
