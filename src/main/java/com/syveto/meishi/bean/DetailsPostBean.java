/*
 * Write-only request with an int id, 0 until set.
 */
package com.syveto.meishi.bean;

// 商品详情请求
public class DetailsPostBean {
    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
