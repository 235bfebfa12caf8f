/*
 * Generic holder that carries one message value of any type, read back through getMsg.
 */
package com.syveto.meishi.event;

public class UpdateUIEvent<T> {

    private T mMsg;

    public UpdateUIEvent(T msg) {
        mMsg = msg;
    }

    public T getMsg() {
        return mMsg;
    }
}
