/*
 * Id and name of a country; Serializable like the proof rows holding it.
 */
package com.gardavik.models.incomeTax.AllProofForm

import java.io.Serializable

data class Country(
    val id: Int,
    val name: String
) : Serializable
