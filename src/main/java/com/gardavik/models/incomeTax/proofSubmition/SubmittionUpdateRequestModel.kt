package com.gardavik.models.incomeTax.proofSubmition

/**
 * Body of the declaration submission's update-state request.
 */
data class SubmittionUpdateRequestModel(
    val employeeDeclarationSubmissionId: Int,
    val engineStateId: String,
    val remark: String,
    val siteId: Int
)
