/*
 * Status code plus the proof data; data is declared non-null here.
 */
package com.gardavik.models.incomeTax.AllProofForm

data class GetAllProofFormDataResponseModel(
    val status: Int,
    val data: Data
)
