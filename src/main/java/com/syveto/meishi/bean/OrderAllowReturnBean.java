package com.syveto.meishi.bean;

// 能否兑换/下单的检查结果, 带所需 H 币
public class OrderAllowReturnBean extends SuccessMessageBean {
    private int h_coin;

    public int getH_coin() {
        return h_coin;
    }
}
