/*
 * Models a response whose data holds one account record: amounts, balances before and after, a
 * creation time, the two parties, order and serial numbers, and several type codes, all as public
 * fields.
 */
package com.syveto.meishi.bean;

public class BillDetailBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String accountId;
        /**
         * Amount and balances are strings while the freezing balances are ints, so money
         * arithmetic needs parsing first; createTime is a long whose unit this class does not fix.
         */
        public String amount;
        public String balance;
        public String beforeBalance;
        public int beforeFreezingBalance;
        public long createTime;
        public String detail;
        public int directionType;
        public int freezingBalance;
        public String id;
        public String name;
        public String orderNo;
        public int payType;
        public String remark;
        public String serialNumber;
        public String tradeAccountId;
        public String tradeAccountName;
        public int tradeAccountType;
        public int tradeType;

    }
}
