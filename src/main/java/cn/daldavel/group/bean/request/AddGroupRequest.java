/*
 * Holds a single group name, written with setGroupName and read back with getGroupName.
 */
package cn.daldavel.group.bean.request;

public class AddGroupRequest {
    /**
     * Stays null until setGroupName is called.
     */
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
