package com.gardavik.models.incomeTax.ITDeclaration

/**
 * The declaration (or proof) window the admin set: its dates and whether it is locked.
 */
data class GetTaxCategorySettingModel(
    val startDate: String,
    val endDate: String,
    val isLockEnabled: Boolean
)
