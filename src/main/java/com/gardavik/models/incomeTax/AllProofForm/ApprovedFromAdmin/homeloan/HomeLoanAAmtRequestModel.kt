package com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan

/**
 * Body of the admin's approved-amount save for home loans.
 */
data class HomeLoanAAmtRequestModel(
    val employeeId: String?,
    val financialYearId: Int,
    val homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentAAmtDetail>,
    val taxSchemeId: Int
)
