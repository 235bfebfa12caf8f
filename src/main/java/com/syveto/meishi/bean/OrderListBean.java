/*
 * Read-only order entry: a String id, its products as an ArrayList of `ProductItemBean`, and int
 * flags `is_reserve` and `state`.
 */
package com.syveto.meishi.bean;

import java.util.ArrayList;

// 订单列表的一项
public class OrderListBean {
    private String id;
    private ArrayList<ProductItemBean> product;
    private int is_reserve;
    private int state;

    public String getId() {
        return id;
    }

    public ArrayList<ProductItemBean> getProduct() {
        return product;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public int getState() {
        return state;
    }
}
