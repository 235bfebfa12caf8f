package com.syveto.meishi.bean;

// 订单列表里的商品
public class ProductItemBean extends OrderProductBean {
}
