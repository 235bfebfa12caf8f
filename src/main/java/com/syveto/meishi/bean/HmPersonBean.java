/*
 * Keeps `isFocus`, `sex` and `vipLevel` as Strings, so checks against "0" must be string
 * comparisons, not int ones, and `getCode` reads the inherited status code.
 */
package com.syveto.meishi.bean;

import com.hyphenate.chatui.entity.BaseEntity;

// 用户首页 (整个回复): isFocus "0" 未关注, sex "0" 女, vipLevel 为等级名称
public class HmPersonBean extends BaseEntity {
    private String isFocus;
    private String sex;
    private String vipLevel;

    public int getCode() {
        return code;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public String getSex() {
        return sex;
    }

    public String getVipLevel() {
        return vipLevel;
    }
}
