package com.gardavik.models.incomeTax.proofSubmition

/**
 * A next action of a declaration or proof submission: its button text and the workflow state
 * it moves the submission to, which the update-state request sends back.
 */
data class Data(
    val buttonText: String,
    val engineStateId: String
)
