package com.gardavik.models.incomeTax.category

/**
 * A declaration category: ids 1 to 3 are house rent, home loan and let-out property; the others
 * are standard categories whose form follows type.name.
 */
data class Data(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val type: Type,
    val thresholdCapAmount: String?,
    val addMoreButtonText: String?,
    val categoryInfoText: String?
)
