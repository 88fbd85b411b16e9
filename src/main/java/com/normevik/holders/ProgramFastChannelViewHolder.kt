/*
 * Binds an asset to a fast-channel card and keeps its current program shown while the card is
 * attached. bind sets click handling, locked or unlocked styling, logo images and progress bar
 * visibility, then creates a fresh LifecycleRegistry and observes the injected view model's
 * programs. The holder is its own LifecycleOwner: onAttach requests the program and resumes the
 * lifecycle, and onDetach cancels the coroutine scope and destroys the lifecycle. Each program
 * update goes through loadEventInfo, which stores it on the asset, tints and fills the progress
 * bar and picks the event image. bind must run before onAttach or onDetach, because it sets the
 * lateinit fields they read.
 */
package com.normevik.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderFastChannelBinding
import com.normevik.platform.isEktGroup
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.isEmptyAbstractMediaElement
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.ProgramHolderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramFastChannelViewHolder(
    private val onItemClick: (IAsset) -> Unit,
    private val binding: HolderFastChannelBinding,
    private val showProgressBar: Boolean = true,
    private val hospitalityProgressBarColor: String,
    private val lifecycle: Lifecycle
) : AssetViewHolder(binding.root), KoinComponent,
    LifecycleOwner {

    /**
     * Returns the registry created in bind; reading it before the first bind throws, since the
     * field is lateinit.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val viewModel: ProgramHolderViewModel by inject()

    private val appResource: AppResource by inject()

    private val styles: StylesUtils by inject()

    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * Set in bind and read later by onAttach and loadEventInfo.
     */
    private lateinit var assetLive: IAsset

    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Replaced with a new MainScope on every bind and cancelled in onDetach.
     */
    private lateinit var mainScope: CoroutineScope

    override fun onAttach() {
        // An empty media element gets no program request, so its progress stays at the 0 set by
        // init.
        if (!assetLive.isEmptyAbstractMediaElement()) {
            viewModel.getProgram(assetLive.idAsset)
        }
        // RESUMED makes this lifecycle active, so the observer that subscribe registered can start
        // receiving program events.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach() {
        mainScope.cancel()
        // The next bind builds a new registry rather than reusing this destroyed one.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }


    override fun bind(item: IAsset) {
        // Resets image styling and progress first, so a reused holder does not keep the previous
        // asset's progress.
        this.init()
        mainScope = MainScope()
        assetLive = item

        binding.root.setOnClickListener {
            onItemClick(item)
        }

        // Any status other than LOGGED_ALLOWED or GUEST is treated as locked. The client
        // configuration chooses between a header plus overlay and a lock icon over a styled
        // overlay.
        if (assetLive.status != AssetStatus.LOGGED_ALLOWED && assetLive.status != AssetStatus.GUEST) {

            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeaderFastChannel.visibility = View.VISIBLE
                binding.channelOverlayFastChannel.visibility = View.VISIBLE
            } else {
                binding.channelOverlayFastChannel.background = styles.overlayChannel()
                binding.iconLockFastChannel.visibility = View.VISIBLE
            }
        } else {

            // Both branches undo the locked styling explicitly, because a recycled view may still
            // carry it from a locked item.
            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeaderFastChannel.visibility = View.GONE
                binding.channelOverlayFastChannel.visibility = View.GONE
            } else {
                binding.cardViewFastChannel.foreground = null
                binding.assetOverlayFastChannel.foreground = null
                binding.channelOverlayFastChannel.background = null
                binding.iconLockFastChannel.visibility = View.GONE
            }
        }

        // subscribe registers against this registry while it is only INITIALIZED, so nothing is
        // delivered until onAttach resumes it.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        subscribe()

        // Only one of the two logo views stays visible, and both get the same URL below.
        if ("gtd".isEktGroup()) {
            binding.channelImageView.visibility = View.GONE
        } else {
            binding.channelImageViewEkt.visibility = View.GONE
        }

        //poner icono
        if (assetLive.images.channelLogoImage.isNotEmpty() && !assetLive.images.channelLogoImage.isBlank()) {
            binding.channelImageView.bindImageFromUrl(assetLive.images.channelLogoImage)
            binding.channelImageViewEkt.bindImageFromUrl(assetLive.images.channelLogoImage)
        }

        binding.channelProgress.visibility = if (showProgressBar) View.VISIBLE else View.GONE

    }

    fun subscribe() {
        viewModel.programs.observeEvent(this, Observer { events ->
            if (events.isNotEmpty()) {
                // Only the first program of the emitted list is shown, and an empty list leaves
                // the card as it is.
                val event = events.first()
                loadEventInfo(event)
            }
        })
    }


    private fun loadEventInfo(event: Program) {
        assetLive.setProgram(event)

        binding.channelProgress.progressTintList = when {
            // The configured color is stored without '#', so "FF0000" becomes "#FF0000". An empty
            // value or one containing "null" falls back to the accent color, resolved by name
            // through appResource.
            hospitalityProgressBarColor.isNotEmpty() && !hospitalityProgressBarColor.contains("null") -> ColorStateList.valueOf(Color
                .parseColor("#$hospitalityProgressBarColor"))
            else -> ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))
        }
        binding.channelProgress.secondaryProgressTintList = ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))
        binding.channelProgress.progress = event.progressPercentage

        // A program logo replaces the logo only in channelImageView, not in channelImageViewEkt.
        if (event.imageResources.channelLogoImage.isNotEmpty() && !event.imageResources.channelLogoImage.isBlank()) {
            binding.channelImageView.bindImageFromUrl(event.imageResources.channelLogoImage)
        }

        // Looks up the default poster URL by name; an empty result leads to the bundled thumbnail
        // below.
        val poster: String = appResource.getImage(containerView.context.getString(R.string.default_poster))

        // Prefer the event image, then the channel image, then the default poster, then the bundled thumbnail
        if (event.imageResources.miniInfoImage.isBlank()) {
            if (assetLive.images.channelImage.isBlank()) {

                if (poster.isNotEmpty()) {
                    binding.eventImageView.bindImageFromUrl(poster)
                } else {
                    binding.eventImageView.setImageResource(R.drawable.thumbnail_default)
                }

            } else {
                binding.eventImageView.bindImageFromUrl(assetLive.images.channelImage)
            }
        } else {
            binding.eventImageView.bindImageFromUrl(event.imageResources.miniInfoImage)
        }


    }

    /**
     * Runs at the start of every bind, before any program data arrives.
     */
    fun init() {
        styles.initAssetViewHolder(binding.eventImageView)
        binding.channelProgress.progress = 0
    }
}
