/*
 * Central table of server addresses, page links and request names. When the class loads, the
 * static block picks the base addresses according to mServerType, and the page-link constants
 * declared after it are then built by appending fixed paths to H5_URL. Because those links are
 * static final and are computed once at class initialization, changing mServerType or the system
 * property afterwards does not change them. The dotted strings that make up the rest of the class
 * are bare operation names; none of them is combined with SERVER, HEAD_URL or any other base
 * address here. Several links share a path: SERVE_DEAL and REGISTER_DEAL hold the same text, and
 * HOME, HEAD_URL and IP all equal SERVER + PORT.
 */
package com.syveto.meishi.base;

/**
 * Suppresses every lint and compiler warning category for the whole class, including the
 * unused-constant warnings that would otherwise appear on these fields.
 */
@SuppressWarnings("ALL")
public class MsApi {

    //测试服务器
    public static final int SERVER_TYPE_TEST = 0;
    //预发布
    public static final int SERVER_TYPE_PRE_RELEASE = 1;
    //正式
    public static final int SERVER_TYPE_RELEASE = 2;
    /**
     * Not final, but only the value present when the class initializes matters, because the static
     * block reads it once. With the current value of SERVER_TYPE_RELEASE (2) the release case
     * runs. Static initializers run in textual order, so this field must stay above the static
     * block for the block to see it.
     */
    public static int mServerType = SERVER_TYPE_RELEASE;
    //端口
    public static final String PORT = "";
    //服务器地址
    public static String SERVER = "";
    //图片拼接地址
    public static String IMAGE_DOWNLOAD = "";
    //h5地址
    public static String H5_URL = "";
    //环信appkey
    public static String HXAPPKEY="";

    /**
     * Every branch of the switch assigns IM_URL, so its initial "" only survives if the switch
     * itself is removed or bypassed.
     */
    public static String IM_URL = "";

    static {
        // This block comes after the declarations of SERVER, H5_URL, IMAGE_DOWNLOAD, HXAPPKEY and
        // IM_URL, which start as "", and before IP and the H5 links. Because of that order, the
        // derived constants see the chosen values. If IP or any H5 link were moved above this
        // block, it would be fixed at "" plus its path.
        switch (mServerType){
            // Placing default first does not change matching: Java compares the value against
            // every case label before falling back to default. So this branch runs for
            // SERVER_TYPE_TEST (0) and for any unlisted value, such as 7. The break stops
            // execution from falling through into the pre-release branch below.
            default:
                SERVER = "http://t.api.service.example/";
                H5_URL = "http://t.m.service.example/";
                IMAGE_DOWNLOAD = "";
                HXAPPKEY="YOUR_ORG#YOUR_TEST_APP";
                IM_URL = "http://t.sz.service.example/";
                break;

            // This branch sets SERVER to "" and never assigns H5_URL, so both stay empty. With
            // type 1, IP and HOME become "" and HELP_CENTER becomes just "help/center?app=1".
            case MsApi.SERVER_TYPE_PRE_RELEASE:
                SERVER = "";
                IMAGE_DOWNLOAD = "";
                HXAPPKEY="YOUR_ORG#YOUR_TEST_APP";
                IM_URL = "http://t.sz.service.example/";
                break;

            // As the last case in the switch, this branch ends without a break and nothing follows
            // it.
            case MsApi.SERVER_TYPE_RELEASE:
                // SERVER, H5_URL and IM_URL all read the same property key, "meishi.server". When
                // the property is set, all three take its value; when it is unset, each uses its
                // own default. Paths are appended without a separator, so the base must end in a
                // slash. For example, base B gives DETAILS_URL = B + "product/view-info?id=", and
                // a caller that appends id 42 gets B/product/view-info?id=42.
                SERVER = System.getProperty("meishi.server", "https://api.service.example/");
                H5_URL = System.getProperty("meishi.server", "https://m.service.example/");
                IMAGE_DOWNLOAD = "";
                HXAPPKEY="YOUR_ORG#YOUR_APP";
                IM_URL = System.getProperty("meishi.server", "http://ugc.service.example/");
        }
    }

