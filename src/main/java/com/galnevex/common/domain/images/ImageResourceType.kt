/*
 * Names nine image resource kinds: posters, banners, logos and channel images.
 */
package com.galnevex.common.domain.images

enum class ImageResourceType {
    POSTER_VERTICAL,
    POSTER_HORIZONTAL,
    CONTENT_BANNER,
    INFOPAGE_FULLSCREEN,
    TITLE_LOGO,
    AD_BANNER,
    CHANNEL_LOGO,
    CHANNEL_BANNER,
    CHANNEL_IMAGE
}
