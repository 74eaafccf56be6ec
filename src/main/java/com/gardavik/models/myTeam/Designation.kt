package com.gardavik.models.myTeam

/**
 * A mutable id and name pair that defaults to zero and an empty name.
 */
class Designation(var id: Int = 0,
         var name: String = "")
