/*
 * Holds three int values keyed wechat, sina and QQ, one per social platform, with plain getters
 * and setters; values left unset stay 0.
 */
package com.syveto.meishi.bean;

public class SocietyListRespBean {
    private int wechat;
    private int sina;
    private int QQ;

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getSina() {
        return sina;
    }

    public void setSina(int sina) {
        this.sina = sina;
    }

    public int getQQ() {
        return QQ;
    }

    public void setQQ(int QQ) {
        this.QQ = QQ;
    }
}
