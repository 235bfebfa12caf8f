package com.syveto.meishi.bean;

// 地址列表的一项
public class AddressListReturnBean extends AddressListBean {
}
