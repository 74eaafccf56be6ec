package com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel

import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail

/**
 * Body of the house-rent proof save (or, for an admin, the approved-amount save).
 */
data class HouseRentProofRequestModel(
    val employeeId: String?,
    val financialYearId: Int,
    val houseRentDetail: ArrayList<HouseRentProofDetail>,
    val taxSchemeId: Int
)
