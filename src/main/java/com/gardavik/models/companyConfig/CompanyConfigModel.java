/*
 * A mutable holder for the config response, with a getter and setter for each field and a nested
 * ColourTheme type for theme entries. Both functionality lists start empty; colourTheme and all
 * the strings start null.
 */
package com.gardavik.models.companyConfig;

import java.util.ArrayList;

/**
 * The company's configuration (getCompanyConfig): status of the lookup, branding, its token and
 * the admin and user functionality trees that decide the dashboard cards.
 */
public class CompanyConfigModel {

    private String status;
    private String message;
    private String attendanceCycleStartDate;
    private String companyName;
    private String printLogo;
    private String reportLogo;
    private String headerLogo;
    /**
     * Kept as a string, so callers compare text rather than a boolean or a number.
     */
    private String isBannerAllowed;
    private String companyToken;
    private String androidAppLink;
    private String iosAppLink;
    private String companyId;
    /**
     * Null until set, unlike the two functionality lists below.
     */
    private ArrayList<ColourTheme> colourTheme;
    /**
     * These start as empty lists, so a model made by the no-arg constructor has no functionalities
     * instead of null. A setter given null still replaces them with null.
     */
    private ArrayList<CompanyConfigFunctionalities> adminFunctionalities = new ArrayList<>();
    private ArrayList<CompanyConfigFunctionalities> userFunctionalities = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAttendanceCycleStartDate() {
        return attendanceCycleStartDate;
    }

    public void setAttendanceCycleStartDate(String attendanceCycleStartDate) {
        this.attendanceCycleStartDate = attendanceCycleStartDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getPrintLogo() {
        return printLogo;
    }

    public void setPrintLogo(String printLogo) {
        this.printLogo = printLogo;
    }

    public String getReportLogo() {
        return reportLogo;
    }

    public void setReportLogo(String reportLogo) {
        this.reportLogo = reportLogo;
    }

    public String getHeaderLogo() {
        return headerLogo;
    }

    public void setHeaderLogo(String headerLogo) {
        this.headerLogo = headerLogo;
    }

    /**
     * "1" or "3" shows the image slider on the home screen.
     */
    public String isBannerAllowed() {
        return isBannerAllowed;
    }

    /**
     * Pairs with isBannerAllowed(), which returns the stored string unchanged rather than a
     * boolean.
     */
    public void setBannerAllowed(String bannerAllowed) {
        isBannerAllowed = bannerAllowed;
    }

    public String getCompanyToken() {
        return companyToken;
    }

    public void setCompanyToken(String companyToken) {
        this.companyToken = companyToken;
    }

    public String getAndroidAppLink() {
        return androidAppLink;
    }

    public void setAndroidAppLink(String androidAppLink) {
        this.androidAppLink = androidAppLink;
    }

    public String getIosAppLink() {
        return iosAppLink;
    }

    public void setIosAppLink(String iosAppLink) {
        this.iosAppLink = iosAppLink;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public ArrayList<ColourTheme> getColourTheme() {
        return colourTheme;
    }

    public void setColourTheme(ArrayList<ColourTheme> colourTheme) {
        this.colourTheme = colourTheme;
    }

    /**
     * Returns the stored list itself, so adding to it changes this model. The user list getter
     * behaves the same way.
     */
    public ArrayList<CompanyConfigFunctionalities> getAdminFunctionalities() {
        return adminFunctionalities;
    }

    public void setAdminFunctionalities(ArrayList<CompanyConfigFunctionalities> adminFunctionalities) {
        this.adminFunctionalities = adminFunctionalities;
    }

    public ArrayList<CompanyConfigFunctionalities> getUserFunctionalities() {
        return userFunctionalities;
    }

    public void setUserFunctionalities(ArrayList<CompanyConfigFunctionalities> userFunctionalities) {
        this.userFunctionalities = userFunctionalities;
    }

    /**
     * Static nested, so entries can be made without a CompanyConfigModel. Each entry pairs a
     * colour code with a theme portion, both as strings.
     */
    public static class ColourTheme {

        private String colourCode;
        private String themePortion;

        public String getColourCode() {
            return colourCode;
        }

        public void setColourCode(String colourCode) {
            this.colourCode = colourCode;
        }

        public String getThemePortion() {
            return themePortion;
        }

        public void setThemePortion(String themePortion) {
            this.themePortion = themePortion;
        }
    }
}
