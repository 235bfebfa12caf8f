package com.syveto.meishi.base;

import com.google.gson.JsonElement;

/**
 * 网关返回的外层结构: status (10000 = 成功), errmsg, result.
 * result 保留原样, getResult() 返回它的 JSON 文本, 由调用方再用 Gson 解析.
 */
public class BaseBean {
    private int status;
    private String errmsg;
    private JsonElement result;

    public int getStatus() {
        return status;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getResult() {
        return result == null ? null : result.toString();
    }
}
