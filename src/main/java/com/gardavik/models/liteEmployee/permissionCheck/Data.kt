/*
 * Permission entry linking role, site and entity ids to action flags, with a nested AuthorityId
 * carrying its own flags.
 */
package com.gardavik.models.liteEmployee.permissionCheck

data class Data(
    val authorityId: AuthorityId,
    val companyId: Int,
    val createdBy: Int,
    val createdOn: String,
    val entityId: Int,
    val id: Int,
    val isActive: Boolean,
    val isAdd: Boolean,
    val isView: Boolean,
    val isRemove: Boolean,
    val isUpdate: Boolean,
    val isExport: Boolean,
    val roleId: Int,
    val siteId: Int
)
