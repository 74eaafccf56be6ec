package com.gardavik.models.incomeTax.AllFormData

/**
 * The standard-deduction percentage of let-out property income.
 */
data class PercentageModel(
    val percentage: Double
)
