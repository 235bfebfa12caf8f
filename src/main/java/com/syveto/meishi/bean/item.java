/*
 * One filter option whose title and value can only be read. sel can only be written here and has
 * no getter.
 */
package com.syveto.meishi.bean;

// 筛选条件的一个选项; sel 为本地选中状态
public class item {
    private String title;
    private String value;
    private int sel;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setSel(int sel) {
        this.sel = sel;
    }
}
