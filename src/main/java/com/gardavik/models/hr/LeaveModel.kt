package com.gardavik.models.hr

/**
 * One leave application. Dates are as the server sends them; name, empCode, designation and
 * imageUrl describe the applicant on the approver's list.
 */
class LeaveModel {
    var id: Int = 0
    var noOfLeave: Int = 0
    var empCode: String? = null
    var name: String? = null
    var designation: String? = null
    var imageUrl: String? = null
    var leaveType: String? = null
    var leaveTypeName: String? = null
    var leaveTypeCode: String? = null
    var createdOn: String? = null
    var leaveStatus: String? = null
    var leaveReason: String? = null
    var fromDate: String? = null
    var toDate: String? = null
    var isHalfdayLeave: Boolean = false
}
