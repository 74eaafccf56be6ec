/*
 * Holds a department's id, name and store flag, all fixed at construction.
 */
package com.gardavik.models.enums

class DepartmentModel(
    val departmentId: Int,
    val departmentName: String,
    val isStore: Boolean
)
