package com.gardavik.models.incomeTax.AllFormData

/**
 * An employee's saved declaration for a financial year. The properties are vals so the screens
 * can smart-cast them after their null checks.
 */
data class Data(
    val isEditable: Boolean?,
    val employeeDeclarationSubmissionId: Int?,
    val currentWorkflowState: CurrentWorkflowState?,
    val houseRentDetails: List<HouseRentDetail>?,
    val homeLoanRepaymentDetails: List<HomeLoanRepaymentDetail>?,
    val letOutPropertyDetails: List<LetOutPropertyDetail>?,
    val standardDeclarationDetailsCategoryMap: StandardDeclarationDetailsCategoryMap?
)
