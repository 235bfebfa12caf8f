/*
 * One filter for a product list query: a key and the list of integer values chosen for it.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 商品列表的一个筛选条件
public class filters {
    private String key;
    private List<Integer> value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(List<Integer> value) {
        this.value = value;
    }
}
