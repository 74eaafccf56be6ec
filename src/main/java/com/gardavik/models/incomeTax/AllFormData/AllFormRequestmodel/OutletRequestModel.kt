package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail

/**
 * Body of the let-out property declaration save.
 */
data class OutletRequestModel(
    val employeeId: Int,
    val financialYearId: Int,
    val letOutPropertyDetail: ArrayList<LetOutPropertyDetail>,
    val taxSchemeId: Int
)
