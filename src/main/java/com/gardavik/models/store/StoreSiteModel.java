/*
 * A site id and name that are compared and hashed by both fields, so instances with the same id
 * and name are equal.
 */
package com.gardavik.models.store;

import java.util.Objects;

public class StoreSiteModel {

    private int id;
    private String sitename;

    public StoreSiteModel() {
    }

    public StoreSiteModel(int id, String sitename) {
        this.id = id;
        this.sitename = sitename;
    }

    public int getId() {
        return id;
    }

    public String getSitename() {
        return sitename;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StoreSiteModel)) return false;
        StoreSiteModel that = (StoreSiteModel) o;
        // Objects.equals treats two null site names as matching, so such sites are equal when
        // their ids agree.
        return id == that.id && Objects.equals(sitename, that.sitename);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sitename);
    }
}
