/*
 * Exposes the prepay parameters inherited from WeiXinPreBen.DataEntity through getters and adds
 * the package value. Because package is a Java keyword, the field is named _package, and Gson's
 * @SerializedName maps it to the "package" key.
 */
package com.syveto.meishi.bean;

import com.google.gson.annotations.SerializedName;

// 微信预支付参数: WeiXinPreBen.DataEntity 的字段加上 package
public class WenXinBean extends WeiXinPreBen.DataEntity {
    @SerializedName("package")
    private String _package;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String get_package() {
        return _package;
    }

    public String getSign() {
        return sign;
    }
}
