package com.gardavik.models.userProfile

/**
 * A family member on the user's profile; familyRelationsDto is the relation (father, spouse, ...).
 */
data class Relative(
    val familyRelationsDto: FamilyRelationsDto = FamilyRelationsDto(),
    val gender: String? = null,
    val relativeName: String? = null,
    val phoneNo: String? = null
) {
    data class FamilyRelationsDto(
        val id: Int = 0,
        val name: String? = null
    )
}
