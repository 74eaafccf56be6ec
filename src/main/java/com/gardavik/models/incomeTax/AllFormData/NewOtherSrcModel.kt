package com.gardavik.models.incomeTax.AllFormData

/**
 * Element type of OtherSrcOfIncomeNew's newModel list, which stays empty; it carries no field.
 */
class NewOtherSrcModel
