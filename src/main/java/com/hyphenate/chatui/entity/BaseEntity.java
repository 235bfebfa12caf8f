/*
 * Status code and message fields that the response entities extend; toString prints both.
 */
package com.hyphenate.chatui.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
    public int code;
    public String msg;
    @Override
    public String toString() {
        return "{"
                + "code=" + code
                + ", msg='" + msg + '}';
    }
}
