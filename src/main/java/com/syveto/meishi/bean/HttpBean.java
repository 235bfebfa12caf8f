/*
 * Bundles a request method name with untyped request and response objects so they can be passed
 * around as one value; the constructor sets all three, and the setters let each one be replaced
 * afterwards.
 */
package com.syveto.meishi.bean;

public class HttpBean {

    //    http请求
    private String reqMethod;
    // 请求设置的参数
    private Object reqBean;
    // 数据返回实体类
    private Object respBean;

    public HttpBean(String reqMethod, Object reqBean, Object respBean) {
        this.reqMethod = reqMethod;
        this.reqBean = reqBean;
        this.respBean = respBean;
    }

    public String getReqMethod() {
        return reqMethod;
    }

    public void setReqMethod(String reqMethod) {
        this.reqMethod = reqMethod;
    }

    public Object getReqBean() {
        return reqBean;
    }

    public void setReqBean(Object reqBean) {
        this.reqBean = reqBean;
    }

    public Object getRespBean() {
        return respBean;
    }

    public void setRespBean(Object respBean) {
        this.respBean = respBean;
    }
}
