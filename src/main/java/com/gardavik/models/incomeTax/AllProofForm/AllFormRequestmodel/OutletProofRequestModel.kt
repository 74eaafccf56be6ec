package com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllProofForm.LetOutPropertyroofDetail

/**
 * Body of the let-out property proof save (or, for an admin, the approved-amount save).
 */
data class OutletProofRequestModel(
    val employeeId: String?,
    val financialYearId: Int,
    val letOutPropertyDetail: ArrayList<LetOutPropertyroofDetail>,
    val taxSchemeId: Int
)
