package com.gardavik.models.incomeTax.AllProofForm

/**
 * The workflow state of the proof submission (Draft, Submitted, ...).
 */
data class CurrentWorkflowState(
    val id: Int?,
    val name: String
)
