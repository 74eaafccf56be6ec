/*
 * Id and name of a country; HouseRentDetail writes it with writeSerializable.
 */
package com.gardavik.models.incomeTax.AllFormData

import java.io.Serializable

data class Country(
    val id: Int,
    val name: String
) : Serializable
