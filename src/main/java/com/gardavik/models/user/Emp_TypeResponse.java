package com.gardavik.models.user;

/**
 * The stored employee type read back from preferences (same keys as {@link Type}).
 */
public class Emp_TypeResponse {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
