package com.gardavik.models.incomeTax.AllFormData

import java.io.Serializable

/**
 * One declared component of a standard category. DeclaredComponent() is an empty form row.
 */
data class DeclaredComponent(
    var declarationCategoryId: Int = 0,
    var declarationComponentId: Int = 0,
    var declaredAmount: String? = null,
    var declarationComponentName: String? = null,
    var id: String? = null
) : Serializable
