/*
 * Holds nullable data, message and status fields, each defaulting to null.
 */
package com.gardavik.models.liteEmployee.saveLiteemployee

data class SaveLiteEmpResponseModel(
    val data: String? = null,
    val message: String? = null,
    val status: Int? = null
)
