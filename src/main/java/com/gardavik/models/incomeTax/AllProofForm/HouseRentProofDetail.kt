package com.gardavik.models.incomeTax.AllProofForm

import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import java.io.Serializable

/**
 * One rented house on the proof side. The server sends its proof files as files; the screens
 * build rows passing optionalAttachmentFiles, which also becomes files so the row shows them.
 */
data class HouseRentProofDetail(
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var city: City? = null,
    var cityId: Int? = null,
    var cityState: CityState? = null,
    var country: Country? = null,
    var countryId: Int? = null,
    var declaredAmount: String? = null,
    var approvedAmount: String? = null,
    var fromDate: String? = null,
    var id: String? = null,
    var isMetroCity: Boolean? = false,
    var landlordName: String? = null,
    var landlordPan: String? = null,
    var stateId: Int? = null,
    var toDate: String? = null,
    var zipcode: String? = null,
    var optionalAttachmentFileIds: ArrayList<String>? = null,
    var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel>? = null
) : Serializable {
    val files: ArrayList<OptionalFileResponseModel>? = optionalAttachmentFiles
}
