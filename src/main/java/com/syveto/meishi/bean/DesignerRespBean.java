/*
 * Read-only designer detail with cover, name and description strings plus two lists, product_list
 * and intro; a list never filled stays null rather than empty.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 设计师详情
public class DesignerRespBean {
    private String cover;
    private String name;
    private String description;
    private List<Product_list> product_list;
    private List<Intro> intro;

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public List<Product_list> getProduct_list() {
        return product_list;
    }

    public List<Intro> getIntro() {
        return intro;
    }
}
