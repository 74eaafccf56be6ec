package com.gardavik.models.incomeTax.regime

/**
 * A tax regime (scheme), e.g. "Old Regime".
 */
data class Data(
    val id: Int,
    val name: String
)
