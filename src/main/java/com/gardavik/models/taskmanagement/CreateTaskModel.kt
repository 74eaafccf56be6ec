package com.gardavik.models.taskmanagement

/**
 * The task the add-task steps fill in, sent as the add/edit body; taskId is set only when an
 * existing task is edited.
 */
class CreateTaskModel {
    var taskId: String? = null
    var title = ""
    var description = ""
    var taskListId = ""
    var assigneeIds = ArrayList<Int>()
    var priorityId = ""
    var repetitionId = ""
    var startDate = ""
    var dueDate = ""
}
