/*
 * Write-only group of five string fields, education, graduation, major, oversea_study and current;
 * it is built through setters alone, and each unset field stays null.
 */
package com.syveto.meishi.bean;

// 教育信息 (作为 attr_value 的 JSON)
public class EductationInfBean {
    private String education;
    private String graduation;
    private String major;
    private String oversea_study;
    private String current;

    public void setEducation(String education) {
        this.education = education;
    }

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setOversea_study(String oversea_study) {
        this.oversea_study = oversea_study;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}
