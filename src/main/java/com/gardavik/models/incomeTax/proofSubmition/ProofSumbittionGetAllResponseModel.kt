/*
 * Response of the submission list: a status code and an untyped, nullable payload.
 */
package com.gardavik.models.incomeTax.proofSubmition

data class ProofSumbittionGetAllResponseModel(
    val status: Int,
    val data: Any?
)
