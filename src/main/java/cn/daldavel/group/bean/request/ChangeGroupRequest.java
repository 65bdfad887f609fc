/*
 * Request body pairing a group name with a group id, each held in a private field behind a plain
 * getter and setter.
 */
package cn.daldavel.group.bean.request;

public class ChangeGroupRequest {
    private String groupName;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int groupId;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
