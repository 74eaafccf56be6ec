package com.gardavik.models

/**
 * One admin dashboard card: what is counted and how many.
 */
data class DashboardAdminModel(
    val name: String? = null,
    val count: Int = 0
)
