/*
 * Mutable holder for one team member's check-in, check-out, duration, overtime and location data.
 * Every field starts non-null, and nested objects are built eagerly.
 */
package com.gardavik.models.myTeam

class DataX {
    var empId=0
    var empName:String=""
    var checkInTime:String=""
    var checkOutTime:String=""
    var empCode:String=""
    var location:String=""
    var shiftName:String=""
    var totalDuration:String=""
    var status:Boolean=false
    var empImage:String=""
    var workType:Int=0
    var locationCity:String=""
    var locationState:String=""
    var overTime:String=""
    var attendanceStatus:AttendanceStatus= AttendanceStatus()
    var department:Department=Department()
    var designation:Designation=Designation()
    var empStatus:EmpStatus= EmpStatus()
    var shift:Shift= Shift()
    /**
     * Typed Any and starting as an empty string, so readers must check its type before using it.
     */
    var color:Any=""

}
