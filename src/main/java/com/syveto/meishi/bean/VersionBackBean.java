/*
 * Read-only reply naming the latest version and the address to download it from.
 */
package com.syveto.meishi.bean;

// 最新版本: 版本名, 下载地址
public class VersionBackBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