    //ip地址
    public static final String IP = SERVER + PORT;
    //头链接
    public static final String HEAD_URL = IP;
    //活动报名规则
    public static final String HELP_ACTIVITYREG = H5_URL + "help/privilege?app=1";
    //商品详情链接
    public static final String DETAILS_URL = H5_URL + "product/view-info?id=";
    //规格编辑链接
    public static final String SKU_URL = H5_URL + "product/sku-select?id=";
    //分享商品
    public static final String SHARE_URL = H5_URL + "product/view?share=1&id=";
    //活动协议
    public static final String HOME_INVEST_PRO =H5_URL +  "help/activityagreement?app=1";
    //活动详情
    public static final String HOME_INVEST_AGREEMENT =H5_URL +  "help/activity?app=1&activity_invest_sn=";
    //活动预约
    public static final String ACTIVITY_INVEST_SN =H5_URL +  "help/reserve?app=1&activity_invest_sn=";
    //关于我们
    public static final String ABOUT_HERCLUB = H5_URL + "help/about?app=1";
    //帮助中心
    public static final String HELP_CENTER = H5_URL + "help/center?app=1";
    //服务协议
    public static final String SERVE_DEAL = H5_URL + "help/activityreg?app=1";
    //VIP特权
    public static final String VIP_WELFARE = H5_URL + "help/vip-welfare?app=1";
    //vip 等级权益
    public static final String VIP_EQUITY = H5_URL + "help/vip-equity?app=1";
    //帮助说明
    public static final String HELP_EXPLAIN = H5_URL + "help/explain?app=1";
    //免费领取
    public static final String FREE_BARTER = H5_URL + "welfare/free-barter?app=1&user=";
    //注册协议
    public static final String REGISTER_DEAL = H5_URL + "help/activityreg?app=1";
    //任务帮助
    public static final String TASK_HELP = H5_URL + "task/help?app=1";
    //首页
    public static final String HOME = HEAD_URL;

    //--------------------Basic 基本接口--------------------------//
    //公共登录
    public static final String USER_BASE_LOGIN = "user.base.login";
    //用户密码修改
    public static final String USER_BASE_UPDATE_PASSWORD = "user.base.update_password";
    //公共邮箱验证码发送
    public static final String COMMON_EMAIL_CODE_SEND = "common.email.code.send";
    //公共短信验证码发送
    public static final String COMMON_SMS_CODE_SEND = "common.sms.code.send";
    //公共验证码验证
    public static final String COMMON_SMS_CODE_VERIFY = "common.sms.code.verify";
    //公共注册接口
    public static final String USER_BASE_REGISTER = "user.base.register";
    //公共h宝发送
    public static final String TASTE_GIVE = "taste.give";
    //公共续费赠送
    public static final String RENEWAL_GIVE = "renewal.give";
    //公共会员赠送
    public static final String EXCHANGE_GIVE = "exchange.give";
    //绑定数据赠送
    public static final String EXCHANGE_GIVE_BASE = "exchange.give.base";
    //绑定账号列表
    public static final String BINDING_ACCOUNT_LIST = "binding.account.list";

    //芝麻信用
    public static final String COMMON_ZMXY_GET_PARAMSE = "common.zmxy.get.params";
    /**
     * Pairs with COMMON_ZMXY_GET_PARAMSE above. Like every dotted name in this class, its value is
     * used exactly as written and carries no server address.
     */
    public static final String COMMON_ZMXY_SET_RETURN = "common.zmxy.set.return";
    //个人中心首页
    public static final String USER_HOME_INDEX = "user.home.index";

    //--------------------Product 商品接口-----------------------//
    //商品分类列表
    public static final String PRODUCT_CATEGORY_LIST = "product.category.list";
    //商品筛选列表
    public static final String PRODUCT_FILTE_LIST = "product.filter.list";
    //商品详情首页
    public static final String PRODUCT_HOME = "product.home";
    //商品基本详情
    public static final String PRODUCT_VIEW_BASE = "product.view.base";
    //商品列表
    public static final String PRODUCT_LIST = "product.list";


    //--------------------jewellery 珠宝接口---------------------//
    //我的珠宝盒
    public static final String JEWELLERY_BOX = "jewellery.box";

    //--------------------User 用户接口----------------------//
    // 商户列表
    public static final String GET_SHOP_LIST = "get.shop.list";
    //提交反馈
    public static final String USER_FEEDBACK = "user.feedback";
    //地址管理
    public static final String USER_ADDRESS_LIST = "user.address.list";
    /**
     * The address names share the prefix "user.address." and differ only in the final action word,
     * for example list, info, append, update, delete and default.
     */
    public static final String USER_ADDRESS_INFO = "user.address.info";
    public static final String USER_ADDRESS_APPEND = "user.address.append";
    public static final String USER_ADDRESS_UPDATE = "user.address.update";
    public static final String USER_ADDRESS_DELETE = "user.address.delete";
    public static final String USER_ADDRESS_DEFAULT = "user.address.default";
    /**
     * USER_ADDRESS_DEFAULT and USER_ADDRESS_SET_DEFAULT are separate names that differ by the
     * extra "set" segment, so one cannot be used in place of the other.
     */
    public static final String USER_ADDRESS_SET_DEFAULT = "user.address.set.default";
    //收藏管理
    public static final String USER_COLLECTION_LIST = "user.collection.list";
    /**
     * The collection operations follow the same prefix-plus-action pattern as the address group,
     * here with "user.collection.".
     */
    public static final String USER_COLLECTION_DELETE = "user.collection.delete";
    public static final String USER_COLLECTION_APPEND = "user.collection.append";
    //商品下单
    public static final String ORDER_ALLOW = "order.allow";
    //商品属性
    public static final String USER_HOME_ATTR_GET = "user.home.attr.get";
    //设置商品属性
    public static final String USER_HOME_ATTR_APPEND = "user.home.attr.append";
    //会员信息获取
    public static final String MEMBER_INFORMATION = "member.information";
    //会员等级特权获取
    public static final String PRIVILEGE_LIST = "privilege.list";
    //设置用户头像 昵称性别
    public static final String USER_HOME_BASE_INFO_SET = "user.home.base.info.set";
    //获取用户头像 昵称
    public static final String USER_HOME_BASE_INFO_GET = "user.home.base.info.get";
    //设置用户基本信息
    public static final String USER_HOME_BASE_INFO = "user.home.base.info";
    //修改邮箱
    public static final String SET_USER_EMAIL = "set.user.email";
    //绑定银行卡
    public static final String SET_USER_BANK_CODE = "set.user.bank.code";
    //绑定VIP卡
    public static final String SET_USER_VIP_CODE = "set.user.vip.code";
    //绑定数字卡
    public static final String SET_USER_CARDED = "set.user.carded";
    //实名认证
    public static final String SET_USER_AUTHENTICATION = "set.user.authentication";
    //开通VIP支付
    public static final String PAY_OPENVIP_APP = "pay.openVip.app";

