/*
 * Constants shared with the backend: the platform name, the fixed request parameters (tokens,
 * attach, format, sign type, version), content type keys, and the link-type keys that name what
 * kind of target a link opens. Apart from getUUID, every value is a plain field. getUUID is the
 * only member that yields a new value on each call.
 */
package com.syveto.meishi.base;

import java.util.Date;
import java.util.UUID;

/**
 * @ 将Constant命名为常量，处理与后台开发人员交互时定义的常量。
 */
public class Constant {
	/**
	 * 平台类型
	 */
	public static final String ANDROID = "android";

	/**
	 * accessToken
	 */
	public static final String ACCESS_TOKEN = "test";

	/**
	 * secretToken
	 */
	public static final String SECRET_TOKEN = "test.secret";

	/**
	 * attach
	 */
	public static final String ATTACH = "product.home";

	/**
	 * FORMAT
	 */
	public static final String FORMAT = "JSON";

	/**
	 * Sign
	 */
	public static final String SIGN_TYPE = "MD5";

	/**
	 * 服务电话
	 */
	public static final String CUSTOMER_PHONE = "4000000000";

	/**
	 * once
	 */
	public static String getUUID(){
		// A new random UUID string is built on every call, so each caller gets a distinct value,
		// unlike the fixed fields in this class.
		return UUID.randomUUID().toString();
	}

	/**
	 * timestamp
	 */
	public static final String TIMESTAMP = ""+new Date().getTime();

	/**
	 * 版本号
	 */
	public static String VERSION = "1.0.1";

	//专辑
	public static final String TYPE_FASHION = "fashion";
	//产品品牌
	public static final String TYPE_BRAND = "brand";
	//设计师
	public static final String TYPE_DESIGNER = "designer";
	/**
	 * 专辑类型 subject，产品类目 category，设计师 designer，品牌 brand,不链接  none，优惠券  privilege
	 * */
	public static final String LINK_TYPE_SUBJECT = "subject";
	/**
	 * LINK_TYPE_DESIGNER holds the same string "designer" as TYPE_DESIGNER, so a comparison
	 * against either constant matches the same value.
	 */
	public static final String LINK_TYPE_CATEGORY = "category";
	public static final String LINK_TYPE_DESIGNER = "designer";
	public static final String LINK_TYPE_NONE = "none";
	public static final String LINK_TYPE_PRIVILEGE = "privilege";
	/**
	 * The url, product, product_list and designer_list kinds below are link types in addition to
	 * those named in the Javadoc above.
	 */
	public static final String LINK_TYPE_URL = "url";
	public static final String LINK_TYPE_PRODUCT = "product";
	public static final String LINK_TYPE_PRODUCT_LIST = "product_list";        //商品列表
	public static final String LINK_TYPE_DESIGNER_LIST = "designer_list";	   //商家

	public static final String PUSH_ID_TEST = "6666";
}
