/*
 * Read-only result of a gateway call. Callers such as ConcerWeChatAty compare getSuccess() with 1
 * and show getMessage() to the user.
 */
package com.syveto.meishi.bean;

// 网关操作结果: success (1 = 成功), message
public class SuccessMessageBean {
    private int success;
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
