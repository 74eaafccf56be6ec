/*
 * Immutable authority record: company, creator, creation text, id, an active flag and one flag per
 * allowed action.
 */
package com.gardavik.models.liteEmployee.permissionCheck

data class AuthorityId(
    val companyId: Int,
    val createdBy: Int,
    val createdOn: String,
    val id: Int,
    val isActive: Boolean,
    val isAdd: Boolean,
    val isExport: Boolean,
    val isImports: Boolean,
    val isPrint: Boolean,
    val isRemove: Boolean,
    val isUpdate: Boolean,
    val isView: Boolean
)
