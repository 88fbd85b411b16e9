/*
 * Builds ProfileDomain values for the profile screens from the stored username and the build's
 * DEFAULT_PROFILE_AVATARS list. getUnusedImages is the shared step: it copies the default avatar
 * names and removes those the given profiles already use, and buildAddMoreProfilesItem takes the
 * first name left. getEmptyProfile and getAllAvatars fill fixed values around the username or each
 * avatar name.
 */
package com.normevik.profile

import com.normevik.BuildConfig
import com.normevik.R
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProfileUtilProvider
import com.galnevex.common.domain.login.ProfileDomain

class ProfileImpl(private val preferenceService: PreferenceService) : ProfileUtilProvider {

    override fun getEmptyProfile(): ProfileDomain {
        return ProfileDomain(
            -1,
            preferenceService.getPreference("username") ?: "",
            R.drawable.profile_user_icon,
            null,
            false,
            false
        )
    }

    override fun buildAddMoreProfilesItem(profiles: List<ProfileDomain>): ProfileDomain {
        // first() throws NoSuchElementException once every default avatar is already taken.
        val imageName = getUnusedImages(profiles).first()
        return ProfileDomain(
            -1, "", 0, imageName,
            false,
            true
        )
    }

    override fun defineImageIdSource(name: String): Int {
        return 0
    }

    override fun defineImageLinesSource(name: String): Int {
        return 0
    }

    override fun getUnusedImages(profiles: List<ProfileDomain>): List<String> {
        val result = ArrayList<String>()
        // Each configured entry must be non-null, since !! throws on a null one.
        BuildConfig.DEFAULT_PROFILE_AVATARS.forEach { result.add(it!!) }

        // Each profile removes one match, e.g. defaults [a, b, c] with profiles using b and x
        // leave [a, c].
        profiles.forEachIndexed { _, it ->
            if (result.contains(it.imageName))
                result.remove(it.imageName)
        }
        return result
    }

    /**
     * Every default avatar, shown with the profile icon.
     */
    override fun getAllAvatars(): List<ProfileDomain> {
        return BuildConfig.DEFAULT_PROFILE_AVATARS.map {
            ProfileDomain(-1, "", R.drawable.profile_user_icon, it, false, false)
        }
    }

    /**
     * A profile without an avatar is saved with the first default one; any other name is kept.
     */
    override fun getAvatarName(name: String): String {
        return name.ifEmpty { BuildConfig.DEFAULT_PROFILE_AVATARS.first() }
    }
}
