package com.galnevex.common.domain

import com.galnevex.common.domain.login.ProfileDomain

/**
 * Profile helpers a client supplies: the placeholder profiles and the avatar images.
 */
interface ProfileUtilProvider {
    fun getEmptyProfile(): ProfileDomain
    fun buildAddMoreProfilesItem(profiles: List<ProfileDomain>): ProfileDomain
    fun defineImageIdSource(name: String): Int
    fun defineImageLinesSource(name: String): Int
    fun getUnusedImages(profiles: List<ProfileDomain>): List<String>

    /**
     * Every avatar the client offers, as profiles that carry the avatar's image.
     */
    fun getAllAvatars(): List<ProfileDomain>

    /**
     * The name an avatar is stored under, for the name or alias it is shown with.
     */
    fun getAvatarName(name: String): String
}
