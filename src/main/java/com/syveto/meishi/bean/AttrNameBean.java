/*
 * Single write-only field; an unset name stays null.
 */
package com.syveto.meishi.bean;

// 查询用户扩展属性的请求
public class AttrNameBean {
    private String attr_name;

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }
}
