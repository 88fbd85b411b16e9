/*
 * Holds the Glide RequestManager, injected by Koin on first use, for the image binding helpers.
 */
package com.normevik.utils

import com.bumptech.glide.RequestManager

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object BindingAdaptersManager : KoinComponent {
    val imageLoader: RequestManager by inject()
}
