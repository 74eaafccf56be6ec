package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent

/**
 * Body of the save of one standard category: its component entries replace the saved ones.
 */
data class StandardRequestModel(
    val employeeId: Int,
    val financialYearId: Int,
    val declarationCategoryId: Int,
    val list: ArrayList<DeclaredComponent>,
    val taxSchemeId: Int
)
