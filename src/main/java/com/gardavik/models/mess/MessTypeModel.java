/*
 * A read-only pair of a numeric id and a name.
 */
package com.gardavik.models.mess;

public class MessTypeModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
