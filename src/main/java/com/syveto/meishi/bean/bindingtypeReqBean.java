/*
 * Request object for account binding. It holds an int type, an account string and binding_other
 * kept as a plain String. There is no no-arg constructor, so whoever builds one must pass all
 * three values, and setters can change them afterwards.
 */
package com.syveto.meishi.bean;

/**
 * 账户绑定 req
 */
public class bindingtypeReqBean {

    /**
     * binding_type : 1
     * binding_account : string
     * binding_other : {}
     */

    private int binding_type;
    private String binding_account;
    private String binding_other;

    //构造函数
    public bindingtypeReqBean(int binding_type, String binding_account, String binding_other) {
        // Values are stored exactly as given: null strings and any int type are accepted.
        this.binding_type = binding_type;
        this.binding_account = binding_account;
        this.binding_other = binding_other;
    }

    public int getBinding_type() {
        return binding_type;
    }

    public void setBinding_type(int binding_type) {
        this.binding_type = binding_type;
    }

    public String getBinding_account() {
        return binding_account;
    }

    public void setBinding_account(String binding_account) {
        this.binding_account = binding_account;
    }

    public String getBinding_other() {
        return binding_other;
    }

    public void setBinding_other(String binding_other) {
        this.binding_other = binding_other;
    }

}
