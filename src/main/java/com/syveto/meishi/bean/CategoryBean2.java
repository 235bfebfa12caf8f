/*
 * Entry card whose target is given by link_type together with link_data, both kept as plain
 * strings for the caller to interpret.
 */
package com.syveto.meishi.bean;

// 设计师页的分类入口
public class CategoryBean2 {
    private String pic;
    private String title;
    private String desc;
    private String link_type;
    private String link_data;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_data() {
        return link_data;
    }
}
