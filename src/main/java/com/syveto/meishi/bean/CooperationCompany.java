/*
 * Read-only holder with just the company name.
 */
package com.syveto.meishi.bean;

// 合作企业
public class CooperationCompany {
    private String name;

    public String getName() {
        return name;
    }
}
