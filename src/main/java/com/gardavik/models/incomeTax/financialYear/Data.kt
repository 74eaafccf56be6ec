package com.gardavik.models.incomeTax.financialYear

/**
 * A financial year; the dates are ISO timestamps.
 */
data class Data(
    val id: Int,
    val name: String,
    val startDate: String,
    val endDate: String
)
