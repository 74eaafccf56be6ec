/*
 * Two instances with the same module, department and permission ids are equal and give the same
 * hash, so duplicates collapse in sets and maps.
 */
package com.gardavik.models.store;

/**
 * One store/ERP permission of the user: a permission on a module, held for a department.
 */
public class StoreRoleModel {

    private int moduleId;
    private int departmentId;
    private int permissionId;

    public int getModuleId() {
        return moduleId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public int getPermissionId() {
        return permissionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoreRoleModel)) return false;
        StoreRoleModel that = (StoreRoleModel) o;
        return moduleId == that.moduleId && departmentId == that.departmentId
                && permissionId == that.permissionId;
    }

    @Override
    public int hashCode() {
        // The three ids are mixed with a factor of 31: for example module 1, department 2 and
        // permission 3 give 31 × (31 + 2) + 3 = 1026. Swapping the ids usually changes the hash.
        return 31 * (31 * moduleId + departmentId) + permissionId;
    }
}
