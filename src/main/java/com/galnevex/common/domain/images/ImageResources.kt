/*
 * Bundles one item's image strings in ten named fields, each defaulting to empty, and converts
 * them to and from a ten-element list in one fixed order; the class is serializable and prints as
 * labelled lines.
 */
package com.galnevex.common.domain.images

import java.io.Serializable

data class ImageResources(
    var posterVerticalImage:String = "",
    var posterHorizontalImage:String = "",
    var contentBannerImage:String = "",
    var fullscreenImage:String = "",
    var channelLogoImage:String = "",
    var adBannerImage:String = "",
    var titleLogo:String = "",
    var miniInfoImage:String = "",
    var channelBannerImage:String = "",
    var channelImage:String = "",
) : Serializable {

    /**
     * This order sets list positions 0 to 9 and must match toImageResources, so
     * posterVerticalImage is index 0 and channelImage is index 9.
     */
    fun joinAsList() : List<String> {
        return listOf(
            posterVerticalImage,
            posterHorizontalImage,
            contentBannerImage,
            fullscreenImage,
            channelLogoImage,
            adBannerImage,
            titleLogo,
            miniInfoImage,
            channelBannerImage,
            channelImage,
        )
    }

    companion object {
        /**
         * Reads indices 0 through 9 in the order joinAsList writes them, so the two round-trip;
         * fewer than ten items throws IndexOutOfBoundsException, and items past index 9 are
         * ignored.
         */
        fun List<String>.toImageResources() : ImageResources {
            return ImageResources(
                posterVerticalImage = this[0],
                posterHorizontalImage = this[1],
                contentBannerImage = this[2],
                fullscreenImage = this[3],
                channelLogoImage = this[4],
                adBannerImage = this[5],
                titleLogo = this[6],
                miniInfoImage = this[7],
                channelBannerImage = this[8],
                channelImage = this[9],
            )
        }
    }

    /**
     * Replaces the data class toString with one "name: value" line per field; trimIndent drops the
     * shared indent and the blank first and last lines.
     */
    override fun toString(): String {
        return """
            posterVerticalImage: $posterVerticalImage,
            posterHorizontalImage: $posterHorizontalImage,
            contentBannerImage: $contentBannerImage,
            fullscreenImage: $fullscreenImage,
            channelLogoImage: $channelLogoImage,
            adBannerImage: $adBannerImage,
            titleLogo: $titleLogo,
            miniInfoImage: $miniInfoImage,
            channelBannerImage: $channelBannerImage,
            channelImage: $channelImage
        """.trimIndent()
    }
}
