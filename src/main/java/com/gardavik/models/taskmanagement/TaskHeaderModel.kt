package com.gardavik.models.taskmanagement

/**
 * A task list (header) or, inside taskSubHeaderList, one of its sub-lists. A sub-list's tasks are
 * loaded when it is opened. The visibility flags keep each level's expanded state.
 */
class TaskHeaderModel(
    var taskHeaderId: String = "",
    var taskHeaderName: String = "",
    var taskSubHeaderId: String = "",
    var taskSubHeaderName: String = "",
    var taskSubHeaderList: List<TaskHeaderModel>? = null,
    var taskList: List<TaskModel> = ArrayList(),
    var headerVisibility: Boolean = false,
    var subHeaderVisibility: Boolean = false
)
