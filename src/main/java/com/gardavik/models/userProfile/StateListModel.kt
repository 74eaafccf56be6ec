/*
 * One state from the state list, carrying its full country record.
 */
package com.gardavik.models.userProfile

data class StateListModel(
    val id: String?,
    val isActive: Boolean,
    val name: String?,
    val code: String,
    val country: Country
)
