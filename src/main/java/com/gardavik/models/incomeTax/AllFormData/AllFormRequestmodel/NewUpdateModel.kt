package com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel

/**
 * Body type of IncomeTaxViewModel.hitNewFormDataApi, which nothing calls; it carries no field.
 */
class NewUpdateModel
