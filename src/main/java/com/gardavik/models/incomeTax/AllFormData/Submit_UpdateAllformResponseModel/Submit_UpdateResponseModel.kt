package com.gardavik.models.incomeTax.AllFormData.Submit_UpdateAllformResponseModel

/**
 * Answer of every add-update save; data is whatever the server saved.
 */
data class Submit_UpdateResponseModel(
    val status: Int,
    val data: Any?,
    val message: String
)
