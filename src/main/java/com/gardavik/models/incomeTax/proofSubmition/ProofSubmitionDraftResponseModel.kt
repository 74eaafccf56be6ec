/*
 * Response with a status code and the next actions offered for a submission.
 */
package com.gardavik.models.incomeTax.proofSubmition

data class ProofSubmitionDraftResponseModel(
    val status: Int,
    val data: List<Data>
)
