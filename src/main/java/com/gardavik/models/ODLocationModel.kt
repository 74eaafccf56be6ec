package com.gardavik.models

/**
 * One point of an outdoor-duty track; createdOn is the UTC time it was taken.
 */
data class ODLocationModel(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val createdOn: String? = null
)
