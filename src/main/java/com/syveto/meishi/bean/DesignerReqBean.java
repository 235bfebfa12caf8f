/*
 * Carries one designer id as a boxed Integer, so it can be null when no id is set, unlike an int,
 * which would default to 0.
 */
package com.syveto.meishi.bean;

public class DesignerReqBean {
    private Integer designer_id;

    public Integer getDesigner_id() {
        return designer_id;
    }

    public void setDesigner_id(Integer designer_id) {
        this.designer_id = designer_id;
    }
}
