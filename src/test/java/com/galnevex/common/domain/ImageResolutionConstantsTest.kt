/*
 * Checks how ImageResolutionConstants turns a relative image path into a backend URL with size
 * parameters, and how it rewrites the size in an existing URL. A class-wide Koin context serves a
 * reflective ClientConfigurationProvider, and the URL builder takes its base URL from it. The
 * context is started once before all tests and stopped after them, since Koin allows only one
 * global start at a time.
 */
package com.galnevex.common.domain

import com.galnevex.common.domain.ImageResolutionConstants.getImageUrl
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.lang.reflect.Proxy

class ImageResolutionConstantsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startKoinWithABaseUrl() {
            val provider = Proxy.newProxyInstance(
                ClientConfigurationProvider::class.java.classLoader,
                arrayOf(ClientConfigurationProvider::class.java)
            ) { _, method, _ -> if (method.name == "getBaseUrl") "https://api.example/" else null }
            startKoin { modules(module { single { provider as ClientConfigurationProvider } }) }
        }

        @AfterClass
        @JvmStatic
        fun tearDown() = stopKoin()
    }

    @Test
    fun imagePathsAreServedByTheBackendWithTheSizeAsked() {
        // The URL is the base URL, then RTEFacade/images, then the path without its leading slash,
        // then the vertical poster's width and height, 220 and 330.
        assertEquals(
            "https://api.example/RTEFacade/images/a.jpg?width=220&height=330",
            "/a.jpg".getImageUrl(ImageResolutionConstants.POSTER_VERTICAL_WIDTH, ImageResolutionConstants.POSTER_VERTICAL_HEIGHT)
        )
        // A zero width on its own still writes both parameters.
        assertEquals("https://api.example/RTEFacade/images/a.jpg?width=0&height=654",
            ImageResolutionConstants.getImageUrl("/a.jpg", 0, 654))
    }

    @Test
    fun resizingAnImageReplacesTheSizeItHad() {
        // The old width and height values are replaced, and the rest of the URL stays as it was.
        assertEquals("https://img.example/a.jpg?width=100&height=50",
            ImageResolutionConstants.setImageDimens("https://img.example/a.jpg?width=220&height=330", 100, 50))
    }

    @Test
    fun aZeroSizeAsksForTheImageAsItIs() {
        // With the channel logo sizes, no query string is added at all.
        assertEquals("https://api.example/RTEFacade/images/logo.png",
            ImageResolutionConstants.getImageUrl("/logo.png", ImageResolutionConstants.CHANNEL_LOGO_WIDTH, ImageResolutionConstants.CHANNEL_LOGO_HEIGHT))
    }
}
