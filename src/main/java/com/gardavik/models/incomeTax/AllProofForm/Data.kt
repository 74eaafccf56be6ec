package com.gardavik.models.incomeTax.AllProofForm

/**
 * An employee's proofs for a financial year: the declared rows with their actual and approved
 * amounts and proof files. The standard entries are keyed by their category id (as text).
 */
data class Data(
    val isEditable: Boolean?,
    val employeeProofSubmissionId: Int?,
    val currentWorkflowState: CurrentWorkflowState?,
    val houseRentDetails: List<HouseRentProofDetail>?,
    val homeLoanRepaymentDetails: List<HomeLoanRepaymentProofDetail>?,
    val letOutPropertyDetails: List<LetOutPropertyroofDetail>?,
    val standardDeclarationDetailsCategoryMap: Map<String, List<DynamicProofFormModel>>?
)
