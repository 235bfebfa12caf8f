/*
 * Read-only pair of a long category id and its name; there are no setters, so values are fixed
 * once the object is filled.
 */
package com.syveto.meishi.bean;

// 社区分类
public class HmSystemCategoryBean {
    private long categoryId;
    private String categoryName;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
