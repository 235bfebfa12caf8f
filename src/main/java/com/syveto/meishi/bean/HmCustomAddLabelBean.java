/*
 * Response for creating a custom label; `getCode` returns the status code inherited from
 * `BaseEntity`, and `labelId` is a long.
 */
package com.syveto.meishi.bean;

import com.hyphenate.chatui.entity.BaseEntity;

// 新建自定义标签的回复 (整个回复): 新标签的 labelId
public class HmCustomAddLabelBean extends BaseEntity {
    private long labelId;

    public int getCode() {
        return code;
    }

    public long getLabelId() {
        return labelId;
    }
}
