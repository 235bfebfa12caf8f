package com.syveto.meishi.bean;

// 新增/修改地址的结果
public class AddAddressReturnBean extends SuccessMessageBean {
}
