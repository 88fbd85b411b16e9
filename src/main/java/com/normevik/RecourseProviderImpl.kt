package com.normevik

import android.content.Context

import com.galnevex.common.domain.styles.ResourceProvider

class RecourseProviderImpl(private val context: Context) : ResourceProvider {

    override fun getColor(color: Int): Int {
        // If resources is null, the result is 0, which is fully transparent black.
        return context.resources?.getColor(color) ?: 0
    }

    override fun getColor(colorName: String): Int {
        // An unknown name resolves to identifier 0. Looking up 0 would throw
        // Resources.NotFoundException, so the fallback is returned instead.
        var identifier = context.resources?.getIdentifier(colorName, "color", context.packageName)
        if (identifier == null || identifier == 0) return 0
        return context.resources?.getColor(identifier) ?: 0
    }

    override fun getText(string: Int): String {
        return context.resources?.getString(string) ?: ""
    }


    override fun getText(stringName: String): String {
        var identifier = context.resources?.getIdentifier(stringName, "string", context.packageName)
        // The name itself is returned when resources is null or the name is missing.
        if (identifier == null || identifier == 0) return stringName
        return context.resources?.getString(identifier) ?: stringName
    }
}
