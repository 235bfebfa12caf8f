/*
 * Read-only grade description: an int grade, its interests as `NameValueBean` pairs, and an
 * `OpenTypeBean` held in `open_type`.
 */
package com.syveto.meishi.bean;

import java.util.List;

// 会员等级说明的一项
public class MemberDesbean {
    private int grade;
    private List<NameValueBean> interests;
    private OpenTypeBean open_type;

    public int getGrade() {
        return grade;
    }

    public List<NameValueBean> getInterests() {
        return interests;
    }

    public OpenTypeBean getOpen_type() {
        return open_type;
    }
}
