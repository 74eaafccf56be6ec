package com.gardavik.models.incomeTax.AllProofForm

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import java.io.Serializable

/**
 * One let-out property on the proof side: actual and approved amounts, the ids of the proof files
 * of each kind (sent) and the files themselves (received). LetOutPropertyroofDetail() is an empty
 * form row, without a home loan.
 */
data class LetOutPropertyroofDetail(
    var actualAnnualRentReceived: String? = null,
    var actualInterestPaid: String? = null,
    var actualMunicipalTaxesPaid: String? = null,
    var actualPrincipalPaid: String? = null,
    var id: String? = null,
    var isRepayingHomeLoan: Boolean? = false,
    var lenderName: String? = null,
    var lenderPan: String? = null,
    var netValueStandardDeduction: String? = null,
    var approvedActualAnnualRentReceived: String? = null,
    var approvedActualMunicipalTaxesPaid: String? = null,
    var approvedNetValueStandardDeduction: String? = null,
    var approvedActualPrincipalPaid: String? = null,
    var approvedActualInterestPaid: String? = null,
    var rentReceivedProofFileIds: ArrayList<String>? = null,
    var municipalTaxesPaidProofFileIds: ArrayList<String>? = null,
    var principalPaidProofFileIds: ArrayList<String>? = null,
    var interestPaidProofFileIds: ArrayList<String>? = null,
    var optionalAttachmentFileIds: ArrayList<String>? = null,
    var rentReceivedProofFiles: ArrayList<OptionalFileResponseModel>? = null,
    var municipalTaxesPaidProofFiles: ArrayList<OptionalFileResponseModel>? = null,
    var principalPaidProofFiles: ArrayList<OptionalFileResponseModel>? = null,
    var interestPaidProofFiles: ArrayList<OptionalFileResponseModel>? = null,
    var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>? = null
) : Serializable {
    /**
     * RentalIncomeProofAdapter's name for isRepayingHomeLoan; it has no field of its own, so the
     * JSON carries isRepayingHomeLoan only.
     */
    var repayingHomeLoan: Boolean?
        get() = isRepayingHomeLoan
        @JvmName("setRepayingHomeLoanAlias")
        set(value) {
            isRepayingHomeLoan = value
        }
}
