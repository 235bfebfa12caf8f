/*
 * Holds shared constants in nested classes: numeric codes for order, refund, order-status and
 * payment types, Intent extra keys, event tag strings, and server URLs. Each URL string is fixed
 * when Constants.URLS is first loaded. URLs are built from the system property "meishi.server"
 * when it is set, and otherwise from the defaults written next to each one. The other groups are
 * plain literals with no behaviour.
 */
package com.syveto.meishi.utils;

public class Constants {
    /**
     * Codes 0 to 4. ORDER_STATUS reuses some of the same names with other numbers (WAIT_RECEIVED
     * is 1 here and 3 there), so a value must be read with the set it came from.
     */
    public static final class ORDER_TYPE{
        public static final int WAIT_SEND  = 0;
        public static final int WAIT_RECEIVED = 1;
        public static final int WAIT_EVALUATE = 2;
        public static final int TRADE_OVER = 3;
        public static final int TRADE_CANCEL = 4;
    }
    /**
     * The string value, not the constant name, is the key actually stored in an Intent's extras,
     * so sender and receiver agree only while both use the same string.
     */
    public static final class INTENT_KEY{
        public static final String ORDERID = "orderid";
        public static final String REFUNDID = "refundid";
        public static final String ORDER_POSITION = "order_position";
        public static final String PRODUCTID = "productid";
        public static final String ADDRESS_EDIT_POSITION = "adrress_edit_position";
        public static final String ADDRESS_EDIT_INFO = "adrress_edit_info";
        public static final String UPDATE_MOBIL = "update_mobil";
        public static final String ORDER_TYPE_KEY = "order_type";
    }
    /**
     * Every tag string in this class is distinct, so a receiver can tell events apart by comparing
     * the string alone.
     */
    public static final class EVENT_TAG{
        public static final String CHANGICON = "chang_mycenter_icon";
        public static final String UPDATE_ORDERMEUN = "update_orderMeun";
        public static final String UPDATE_NICKNAME = "update_nicname";
        public static final String CHANGE_DISTRICT = "change_district";
        public static final String FINISH = "finish";
        public static final String ADDNEWADRESS = "add_newAddress";
        public static final String UPDATE_ADDRESS = "update_address";
        public static final String DELETE_ADDRESS = "delete_address";
        public static final String SELECTAREA = "select_area";
        public static final String CHANGE_ADDRESS_DEFAULT = "CHANGE_ADDRESS_DEFAULT";
        public static final String UPDATE_SHOP_CART_COUNT = "updateShopCartCount";
        public static final String PICKED_DATE = "picked_date";
        public static final String GET_PICKED_PRODUCT_PARAMS = "get_picked_product_params";




    /**
     * 选择发票
     */
        public static final String CHOOSED_INVOICE = "CHOOSED_INVOICE";



    }

    /**
     * Refund states 0 to 4. They overlap numerically with ORDER_TYPE, so an int alone does not say
     * which set it belongs to.
     */
    public static final class REFUND_TYPE{
        public static final int REFUND_RETURNS = 0;//未申请
        public static final int REFUNDING = 1;//退款中
        public static final int RETURNING = 2;//退货中
        public static final int REFUNDED = 3;//完成退款
        public static final int REJECTREFUNDED = 4;//已拒绝退款
    }


    /**
     * The same property "meishi.server" feeds BASE_URL2 and the pay URLs, so setting it points
     * both at one host even though their defaults differ. GET_PAYSDK_INFO and
     * GET_INFO_OF_HUANXUN_PAY_URL resolve to the identical string.
     */
    public static final class URLS {
        public static final String BASE_URL2 = System.getProperty("meishi.server", "http://203.0.113.16:9080/") + "meishi-wallet-api";

        //--------------------生成预付单-----------------------
        public static final String COMMIT_PREPAID_ORDER = System.getProperty("meishi.server", "http://pay.example/") + "pay/addPayRecord";


        //--------------------APP获取支付SDK支付所需要的参数-----------------------
        public static final String GET_PAYSDK_INFO = System.getProperty("meishi.server", "http://pay.example/") + "pay/getAppPayPara";

