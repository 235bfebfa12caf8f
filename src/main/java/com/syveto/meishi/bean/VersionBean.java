/*
 * Request carrying one system_type int, set through its only setter.
 */
package com.syveto.meishi.bean;

// 查询最新版本的请求
public class VersionBean {
    private int system_type;

    public void setSystem_type(int system_type) {
        this.system_type = system_type;
    }
}
