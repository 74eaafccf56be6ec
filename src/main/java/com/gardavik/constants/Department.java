package com.gardavik.constants;

import com.gardavik.models.enums.DepartmentModel;

/**
 * Departments a store role can belong to. Store and site store keep material; the others only
 * raise or approve requests.
 */
public final class Department {

    private Department() {
    }

    public static DepartmentModel getDepartmentModel(int id) {
        switch (id) {
            case 1:
                return new DepartmentModel(1, "Store", true);
            case 2:
                return new DepartmentModel(2, "Site Store", true);
            case 3:
                return new DepartmentModel(3, "Purchase", false);
            case 4:
                return new DepartmentModel(4, "Accounts", false);
            case 5:
                return new DepartmentModel(5, "Plant & Machinery", false);
            default:
                return new DepartmentModel(id, "Department " + id, false);
        }
    }
}
