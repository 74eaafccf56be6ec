package com.gardavik.models.incomeTax.AllProofForm

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import java.io.Serializable

/**
 * One home loan on the proof side. The *FileIds lists are sent, the *Files lists come back from
 * the server; HomeLoanRepaymentProofDetail() is an empty form row with no files.
 */
data class HomeLoanRepaymentProofDetail(
    var actualInterestPaid: String? = null,
    var actualPrincipalPaid: String? = null,
    var approvedInterestPaid: String? = null,
    var approvedPrincipalPaid: String? = null,
    var id: String? = null,
    var lenderName: String? = null,
    var lenderPan: String? = null,
    var optionalAttachmentFileIds: ArrayList<String>? = ArrayList(),
    var interestPaidFileIds: ArrayList<String>? = ArrayList(),
    var principalPaidFileIds: ArrayList<String>? = ArrayList(),
    var principalPaidFiles: ArrayList<OptionalFileResponseModel>? = ArrayList(),
    var interestPaidFiles: ArrayList<OptionalFileResponseModel>? = ArrayList(),
    var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>? = ArrayList()
) : Serializable
