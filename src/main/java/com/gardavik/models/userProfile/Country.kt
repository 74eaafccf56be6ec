package com.gardavik.models.userProfile

/**
 * A country of the profile masters, as a state carries it.
 */
data class Country(
    val abbreviation: String,
    val countryCode: String,
    val createdBy: String,
    val createdOn: String,
    val currency: String,
    val id: String,
    val isActive: Boolean,
    val modifiedBy: String,
    val modifiedOn: String,
    val name: String,
    val nationality: String,
    val phoneCode: String
)
