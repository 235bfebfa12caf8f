/*
 * Request body for company verification. It holds the inherited email-code fields plus an
 * authentication type, a type code and the employee value, all set through setters only.
 */
package com.syveto.meishi.bean;

// 企业认证请求
public class SetEmailBean extends EmailCodeBean {
    private int authenticationType;
    private int type;
    private String employee;

    public void setAuthenticationType(int authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }
}
