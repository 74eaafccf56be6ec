/*
 * Status code plus the saved declaration; data may be null, so check it first.
 */
package com.gardavik.models.incomeTax.AllFormData

data class GetAllFormDataResponseModel(
    val status: Int,
    val data: Data?
)
