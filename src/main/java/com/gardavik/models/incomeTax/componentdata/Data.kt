package com.gardavik.models.incomeTax.componentdata

/**
 * A declaration component of a category, with its cap.
 */
data class Data(
    val id: Int,
    val declarationCategoryId: Int,
    val description: String,
    val name: String?,
    val proofRequired: Boolean,
    val thresholdCapAmount: String?
)
