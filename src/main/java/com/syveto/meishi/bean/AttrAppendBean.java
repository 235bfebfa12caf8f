/*
 * Carries both the attribute name, through its parent, and the value to store.
 */
package com.syveto.meishi.bean;

// 保存用户扩展属性的请求
public class AttrAppendBean extends AttrNameBean {
    private String attr_value;

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }
}
