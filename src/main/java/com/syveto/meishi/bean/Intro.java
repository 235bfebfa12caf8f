/*
 * Holds a single read-only String value; Serializable is what lets a list of it go into a Bundle.
 */
package com.syveto.meishi.bean;

import java.io.Serializable;

// 设计师介绍图 (列表放进 Fragment 参数)
public class Intro implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
