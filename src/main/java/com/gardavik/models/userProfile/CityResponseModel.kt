/*
 * One city from the city list, with its state's id and name.
 */
package com.gardavik.models.userProfile

data class CityResponseModel(
    val id: String,
    val isActive: Boolean,
    val name: String?,
    val stateId: String,
    val stateName: String
)
