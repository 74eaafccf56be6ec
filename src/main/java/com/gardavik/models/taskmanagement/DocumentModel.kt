package com.gardavik.models.taskmanagement

/**
 * A document asked for on a task. name is the required file's name, extraInfo the description
 * shown, url the file (a local path until it is uploaded), visibleToList the people who may see it.
 */
data class DocumentModel(
    val name: String = "",
    val extraInfo: String = "",
    val url: String = "",
    val visibleToList: List<VisibleTo> = ArrayList()
) {
    data class VisibleTo(
        val id: String = "",
        val name: String = ""
    )
}
