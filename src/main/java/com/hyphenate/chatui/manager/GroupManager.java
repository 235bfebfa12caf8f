/*
 * Keeps one process-wide, in-memory registry of group entries keyed by groupCode, created eagerly
 * when the class loads. Entries are added, removed or cleared one call at a time. They can be read
 * back as a list in key order, or found by a linear scan on groupId, which WebQuery uses to turn a
 * groupId into a groupCode.
 */
package com.hyphenate.chatui.manager;

import com.syveto.meishi.utils.LogUtil;
import com.hyphenate.chatui.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GroupManager {
    private static GroupManager instance = new GroupManager();

    /**
     * A TreeMap sorts its keys as strings, so getGroupList returns code "10" before code "9".
     */
    private Map<String, GroupEntity.DataBean> groups;

    private GroupManager() {
        groups = new TreeMap<>();
    }

    public static GroupManager getInstance() {
        return instance;
    }

    /**
     * An entry whose groupCode is already present replaces the earlier entry.
     */
    public void putGroupEntity(GroupEntity.DataBean groupEntity) {
        groups.put(groupEntity.groupCode, groupEntity);
    }

    public void removeGroupEntity(String key) {
        groups.remove(key);
    }

    public void clear() {
        groups.clear();
    }

    public List<GroupEntity.DataBean> getGroupList() {
        List<GroupEntity.DataBean> result = new ArrayList<>();
        for (String key : groups.keySet()) {
            result.add(groups.get(key));
        }
        return result;
    }

    /**
     * Scans for key as a groupId, not a groupCode; entries without a groupId are skipped.
     */
    public GroupEntity.DataBean findGroupEntity(String key) {
        GroupEntity.DataBean result = null;
        for (String code : groups.keySet()) {
            result = groups.get(code);
            LogUtil.e(LogUtil.TAG, result.toString());
            if (result.groupId == null) {
                result = null;
                continue;
            }
            if (result.groupId.equals(key)) {
                return result;
            }
        }
        return null;
    }
}
