/*
 * A mutable id and name pair that defaults to zero and an empty name.
 */
package com.gardavik.models.myTeam

class AttendanceStatus(var id: Int = 0,
         var name: String = "")
