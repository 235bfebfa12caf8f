/*
 * Write-only product-list request; unlike `PageLimitBean`, `limit` and `page` are ints here, so
 * when unset they stay 0 rather than null.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 商品列表请求
public class ProductListPostBean {
    private int limit;
    private int page;
    private String order;
    private List<filters> filters;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setFilters(List<filters> filters) {
        this.filters = filters;
    }
}
