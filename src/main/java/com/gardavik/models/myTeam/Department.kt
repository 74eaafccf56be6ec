/*
 * Mutable department whose code is typed Any, defaulting to integer 0.
 */
package com.gardavik.models.myTeam

class Department(var code: Any = 0,
                 var id: Int = 0,
                 var name: String = "")
