// Stand-in for the Hyphenate IM SDK's group manager: no IM server, so the user is in no group.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    EMGroupManager() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>();
    }
}
