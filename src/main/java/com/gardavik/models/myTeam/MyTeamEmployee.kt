/*
 * Mutable employee record whose fields, including id, dates and flags such as isDefaultApprover,
 * are plain strings defaulting to empty. Only department is an object.
 */
package com.gardavik.models.myTeam

class MyTeamEmployee {
    var id=""
    var departmentId=""
    var empType=""
    var departmentName=""
    var employeeName=""
    var emailId=""
    var employeeCode=""
    var shiftName=""
    var doj=""
    var dob=""
    var phoneNo=""
    var createdOn=""
    var status=""
    var employeeMode=""
    var companyId=""
    var designationId=""
    var designation=""
    var employeeImage=""
    var lastWorkingDay=""
    var isDefaultApprover=""
    var attendanceType=""
    var attendanceTypeEnum=""
    var gender=""
    var fatherName=""
    var staffCardId=""
    var shift=""
    /**
     * This package's Department, created with its default values.
     */
    var department= Department()
}
