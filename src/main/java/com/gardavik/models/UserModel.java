/*
 * A plain holder for the employee. Most fields have only getters, so once filled they stay as
 * read. siteId, siteName and the store role list also have setters, so the current site and roles
 * can be changed in place.
 */
package com.gardavik.models;

import com.gardavik.models.store.StoreRoleModel;
import com.gardavik.models.store.StoreSiteModel;

import java.util.ArrayList;

/**
 * The logged-in employee, as the profile endpoint sends it and as it is kept in preferences.
 */
public class UserModel {

    private int empId;
    private int companyId;
    private int siteId;
    private int departmentId;
    private String employeeName;
    private String siteName;
    private String designationName;
    /**
     * Both lists are null until filled. The getters hand out the stored list itself, so changing
     * it changes this model.
     */
    private ArrayList<StoreSiteModel> siteModels;
    private ArrayList<StoreRoleModel> storeRoleModels;

    public int getEmpId() {
        return empId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getDesignationName() {
        return designationName;
    }

    public ArrayList<StoreSiteModel> getSiteModels() {
        return siteModels;
    }

    public ArrayList<StoreRoleModel> getStoreRoleModels() {
        return storeRoleModels;
    }

    public void setStoreRoleModels(ArrayList<StoreRoleModel> storeRoleModels) {
        this.storeRoleModels = storeRoleModels;
    }
}
