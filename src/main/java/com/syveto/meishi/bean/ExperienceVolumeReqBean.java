/*
 * Adds a phone_number string to the inherited id.
 */
package com.syveto.meishi.bean;

// 赠送体验券的请求
public class ExperienceVolumeReqBean extends IdBean {
    private String phone_number;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
