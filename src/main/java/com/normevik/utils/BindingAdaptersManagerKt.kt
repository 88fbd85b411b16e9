/*
 * Loads an image URL into an ImageView through the shared Glide RequestManager. It caches all
 * variants on disk, shows the given placeholder and reports the outcome through two callbacks. A
 * null URL does nothing: no request, placeholder or callback.
 */
@file:JvmName("BindingAdaptersManagerKt")

package com.normevik.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

fun ImageView.bindImageFromUrl(
    imageUrl: String?,
    placeholder: Int = 0,
    body: (RequestOptions.() -> Unit)? = null,
    resourceLoaded: () -> Unit = {},
    resourceNotLoaded: () -> Unit = {}
) {
    imageUrl?.let {
        val opts = RequestOptions()
        // The caller's block tunes a fresh RequestOptions before it is applied.
        body?.invoke(opts)
        // The placeholder and disk cache strategy are set after apply(opts), so they take
        // precedence over the same settings made in body.
        BindingAdaptersManager.imageLoader
            .load(imageUrl)
            .apply(opts)
            .placeholder(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceNotLoaded()
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resourceLoaded()
                    // Returning false lets Glide set the drawable on the ImageView itself.
                    return false
                }
            })
            .into(this)
    }
}
