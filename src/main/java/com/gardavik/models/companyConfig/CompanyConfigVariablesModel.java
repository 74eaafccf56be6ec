/*
 * A mutable holder with a getter and setter for each field. Every field is a String except
 * isActive, a boolean that starts false. Ids, dates and JSON values therefore stay as text for the
 * caller to parse.
 */
package com.gardavik.models.companyConfig;

/**
 * A company-level key/value setting (for example SITE_CONFIG, whose value is a JSON object).
 */
public class CompanyConfigVariablesModel {

    private String id;
    private String name;
    /**
     * Kept as raw text; any JSON stored here is parsed by the caller, not by this class.
     */
    private String value;
    private String siteId;
    private String companyId;
    private String createdOn;
    private String createdBy;
    private String updatedOn;
    private String updatedBy;
    /**
     * The accessors are named isActive() and setActive(). A mapper working from bean properties
     * sees a property named active, while one working from fields sees isActive.
     */
    private boolean isActive;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
