/*
 * Read-only designer row: an int designer_id and strings for name, banner, head_portrait and
 * synopsis; absent strings read as null.
 */
package com.syveto.meishi.bean;

// 设计师列表的一项
public class DesignerBean {
    private int designer_id;
    private String name;
    private String banner;
    private String head_portrait;
    private String synopsis;

    public int getDesigner_id() {
        return designer_id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
