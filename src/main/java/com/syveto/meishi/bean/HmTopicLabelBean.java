/*
 * One topic label with a long id, a name and an int type. `labelType` has a setter but no getter,
 * so other classes can set it but never read it back.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;

// 话题标签 (作为 Serializable extra 传递)
public class HmTopicLabelBean implements Serializable {
    private long labelId;
    private String labelName;
    private int labelType;

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }
}
