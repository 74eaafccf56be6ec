package com.gardavik.models.liteEmployee.getAdharResponse

/**
 * Answer to the Aadhaar OTP request. With ifNumber and otpSent both set in data an OTP went out;
 * with either missing, data is an already known person.
 */
data class GetAdaarResponseModel(
    val data: Data? = null,
    val message: String? = null,
    val status: Int? = null
)
