package com.syveto.meishi.bean;

import java.io.Serializable;

// 下单结果, 带订单号 (作为 extra 传给下单成功页)
public class AddOrderReturnBean extends SuccessMessageBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
