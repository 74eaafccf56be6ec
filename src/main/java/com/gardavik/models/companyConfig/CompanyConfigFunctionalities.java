/*
 * A mutable tree node. subFunctionalities holds child nodes of the same type, while parentId is a
 * plain string rather than a reference to the parent node. Every field has a getter and setter and
 * no logic.
 */
package com.gardavik.models.companyConfig;

import java.util.ArrayList;

/**
 * One node of the company's functionality tree (a module or one of its sub-functionalities).
 */
public class CompanyConfigFunctionalities {

    private String id;
    private String name;
    private String pageUrl;
    private String icon;
    private String parentId;
    /**
     * Null until set, so a node with no children may hold null here rather than an empty list. The
     * getter returns the list itself.
     */
    private ArrayList<CompanyConfigFunctionalities> subFunctionalities;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public ArrayList<CompanyConfigFunctionalities> getSubFunctionalities() {
        return subFunctionalities;
    }

    public void setSubFunctionalities(ArrayList<CompanyConfigFunctionalities> subFunctionalities) {
        this.subFunctionalities = subFunctionalities;
    }
}
