package com.syveto.meishi.bean;

// 取默认地址的请求 (空)
public class AddShoppingCart {
}
