/*
 * Holds one cell of a home-page module: display strings (`cover`, `pic`, `name`, `designerName`),
 * an `id`, and two pairs describing where the cell leads, `link_type` with `link_data`, and
 * `list_filter_key` with `list_filter_value`. Every field is a String, and all but the filter pair
 * have setters.
 */
package com.syveto.meishi.bean;

// 首页模块的一格 (本地整理)
public class HomeDateBean {
    private String cover;
    private String pic;
    private String name;
    private String id;
    private String designerName;
    private String link_data;
    private String link_type;
    /**
     * This key and `list_filter_value` have getters only; no method in this class assigns them, so
     * they stay null unless filled by something other than a setter.
     */
    private String list_filter_key;
    private String list_filter_value;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesignerName() {
        return designerName;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public String getLink_data() {
        return link_data;
    }

    public void setLink_data(String link_data) {
        this.link_data = link_data;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getList_filter_key() {
        return list_filter_key;
    }

    public String getList_filter_value() {
        return list_filter_value;
    }
}
