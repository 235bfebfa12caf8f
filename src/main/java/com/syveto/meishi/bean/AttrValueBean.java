/*
 * Read-only holder; the value stays null if never filled.
 */
package com.syveto.meishi.bean;

// 用户扩展属性
public class AttrValueBean {
    private String attr_value;

    public String getAttr_value() {
        return attr_value;
    }
}
