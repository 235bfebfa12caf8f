package com.syveto.meishi.bean;

// 一条地址的详情
public class AddressInfoBean extends AddAddressPostBean {
}
