package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllFormData.HouseRentDetail

/**
 * Body of the house-rent declaration save: every row of the form for the employee and year.
 */
data class HouseRentRequestModel(
    val employeeId: Int,
    val financialYearId: Int,
    val houseRentDetail: ArrayList<HouseRentDetail>,
    val taxSchemeId: Int
)
