/*
 * Adds an int state to the id set through IdBean's setter.
 */
package com.syveto.meishi.bean;

// 修改订单状态的请求
public class IdStateBean extends IdBean {
    private int state;

    public void setState(int state) {
        this.state = state;
    }
}
