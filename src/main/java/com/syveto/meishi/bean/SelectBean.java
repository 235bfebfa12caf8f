/*
 * One boolean flag, false until `setItemSelect` is called; the getter is named `getItemSelect`,
 * not `isItemSelect`.
 */
package com.syveto.meishi.bean;

// 列表行的本地选中状态
public class SelectBean {
    private boolean itemSelect;

    public boolean getItemSelect() {
        return itemSelect;
    }

    public void setItemSelect(boolean itemSelect) {
        this.itemSelect = itemSelect;
    }
}
