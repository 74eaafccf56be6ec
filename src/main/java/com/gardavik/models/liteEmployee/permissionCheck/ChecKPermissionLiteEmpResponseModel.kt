/*
 * Wraps one Data payload with a numeric status and a message.
 */
package com.gardavik.models.liteEmployee.permissionCheck

data class ChecKPermissionLiteEmpResponseModel(
    val `data`: Data,
    val message: String,
    val status: Int
)
