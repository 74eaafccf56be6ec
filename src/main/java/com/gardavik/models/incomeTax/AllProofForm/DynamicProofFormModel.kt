package com.gardavik.models.incomeTax.AllProofForm

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel

/**
 * One component of a standard category on the proof side: declared and approved amounts, the ids
 * of its proof files (sent) and the files themselves (received). DynamicProofFormModel() is an
 * empty form row with no files.
 */
data class DynamicProofFormModel(
    var declarationCategoryId: Int? = null,
    var declarationComponentId: Int? = null,
    var declaredAmount: String? = null,
    var declarationComponentName: String? = null,
    var id: String? = null,
    var approvedAmount: String? = null,
    var proofFileIds: ArrayList<String>? = ArrayList(),
    var files: ArrayList<OptionalFileResponseModel>? = ArrayList()
)
