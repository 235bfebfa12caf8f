/*
 * Holds only the binding type for an unbind request. The single constructor requires it, and a
 * setter can change it later.
 */
package com.syveto.meishi.bean;

/**
 * 账户解绑 req
 */
public class unbindingtypeReqBean {
    /**
     * binding_type : 1
     */
    private int binding_type;

    public unbindingtypeReqBean(int binding_type) {
        this.binding_type = binding_type;
    }

    public int getBinding_type() {
        return binding_type;
    }

    public void setBinding_type(int binding_type) {
        this.binding_type = binding_type;
    }
}
