/*
 * Boxed Integer fields stay null until set, so an unset page differs from page 0.
 */
package com.syveto.meishi.bean;

// 分页请求 (未设置的字段不发送)
public class PageLimitBean {
    private Integer page;
    private Integer limit;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
