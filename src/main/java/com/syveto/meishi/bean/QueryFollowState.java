/*
 * Holds a single follow_type int, set at construction and changeable through its setter; there is
 * no no-argument constructor.
 */
package com.syveto.meishi.bean;

public class QueryFollowState {
    private int follow_type;

    public QueryFollowState(int follow_type) {
        this.follow_type = follow_type;
    }

    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }
}
