package com.syveto.meishi.bean;

// 找回/修改密码请求
public class UpdatePwdBean extends LoginBean {
}
