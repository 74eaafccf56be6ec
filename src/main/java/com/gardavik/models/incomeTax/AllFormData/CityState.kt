/*
 * Id and name of a state; HouseRentDetail writes it with writeSerializable.
 */
package com.gardavik.models.incomeTax.AllFormData

import java.io.Serializable

data class CityState(
    val id: Int,
    val name: String
) : Serializable
