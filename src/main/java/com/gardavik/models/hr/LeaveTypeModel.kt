package com.gardavik.models.hr

/**
 * A leave type with the user's remaining and applied days of it.
 */
class LeaveTypeModel {
    var id: Int = 0
    var name: String? = null
    var code: String? = null
    var remainingLeave: Double = 0.0
    var appliedLeave: Double = 0.0
}
