package com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel

/**
 * Body of the proof save of one standard category (or, for an admin, the approved-amount save).
 */
data class StandardProofRequestModel(
    val employeeId: String?,
    val financialYearId: Int,
    val declarationCategoryId: Int,
    val list: ArrayList<DynamicProofFormModel>,
    val taxSchemeId: Int
)
