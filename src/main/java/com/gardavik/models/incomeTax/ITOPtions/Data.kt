package com.gardavik.models.incomeTax.ITOPtions

/**
 * One income-tax setting option, e.g. Data("ITSetting", 3, "ITSettings").
 */
data class Data(
    val code: String,
    val id: Int,
    val name: String
)
