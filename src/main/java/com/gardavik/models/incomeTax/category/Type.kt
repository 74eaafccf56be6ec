package com.gardavik.models.incomeTax.category

/**
 * How a category's form is built, e.g. "STANDARD_DROPDOWN_FORM".
 */
data class Type(
    val name: String
)
