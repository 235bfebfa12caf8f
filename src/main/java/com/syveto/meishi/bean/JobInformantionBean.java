/*
 * Write-only holder for four job strings: `industry`, `location`, `quarters` and `company`. With
 * no getters, other classes can set the values but never read them back.
 */
package com.syveto.meishi.bean;

// 工作信息 (作为 attr_value 的 JSON)
public class JobInformantionBean {
    private String industry;
    private String location;
    private String quarters;
    private String company;

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setQuarters(String quarters) {
        this.quarters = quarters;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
