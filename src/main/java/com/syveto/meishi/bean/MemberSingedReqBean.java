/*
 * Request carrying one int source, fixed by the constructor with no setter.
 */
package com.syveto.meishi.bean;

// 签到请求: 来源
public class MemberSingedReqBean {
    private int source;

    public MemberSingedReqBean(int source) {
        this.source = source;
    }
}
