package com.gardavik.models.incomeTax.AllFormData.Submit_UpdateAllformResponseModel

/**
 * A declaration component of a category (e.g. "Interest on savings").
 */
data class NewDeclartionComponentModel(
    val id: Int,
    val name: String
)
