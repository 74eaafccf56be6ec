package com.gardavik.models.incomeTax.AllFormData

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import java.io.Serializable

/**
 * One home loan of the declaration. HomeLoanRepaymentDetail() is an empty form row.
 */
data class HomeLoanRepaymentDetail(
    var actualInterestPaid: String? = null,
    var actualPrincipalPaid: String? = null,
    var id: String? = null,
    var lenderName: String? = null,
    var lenderPan: String? = null,
    var optionalAttachmentFileIds: ArrayList<String>? = null,
    var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>? = null
) : Serializable
