/*
 * A read-only id, name and file path; LoginImageBannerModel uses it for each banner and for the
 * mission and policy entries.
 */
package com.gardavik.models.loginImage;

public class IdNamePathModel {

    private int id;
    private String name;
    private String path;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
