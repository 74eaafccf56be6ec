package com.gardavik.models.mess;

/**
 * One role of the user ("Admin" or "User"), and whether the user manages a team.
 */
public class MessUserPermission {

    private String roleId;
    private String roleName;
    private String isManager;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    /**
     * "1" when the user manages a team.
     */
    public String getIsManager() {
        return isManager;
    }
}