    //--------------------Order 订单接口----------------------//
    //创建微信订单
    public static final String PAY_WECHAT_APP = "pay.wechat.app";
    //退货地址获取
    public static final String ORDER_BACK_ADDRESS = "order.back.address";
    //获取所有订单列表
    public static final String ORDER_ACTIVITY_LIST = "order.activity.list";
    //订单快递生成
    public static final String ORDER_ACTIVITY_APPEND = "order.activity.append";
    //获取信息
    public static final String ORDER_ACTIVITY_INFO = "order.activity.info";
    //退货快递
    public static final String ORDER_ACTIVITY_BACK_EXPRESS = "order.activity.back.express";
    //订单状态修改
    public static final String ORDER_ACTIVITY_SET_STATE = "order.activity.set.state";

    //--------------------Vip 会员接口--------------------//
    //获取会员权益
    public static final String GET_VIP_INTERESTS = "get.vip.interests";
    //获取vip积分
    public static final String GET_VIP_INTEGRAL = "get.vip.integral.detailed";
    //获取h币记录
    public static final String GET_VIP_H_COIN_LOG = "get.vip.h_coin.log";
    //体验列表
    public static final String GET_VIP_TASTE_LIST = "get.vip.taste.list";
    //签到数据
    public static final String SET_VIP_SIGNIN_DATA = "get.vip.signin.data";
    //vip签到
    public static final String SET_VIP_SIGNIN = "set.vip.signin";
    //菜单
    public static final String GET_VIP_INDEX = "get.vip.index";
    //邀请
    public static final String GET_VIP_INVITATION = "get.vip.invitation.list";
    //邀请好友main
    public static final String GET_VIP_INVITATION_MAIN = "get.vip.invitation.data";
    //绑定银行卡数据
    public static final String GET_BANK_INFO = "get.bank.info";
    //数字卡
    public static final String GET_CARDED_MEMBER = "get.carded.member";

    //--------------------Home 新加个人中心----------------------//
    //消息详情
    public static final String USER_HOME_NOTICE_INFO = "user.home.notice.info";
    //消息列表
    public static final String USER_HOME_NOTICE_LIST = "user.home.notice.list";
    //消息删除
    public static final String USER_HOME_NOTICE_DELETE = "user.home.notice.delete";
    //新系统消息
    public static final String USER_HOME_SYSTEM_NEW = "user.home.system.new";
    //--------------------Task 商城任务----------------------//
    //获取任务列表
    public static final String TASK_LIST = "task.list";
    //获取导航列表
    public static final String TASK_GARDEN = "task.garden";
    //获取奖励列表
    public static final String TASK_REWARD_LIST = "task.reward.list";
    //添加 关注状态数据
    public static final String TASK_FOLLOW_STATE = "task.follow.state";
    //邮箱任务验证
    public static final String TASK_EMAIL_AUTHENTICATION = "task.email.Authentication";
    //设置奖励 领取 ID为任务ID
    public static final String TASK_REWARD_RECEIVE = "task.reward.Receive";
    //任务绑定账号
    public static final String TASK_BINDING_ACCOUNT = "task.binding.account";
    //解除账号绑定
    public static final String TASK_RELIEVE_BINDING_ACCOUNT = "task.relieve.binding.account";
    //-------------------- 商家接口----------------------//
    //商家列表
    public static final String GET_COOPERATION_COMPANY = "get.cooperation.company";
    //设计师接口
    // 信息获取
    public static final String GET_DESIGNER_INFO = "get.designer.info";
    // 获取设计师列表
    public static final String GET_DESIGNER_LIST = "get.designer.list";



}
