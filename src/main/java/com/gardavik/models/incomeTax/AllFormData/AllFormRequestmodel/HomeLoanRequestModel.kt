package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail

/**
 * Body of the home-loan declaration save.
 */
data class HomeLoanRequestModel(
    val employeeId: Int,
    val financialYearId: Int,
    val homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentDetail>,
    val taxSchemeId: Int
)
