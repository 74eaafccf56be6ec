/*
 * Status code plus the list of income-tax setting options.
 */
package com.gardavik.models.incomeTax.ITOPtions

data class ITOptions_ResponseModel(
    val status: Int,
    val data: List<Data>
)