        //--------------------汇迅支付成功，通知后台-----------------------
        public static final String COMMIT_HUANXUNPAYSUCCESS = BASE_URL2+"/order/payHuanxinResultProcess";

        //--------------------------------生成支付二维码
        public static final String Gen_QRCODE = BASE_URL2 + "/defray/addOrder";

        //--------------------------------扫一扫或输入二维码用户的账号
        public static final String Find_Account_By_QRCODE = BASE_URL2+"/trade/findAccountByCode";

        //--------------------------------生成账号二维码
        public static final String Gen_QRCode2 = BASE_URL2+"/trade/accountCode";
        //--------------------------------获取用户账户信息(账户资金)
        public static final String GET_USER_PAY_INFO = BASE_URL2 +"/account/info";
        //--------------------------------获取账单列表
        public static final String My_Bill_List = BASE_URL2 +"/account/tradeRecordList";
        //--------------------------------获取账单详情
        public static final String My_Bill_DETAIL = BASE_URL2 +"/account/tradeRecord";
        //--------------------------------获取月账单数据
        public static final String Get_Month_Bill = BASE_URL2 +"/account/monthlyBill";
        //--------------------------------查询支付密码状态
        public static final String GET_PWD_STATE = BASE_URL2 +"/pwdAction/findPassworByUserid";
        //--------------------------------设置支付密码
        public static final String SET_PAY_PWD = BASE_URL2 +"/pwdAction/setPwd";
        //--------------------------------请求获取短信验证码
        public static final String GET_SMS_CODE = BASE_URL2 +"/pwdAction/sendVerifCode";
        //--------------------------------验证短信验证码
        public static final String Authenticaion_SmsCode = BASE_URL2 +"/pwdAction/checkVerifCode";
        /**
         * Built like its neighbours: BASE_URL2 followed by "/pwdAction/pwdAuthentication".
         */
        public static final String Authenticaion_Pwd = BASE_URL2 +"/pwdAction/pwdAuthentication";
        //--------------------------------商户扫一扫用户二维码扣费
        public static final String notify_scaned_qr = BASE_URL2 +"/defray/scanOrder";
        //--------------------------------查询订单状态
        public static final String Query_Order_State = BASE_URL2 +"/defray/queryOrder";
        //--------------------------------预下单
        public static final String GET_Pre_Pay_Order = BASE_URL2 +"/defray/surePayOrder";
        //-------------------------------确认支付
        public static final String COMMIT_CONFIRMPAY = BASE_URL2+"/order/confirmPay";
        //-------------------------------获取汇迅支付所需信息
        public static final String GET_INFO_OF_HUANXUN_PAY_URL = System.getProperty("meishi.server", "http://pay.example/") + "pay/getAppPayPara";
        //--------------------------------提交退货物流信息
        public static final String COMMIT_REFUNDLOGISTINFO = BASE_URL2 + "/order/submitReturnInfo";
        //--------------------------------积分说明页
        public static final String POINTSEXPLAIN = BASE_URL2 + "/other/toPointPage";

    }
    /**
     * GET_ALL takes 0, and the four waiting states follow as 1 to 4.
     */
    public static final class ORDER_STATUS{
        public static final int GET_ALL = 0;
        public static final int WAIT_PAY = 1;
        public static final int WAIT_SENDGOODS = 2;
        public static final int WAIT_RECEIVED = 3;
        public static final int WAIT_EVALUATE = 4;
    }
    /**
     * The payment codes 2, 5 and 6 are not consecutive, so they cannot be used as array indexes or
     * ranges.
     */
    public static class PAYTYPE{
        public final static int ALIPAY = 2;
        public final static int WEIXINPAY = 6;
        public final static int HUANXUNPAY = 5;
    }

    public static class  KEY{
        public final static String RECHARGETYPE = "rechargetype";
        public final static String PAYSIGNKEY = "PAY_SIGN_KEY_PLACEHOLDER";
    }


}
