package com.gardavik.models.myTeam

/**
 * A mutable id and name pair that defaults to zero and an empty name.
 */
class Shift(var id: Int = 0,
         var name: String = "")
