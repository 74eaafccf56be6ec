package com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllProofForm.HomeLoanRepaymentProofDetail

/**
 * Body of the home-loan proof save.
 */
data class HomeLoanProofRequestModel(
    val employeeId: String?,
    val financialYearId: Int,
    val homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentProofDetail>,
    val taxSchemeId: Int
)
