/*
 * Holds one list of DesignerBean items; the getter and setter pass the same list object, which
 * stays null until set.
 */
package com.syveto.meishi.bean;

import java.util.List;

public class DesignerListRespBean {
    private List<DesignerBean> designerlists;

    public List<DesignerBean> getDesignerlists() {
        return designerlists;
    }

    public void setDesignerlists(List<DesignerBean> designerlists) {
        this.designerlists = designerlists;
    }
}
