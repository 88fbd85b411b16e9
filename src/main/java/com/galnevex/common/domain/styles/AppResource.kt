package com.galnevex.common.domain.styles

import android.graphics.Color
import com.galnevex.common.domain.Resource
import com.galnevex.common.domain.cms.ConfigurationItem

/**
 * Colours and images by name. Colours come from the CMS configuration when it has one of that
 * name, else from the app's colour resource of that name. Images come only from the CMS and are ""
 * when it has none. The CMS lists are shared by every instance.
 */
class AppResource(private val resourceProvider: ResourceProvider) {

    fun getColor(name: String): Int =
        colors.firstOrNull { it.resKey == name }?.resUrl?.let { parseColor(it) }
            ?: resourceProvider.getColor(name)

    fun getImage(name: String): String =
        images.firstOrNull { it.resKey == name }?.resUrl.orEmpty()

    fun getColorListSize(): Int = colors.size

    /**
     * A value Color cannot read, such as "blue-ish", counts as absent.
     */
    private fun parseColor(value: String): Int? =
        try {
            Color.parseColor(value)
        } catch (e: IllegalArgumentException) {
            null
        }

    companion object {
        private var colors: List<Resource> = emptyList()
        private var images: List<Resource> = emptyList()

        fun setConfiguration(configuration: ConfigurationItem) {
            colors = configuration.colors
            images = configuration.images
        }
    }
}
