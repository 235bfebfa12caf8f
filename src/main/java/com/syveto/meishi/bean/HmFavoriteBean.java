package com.syveto.meishi.bean;

/**
 *产品收藏
 */

public class HmFavoriteBean {
}
