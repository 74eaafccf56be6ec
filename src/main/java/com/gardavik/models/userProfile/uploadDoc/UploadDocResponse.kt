package com.gardavik.models.userProfile.uploadDoc

/**
 * data is the id of the stored file.
 */
data class UploadDocResponse(
    val data: String? = null,
    val message: String? = null,
    val status: Int? = null
)
