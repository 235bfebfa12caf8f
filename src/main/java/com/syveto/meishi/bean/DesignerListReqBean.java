/*
 * Adds an optional order string to the paging request; unset, it is null.
 */
package com.syveto.meishi.bean;

// 分页列表请求, 可带排序
public class DesignerListReqBean extends PageLimitBean {
    private String order;

    public void setOrder(String order) {
        this.order = order;
    }
}
