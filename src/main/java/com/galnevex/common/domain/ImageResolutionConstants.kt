/*
 * Holds pixel sizes for each image slot and String extensions that build image URLs from relative
 * paths. getImageUrl prefixes the injected base URL and "RTEFacade/images" and adds a width and
 * height query. setImageDimens replaces the query of an existing URL. The two plain functions at
 * the end expose both operations to callers outside the object. When a slot's width and height are
 * both 0, it gets a URL with no size query.
 */
package com.galnevex.common.domain

import android.net.Uri
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ImageResolutionConstants : KoinComponent {

    const val CAROUSEL_HORIZONTAL_WIDTH = 1280
    const val CAROUSEL_HORIZONTAL_HEIGHT = 506
    /**
     * Alias of the horizontal carousel width; CAROUSEL_HEIGHT likewise reuses the horizontal
     * height.
     */
    const val CAROUSEL_WIDTH = CAROUSEL_HORIZONTAL_WIDTH

    const val CAROUSEL_VERTICAL_WIDTH = 720
    const val CAROUSEL_VERTICAL_HEIGHT = 1280
    const val CAROUSEL_HEIGHT = CAROUSEL_HORIZONTAL_HEIGHT

    const val CONTENT_BANNER_WIDTH = 1280
    const val CONTENT_BANNER_HEIGHT = 654

    const val SUBSCRIPTION_CONTENT_BANNER_WIDTH = 960
    const val SUBSCRIPTION_CONTENT_BANNER_HEIGHT = 720

    const val POSTER_HORIZONTAL_WIDTH = 580
    const val POSTER_HORIZONTAL_HEIGHT = 300

    const val POSTER_VERTICAL_WIDTH = 220
    const val POSTER_VERTICAL_HEIGHT = 330

    const val MINI_INFO_WIDTH = 704
    const val MINI_INFO_HEIGHT = 321

    /**
     * A zero width and height pair makes getImageUrl leave out the size query.
     */
    const val CHANNEL_LOGO_WIDTH = 0
    const val CHANNEL_LOGO_HEIGHT = 0

    const val CHANNEL_IMAGE_WIDTH = 720
    const val CHANNEL_IMAGE_HEIGHT = 405

    const val TITLE_LOGO_WIDTH = 0
    const val TITLE_LOGO_HEIGHT = 0

    const val FULLSCREEN_WIDTH = 1920
    const val FULLSCREEN_HEIGHT = 1080

    const val AD_BANNER_WIDTH = 1920
    const val AD_BANNER_HEIGHT = 1080

    const val INNER_BANNER_WIDTH = 0
    const val INNER_BANNER_HEIGHT = 0

    const val CATALOGUE_VERTICAL_WIDTH = 260
    const val CATALOGUE_VERTICAL_HEIGHT = 352

    const val CATALOGUE_HORIZONTAL_WIDTH = 468
    const val CATALOGUE_HORIZONTAL_HEIGHT = 269

    /**
     * Resolved lazily through Koin on first use, so a ClientConfigurationProvider must be
     * registered before any URL is built.
     */
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * The receiver is joined with no separator after "RTEFacade/images". The size query is added
     * unless both values are 0, so width 0 with height 300 still sends both.
     */
    fun String.getImageUrl(width: Int, height: Int): String =
        if (width != 0 || height != 0) {
            (
                clientConfigurationProvider.baseUrl +
                    "RTEFacade/images" +
                    this +
                    "?width=" +
                    width +
                    "&height=" +
                    height
                )
        } else {
            getImageUrl()
        }

    private fun String.getImageUrl(): String =
        (
            clientConfigurationProvider.baseUrl +
                "RTEFacade/images" +
                this
            )

    /**
     * Drops any existing query, including unrelated parameters, and appends the size. Unlike
     * getImageUrl, it adds no base URL and writes zero values as well.
     */
    fun String.setImageDimens(width: Int, height: Int): String =
        (
            removeQueryIfExists() +
                "?width=" +
                width +
                "&height=" +
                height
            )

    /**
     * Android's Uri parses the string and clears only its query, so the rest of the URI is rebuilt
     * as parsed.
     */
    fun String.removeQueryIfExists(): String =
        Uri.parse(this).buildUpon().clearQuery().build().toString()

    /**
     * The same as url.getImageUrl(width, height), for callers outside this object.
     */
    @JvmName("imageUrlOf")
    fun getImageUrl(url: String, width: Int, height: Int): String = url.getImageUrl(width, height)

    /**
     * The same as url.setImageDimens(width, height), for callers outside this object.
     */
    @JvmName("imageDimensOf")
    fun setImageDimens(url: String, width: Int, height: Int): String = url.setImageDimens(width, height)

}
