package com.gardavik.models.taskmanagement

/**
 * A reason a task is blocked; the dropdown shows the name.
 */
data class DependencyModel(
    val id: Int = 0,
    val name: String = ""
) {
    override fun toString(): String {
        return name
    }
}
