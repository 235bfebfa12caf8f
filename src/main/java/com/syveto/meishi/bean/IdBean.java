package com.syveto.meishi.bean;

// 只带 id 的请求
public class IdBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
