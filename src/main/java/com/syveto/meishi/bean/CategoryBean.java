/*
 * Category record of four strings, id included, so ids compare as text rather than as numbers.
 */
package com.syveto.meishi.bean;

// 商品分类
public class CategoryBean {
    private String id;
    private String name;
    private String desc;
    private String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }
}
