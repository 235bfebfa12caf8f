package com.syveto.meishi.bean;

// 解除绑定的结果
public class unbindingtypeRespBean extends SuccessMessageBean {
}
