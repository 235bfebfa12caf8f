/*
 * Request that carries one sku id, which is set through setSkuid.
 */
package com.syveto.meishi.bean;

// 按 sku 查询的请求
public class SkuIdBean {
    private int skuid;

    public void setSkuid(int skuid) {
        this.skuid = skuid;
    }
}
