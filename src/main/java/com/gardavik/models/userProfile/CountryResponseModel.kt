/*
 * One country from the country list, with its codes and active flag.
 */
package com.gardavik.models.userProfile

data class CountryResponseModel(
    val id: Int,
    val abbreviation: String,
    val countryCode: String,
    val name: String?,
    val isActive: Boolean
)
