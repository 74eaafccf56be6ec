package com.gardavik.models.incomeTax.proofSubmition

/**
 * Body of the proof submission's update-state request.
 */
data class ProofSubmittionUpdateRequestModel(
    val employeeDeclarationProofSubmissionId: Int,
    val engineStateId: String,
    val remark: String,
    val siteId: Int
)
