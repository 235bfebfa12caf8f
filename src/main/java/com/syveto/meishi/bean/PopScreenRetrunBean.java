/*
 * One group of product-list filters: a title, a key, an int show and a list of item entries, plus
 * the int `left` and `right`; every field has a getter and a setter.
 */
package com.syveto.meishi.bean;

import java.util.ArrayList;

// 商品列表的一组筛选条件; left/right 为本地滑块位置
public class PopScreenRetrunBean {
    private String title;
    private String key;
    private int show;
    /**
     * Field and type share the name `item`; the getter returns this list itself, so edits through
     * it change this bean.
     */
    private ArrayList<item> item;
    private int left;
    private int right;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public ArrayList<item> getItem() {
        return item;
    }

    public void setItem(ArrayList<item> item) {
        this.item = item;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
