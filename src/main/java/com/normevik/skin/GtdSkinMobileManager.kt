/*
 * Chooses splash, menu and thumbnail drawables from the skin name stored under
 * PreferenceService.SKIN. Only a value equal to kSkinTelsur selects the Telsur artwork, and any
 * other or missing value (read as "") gives the standard drawables. The preference is read on
 * every call, so a changed skin shows on the next lookup.
 */
package com.normevik.skin

import com.normevik.R
import com.galnevex.common.domain.PreferenceService

class GtdSkinMobileManager(private val preferenceService: PreferenceService) :
    UISkinMobileManager {
    val kSkinGTD = "Skin_GTD"
    val kSkinTelsur = "Skin_Telsur"

    override fun getLogoSplashIcon(): Int {
        return if (preferenceService.getPreference(PreferenceService.SKIN, "") == kSkinTelsur)
            R.drawable.splash_icon_telsur
        else
            R.drawable.logo_splash
    }

    override fun getLogoMenuIcon(): Int {
        return if (preferenceService.getPreference(PreferenceService.SKIN, "") == kSkinTelsur)
            R.drawable.ic_logo_collapsed_telsur
        else R.drawable.logo
    }

    override fun getThumbnail(): Int {
        return if (preferenceService.getPreference(PreferenceService.SKIN, "") == kSkinTelsur)
            R.drawable.thumbnail_default_telsur
        else
            R.drawable.thumbnail_default
    }

    override fun getLogoAuxSplashIcon(): Int {
        // Returns the Telsur splash icon whatever skin is stored.
        return R.drawable.splash_icon_telsur
    }

    override fun isDefaultSkin(skin: String): Boolean {
        // True for either known skin name and false for any other string.
        return skin == kSkinGTD || skin == kSkinTelsur
    }
}
