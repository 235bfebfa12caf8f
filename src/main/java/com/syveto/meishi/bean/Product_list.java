/*
 * Read-only entry with an int id and String `name` and `cover`; no setter changes them once
 * filled.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;

// 设计师的作品 (列表作为 Serializable 放进 Bundle)
public class Product_list implements Serializable {
    private int id;
    private String name;
    private String cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }
}
