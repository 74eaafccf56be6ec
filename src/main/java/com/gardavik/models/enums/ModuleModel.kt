package com.gardavik.models.enums

/**
 * A dashboard or drawer entry. moduleId is the module number as a string; drawable is -1 when the
 * entry has no icon.
 */
class ModuleModel(
    val moduleId: String,
    val moduleName: String,
    val drawable: Int = -1
)
