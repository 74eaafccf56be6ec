package com.gardavik.models.incomeTax.componentdata

/**
 * Body of the component list request of a category.
 */
data class COmponentRequestModel(
    val declarationCategoryId: String,
    val financialYearId: Int,
    val taxSchemeId: Int
)
