package com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan

/**
 * The amounts an admin approved for one home loan, by its row id.
 */
data class HomeLoanRepaymentAAmtDetail(
    val approvedPrincipalPaid: String?,
    val approvedInterestPaid: String?,
    val id: String?
)
