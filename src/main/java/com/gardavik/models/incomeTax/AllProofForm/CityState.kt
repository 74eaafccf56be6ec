/*
 * Id and name of a state; Serializable like the proof rows holding it.
 */
package com.gardavik.models.incomeTax.AllProofForm

import java.io.Serializable

data class CityState(
    val id: Int,
    val name: String
) : Serializable
