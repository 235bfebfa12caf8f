/*
 * Write-only feedback with an int type and strings contact and content; type is 0 and the strings
 * null until set.
 */
package com.syveto.meishi.bean;

// 意见反馈请求
public class FeedbackBean {
    private int type;
    private String contact;
    private String content;

    public void setType(int type) {
        this.type = type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
