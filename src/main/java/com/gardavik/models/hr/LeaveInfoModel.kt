package com.gardavik.models.hr

/**
 * Leave summary of a period: days present and leaves taken.
 */
data class LeaveInfoModel(
    val presentDays: Int = 0,
    val totalLeave: Int = 0
)
