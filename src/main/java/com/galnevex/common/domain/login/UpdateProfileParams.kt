package com.galnevex.common.domain.login

data class UpdateProfileParams(
    val profileId: Long,
    val imageName: String,
    val name: String,
    val type: String,
    val pr: String,
    val pin: String
) {
    /**
     * The edited profile as it stands after the update; image is the drawable of imageName.
     */
    fun toProfileDomain(image: Int, edit: Boolean): ProfileDomain =
        ProfileDomain(profileId, name, image, imageName, edit, false, type, pr, pin)
}
