/*
 * Write-only request; page_type stays null unless set.
 */
package com.syveto.meishi.bean;

// 分类列表请求
public class CategoryPost {
    private String page_type;

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }
}
