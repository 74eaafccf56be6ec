package com.gardavik.models.incomeTax.AllFormData

/**
 * The workflow state of the declaration submission (Draft, Submitted, ...).
 */
data class CurrentWorkflowState(
    val id: Int?,
    val name: String
)
