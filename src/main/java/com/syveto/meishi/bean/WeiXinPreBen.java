package com.syveto.meishi.bean;

/**
 * Plain holder with public fields and no accessors. The field names mirror the keys of the sample
 * response shown below, so renaming one breaks that match.
 */
public class WeiXinPreBen {

    /**
     * code : 1
     * data : {"appid":"<APP_ID>","noncestr":"<NONCE_STR>","partnerid":"<PARTNER_ID>","prepayid":"<PREPAY_ID>","return_code":"SUCCESS","return_msg":"OK","result_code":"SUCCESS","key":"<API_KEY>","timestamp":"<TIMESTAMP>","sign":"<SIGN>"}
     * msg : 返回成功
     */

    public int code;
    public DataEntity data;
    public String msg;

    public static class DataEntity {
        /**
         * appid : <APP_ID>
         * noncestr : <NONCE_STR>
         * partnerid : <PARTNER_ID>
         * prepayid : <PREPAY_ID>
         * return_code : SUCCESS
         * return_msg : OK
         * result_code : SUCCESS
         * key : <API_KEY>
         * timestamp : <TIMESTAMP>
         * sign : <SIGN>
         */

        public String appid;//应用appid
        public String noncestr;//随机字符串
        public String partnerid;
        public String prepayid;//预支付交易会话标识
        public String return_code;
        public String return_msg;
        public String result_code;
        public String key;
        public String timestamp;//时间戳：纯数字
        public String sign;
    }
}
