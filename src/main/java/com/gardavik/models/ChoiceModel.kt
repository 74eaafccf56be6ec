package com.gardavik.models

/**
 * One entry of a choice dialog: the label shown and what picking it runs.
 */
class ChoiceModel(val label: String, val action: Runnable)
