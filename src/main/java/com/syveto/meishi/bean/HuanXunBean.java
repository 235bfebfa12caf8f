/*
 * Public-field holder for a response with an int code, a message and a nested DataEntity of six
 * string values.
 */
package com.syveto.meishi.bean;

public class HuanXunBean {

    public int code;
    public DataEntity data;
    public String msg;

    public static class DataEntity {

        public String accCode;
        public String md5Cert;
        public String desKey;
        public String desIv;
        public String mchId;
        public String notifyUrl;
    }
}
