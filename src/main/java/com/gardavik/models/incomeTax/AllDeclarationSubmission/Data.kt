/*
 * Wraps the employee list one level inside the submission response.
 */
package com.gardavik.models.incomeTax.AllDeclarationSubmission

data class Data(
    val data: List<DataX>
)
