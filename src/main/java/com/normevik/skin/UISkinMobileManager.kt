/*
 * Supplies default drawable ids for logos and thumbnails, so an implementer overrides only the
 * images that differ and must itself define isDefaultSkin.
 */
package com.normevik.skin

import com.normevik.R

interface UISkinMobileManager {
    fun getLogoSplashIcon(): Int {
        return R.drawable.logo_splash
    }

    fun getLogoAuxSplashIcon(): Int {
        return R.drawable.logo_splash
    }

    fun getThumbnail(): Int {
        return R.drawable.thumbnail_default
    }

    fun getThumbnailVertical(): Int {
        return R.drawable.thumbnail_content
    }

    fun getLogoMenuIcon(): Int {
        return R.drawable.logo
    }

    fun isDefaultSkin(skin: String): Boolean
}
