package com.gardavik.models.taskmanagement

/**
 * The task the add-task steps fill in; taskId is set only when an existing task is edited.
 */
class CreateTaskModel {
    var taskId: String? = null
}
