package com.gardavik.models.odOffline

/**
 * Today's attendance state as the server last reported it. Times are ISO strings, except the shift
 * times, which are "HH:mm".
 */
class AttendanceDetailsModel {
    var checkInTime: String? = null
    var checkOutTime: String? = null
    var lastCheckInTime: String? = null
    var timeStamp: String? = null
    var isCheckedIn: Boolean = false
    var isOutdoorAllowed: Boolean = false
    var isOfficeAttendanceAllowed: Boolean = false
    var isAutoAttendanceAllowed: Boolean = false
    var isWFHAllowed: Boolean = false
    var checkInLatitude: Double = 0.0
    var checkInLongitude: Double = 0.0
    var workType: Int = 0
    var attendanceStatusId: String? = null
    var biometricFileUrl: String? = null
    var shiftStartTime: String? = null
    var shiftEndTime: String? = null
}
