/*
 * Reports the outcome of a permission request: the permissions allowed, or a denial.
 */
package com.gardavik.listeners;

public interface OnPermissionChangeListener {
    void onAllowPermission(String[] permissions);

    void onPermissionDenied();
}
