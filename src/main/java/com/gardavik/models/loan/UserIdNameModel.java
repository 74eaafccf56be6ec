/*
 * A read-only pair of a string id and a name; toString returns the name, so text views of it show
 * the name.
 */
package com.gardavik.models.loan;

public class UserIdNameModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
