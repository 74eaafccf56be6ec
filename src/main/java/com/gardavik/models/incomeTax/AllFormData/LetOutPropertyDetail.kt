package com.gardavik.models.incomeTax.AllFormData

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import java.io.Serializable

/**
 * One let-out property of the declaration. LetOutPropertyDetail() is an empty form row, without a
 * home loan.
 */
data class LetOutPropertyDetail(
    var actualAnnualRentReceived: String? = null,
    var actualInterestPaid: String? = null,
    var actualMunicipalTaxesPaid: String? = null,
    var actualPrincipalPaid: String? = null,
    var id: String? = null,
    var isRepayingHomeLoan: Boolean? = false,
    var lenderName: String? = null,
    var lenderPan: String? = null,
    var netValueStandardDeduction: String? = null,
    var optionalAttachmentFileIds: ArrayList<String>? = null,
    var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>? = null
) : Serializable
