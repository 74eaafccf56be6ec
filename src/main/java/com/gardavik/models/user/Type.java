package com.gardavik.models.user;

/**
 * The employee type of the logged-in user (id and name), as the profile sends it.
 */
public class Type {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
