/*
 * Read-only list entry for one notice.
 */
package com.syveto.meishi.bean;

// 消息列表的一项
public class NoticeListBean {
    /**
     * A boxed Integer, unlike the int `is_new`, so `getId` can return null and unboxing it into an
     * int would throw NullPointerException.
     */
    private Integer id;
    private String title;
    private String addtime;
    private int is_new;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getIs_new() {
        return is_new;
    }
}
