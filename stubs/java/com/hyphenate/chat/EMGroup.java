// Stand-in for the Hyphenate IM SDK's EMGroup: an IM group the current user belongs to.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
