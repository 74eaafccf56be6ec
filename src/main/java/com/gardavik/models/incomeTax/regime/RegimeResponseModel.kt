/*
 * Response of the tax regime list: a status code and its regimes.
 */
package com.gardavik.models.incomeTax.regime

data class RegimeResponseModel(
    val status: Int,
    val data: List<Data>
)
