package com.gardavik.models

/**
 * date is an ISO timestamp (yyyy-MM-dd'T'HH:mm:ss.SSSZ); holidayTypeCode "NH" marks a national
 * holiday.
 */
data class HolidayModel(
    val name: String? = null,
    val date: String? = null,
    val holidayTypeCode: String? = null
)
