package com.gardavik.models.userProfile.TrailView

/**
 * One entry of a request's trail: who acted, how and when.
 */
data class Data(
    val name: String? = null,
    val status: String? = null,
    val remarks: String? = null,
    val createdOn: String? = null
)
