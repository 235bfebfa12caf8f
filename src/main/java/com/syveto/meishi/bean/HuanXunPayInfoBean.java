/*
 * Public-field holder shaped like HuanXunBean, but with code as a String, plus toString methods
 * for printing it.
 */
package com.syveto.meishi.bean;

/**
 * 请求HuanXunBean返回的数据HuanXunPayInfoBean
 */

public class HuanXunPayInfoBean {

    public String code;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        // The concatenation calls data.toString implicitly, so the nested DataBean is printed in
        // full, and a null data prints as the text null.
        return "HuanXunPayInfoBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public String accCode;
        public String md5Cert;
        public String desKey;
        public String desIv;
        public String mchId;
        public String notifyUrl;

        @Override
        public String toString() {
            // Every field is printed in quotes, so a null field shows as 'null'.
            return "DataBean{" +
                    "accCode='" + accCode + '\'' +
                    ", md5Cert='" + md5Cert + '\'' +
                    ", desKey='" + desKey + '\'' +
                    ", desIv='" + desIv + '\'' +
                    ", mchId='" + mchId + '\'' +
                    ", notifyUrl='" + notifyUrl + '\'' +
                    '}';
        }
    }
}
