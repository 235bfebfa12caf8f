/*
 * Adds a numeric address id to the address request; unset, it stays 0.
 */
package com.syveto.meishi.bean;

// 修改地址请求
public class AddressUpdateRequestBean extends AddAddressPostBean {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
