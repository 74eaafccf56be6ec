package com.gardavik.models.hr

/**
 * One of the user's attendance regularisation requests.
 */
data class UserPendingAttendanceModel(
    val id: String? = null,
    val duration: String? = null,
    val reason: String? = null
)
