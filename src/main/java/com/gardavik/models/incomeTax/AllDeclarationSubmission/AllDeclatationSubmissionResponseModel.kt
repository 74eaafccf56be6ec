package com.gardavik.models.incomeTax.AllDeclarationSubmission

/**
 * The employees with a declaration (or proof) submission; the list sits in data.data.
 */
data class AllDeclatationSubmissionResponseModel(
    val status: Int,
    val data: Data
)
