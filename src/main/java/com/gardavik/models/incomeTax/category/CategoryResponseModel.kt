/*
 * Status code plus the list of declaration categories.
 */
package com.gardavik.models.incomeTax.category

data class CategoryResponseModel(
    val status: Int,
    val data: List<Data>
)
