/*
 * Public-field holder for a response carrying an int code, a message and a long userId.
 */
package com.syveto.meishi.bean;

public class GetUserIdBean {
    public int code;
    public String msg;
    public long userId;
}
