/*
 * Shows one channel asset as a home-grid card, with its lock overlay, channel logo, current
 * program, progress bar and artwork. bind resets the card, sets the overlay from the asset's
 * status, picks one of two logo views and registers observers on a new per-bind LifecycleRegistry.
 * onAttach asks the view model for the program and moves that registry to RESUMED so the observers
 * deliver. Results go through loadEventInfo, which fills the card. onDetach cancels the scope and
 * destroys the registry, and both callbacks read lateinit fields that only bind sets.
 */
package com.normevik.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderChannelHomeGridBinding
import com.normevik.platform.isEktGroup
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.isEmptyAbstractMediaElement
import com.galnevex.common.domain.extensions.ifNullOrEmptyDefault
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.ProgramChannelHomeGridViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramChannelHomeGridViewHolder(
    private val onItemClick: (item: IAsset) -> Unit,
    private val binding: HolderChannelHomeGridBinding,
    private val showProgressBar: Boolean = true,
    private val hospitalityProgressBarColor: String,
    private val lifecycle: Lifecycle
) : AssetViewHolder(binding.root), KoinComponent, LifecycleOwner {

    /**
     * This is the lifecycle passed in, not the per-bind registry; the observers in subscribe use
     * the registry instead.
     */
    override fun getLifecycle(): Lifecycle = lifecycle

    private val viewModel: ProgramChannelHomeGridViewModel by inject()
    private val appResource: AppResource by inject()
    private val styles: StylesUtils by inject()

    private lateinit var mainScope: CoroutineScope
    private lateinit var assetLive: IAsset
    private lateinit var lifecycleRegistry: LifecycleRegistry
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    /**
     * Both foregrounds are captured once, so a later bind can restore them after an earlier bind
     * set them to null.
     */
    private val cardForeground = binding.cardViewHome.foreground
    private val overlayForeground = binding.assetOverlayHome.foreground

    override fun bind(item: IAsset) {
        init()
        mainScope = MainScope()
        assetLive = item

        binding.root.setOnClickListener {
            onItemClick(item)
        }
        // Allowed or guest assets lose the overlay and lock icon, and other statuses get them
        // back, but only when overlayOnChannelsNotSubscribed() is false; when it is true, neither
        // branch touches the views.
        if (assetLive.status == AssetStatus.LOGGED_ALLOWED || assetLive.status == AssetStatus.GUEST) {
            if (!clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.cardViewHome.foreground = null
                binding.assetOverlayHome.foreground = null
                binding.iconLockHome.visibility = View.GONE
            }
        } else {
            if (!clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.cardViewHome.foreground = cardForeground
                binding.assetOverlayHome.foreground = overlayForeground
                binding.iconLockHome.visibility = View.VISIBLE
            }
        }

        // Starting at INITIALIZED means the observers added in subscribe deliver nothing until
        // onAttach sets RESUMED.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        subscribe()

        // The boolean from isEktGroup on this literal picks the logo view: true hides
        // channelImageView, false hides channelImageViewEkt.
        if ("gtd".isEktGroup()) {
            binding.channelImageView.visibility = View.GONE
        } else {
            binding.channelImageViewEkt.visibility = View.GONE
        }
        // Both logo views get the URL, so whichever is visible shows it; a blank URL leaves the
        // logos unchanged, since init does not reset them.
        if (assetLive.images.channelLogoImage.isNotEmpty() && assetLive.images.channelLogoImage.isNotBlank()) {
            binding.channelImageView.bindImageFromUrl(assetLive.images.channelLogoImage)
            binding.channelImageViewEkt.bindImageFromUrl(assetLive.images.channelLogoImage)
        }
        binding.channelProgress.isVisible = showProgressBar
    }

    override fun onAttach() {
        // Nothing is requested for an empty media element. With a program, the request uses its id
        // and its channel id, or idAsset if the channel id is null or empty; without one, the
        // current program is requested by idAsset.
        if (!assetLive.isEmptyAbstractMediaElement()) {
            val program = assetLive.program

            if (program != null) {
                viewModel.getProgram(program.id, program.channelId.ifNullOrEmptyDefault(assetLive.idAsset))
            } else {
                viewModel.getCurrentProgram(assetLive.idAsset)
            }
        }

        // After onDetach the registry is DESTROYED, so a new registry is created and the observers
        // are registered again on it before resuming.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry(this)
            subscribe()
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDetach() {
        // This needs the scope that bind created, so onDetach must follow a bind.
        mainScope.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun subscribe() {
        // Observers are registered against an owner whose lifecycle is this bind's registry.
        val registry = lifecycleRegistry
        // The owner holds the registry as it was at this call, so these observers stay tied to it
        // even after onAttach replaces lifecycleRegistry.
        val owner = LifecycleOwner { registry }
        // A result with no program is ignored.
        viewModel.program.observeEvent(owner, { channelAsset ->
            channelAsset.program?.let {
                loadEventInfo(it)
            }
        })

        // Only the first event in the list is shown, and an empty list changes nothing.
        viewModel.currentProgram.observeEvent(owner, { events ->
            if (events.isNotEmpty()) {
                loadEventInfo(events.first())
            }
        })
    }

    private fun loadEventInfo(event: Program) {
        assetLive.setProgram(event)
        binding.channelProgress.apply {
            if (event.programType == ProgramType.LIVE) {
                // A non-empty colour string without "null" gets a "#" prefix, so "FF8800" becomes
                // "#FF8800" for parseColor. Otherwise the accent colour is looked up in
                // appResource by the key from R.string.colorAccent.
                val colorTint: ColorStateList = if (
                    hospitalityProgressBarColor.isNotEmpty() && !hospitalityProgressBarColor.contains(
                        "null"
                    )
                ) {
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#$hospitalityProgressBarColor"
                        )
                    )
                } else {
                    ColorStateList.valueOf(
                        appResource.getColor(
                            containerView.context.getString(R.string.colorAccent)
                        )
                    )
                }
                progressTintList = colorTint
                // The secondary tint follows the same rule as the primary tint.
                val secondaryColorTint: ColorStateList = if (
                    hospitalityProgressBarColor.isNotEmpty() && !hospitalityProgressBarColor.contains(
                        "null"
                    )
                ) {
                    ColorStateList.valueOf(
                        Color.parseColor(
                            "#$hospitalityProgressBarColor"
                        )
                    )
                } else {
                    ColorStateList.valueOf(
                        appResource.getColor(
                            containerView.context.getString(R.string.colorAccent)
                        )
                    )
                }
                secondaryProgressTintList = secondaryColorTint
                progress = event.progressPercentage
            } else {
                // A non-live program hides the bar, and it stays hidden until the next bind sets
                // its visibility from showProgressBar.
                isGone = true
            }
        }

        // An empty title keeps the "no info" text that init set.
        if (event.title.isNotEmpty()) {
            binding.channelTextView.text = event.title
        }

        binding.channelTimeView.apply {
            text = event.formattedStartAndEnd
            isVisible = true
        }

        // Only channelImageView gets the program's logo; the Ekt view keeps the asset's logo from
        // bind.
        if (event.imageResources.channelLogoImage.isNotEmpty() && event.imageResources.channelLogoImage.isNotBlank()) {
            binding.channelImageView.bindImageFromUrl(event.imageResources.channelLogoImage)
        }

        val defaultImage = appResource.getImage(containerView.context.getString(R.string.default_poster))
        // Artwork falls back in order: the program's miniInfoImage, then the asset's channelImage,
        // then the default poster URL from appResource, then the bundled thumbnail when that URL
        // is empty.
        if (event.imageResources.miniInfoImage.isNullOrBlank()) {
            if (assetLive.images.channelImage.isNullOrBlank()) {
                if (defaultImage.isNotEmpty()) {
                    binding.eventImageView.bindImageFromUrl(defaultImage)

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
     * Resets progress, title and time at the start of each bind, so values from the previous asset
     * do not show while the program loads.
     */
    fun init() {
        styles.initAssetViewHolder(binding.eventImageView)
        binding.channelProgress.progress = 0
        binding.channelTextView.setText(R.string.no_info)
        binding.channelTimeView.isVisible = false
    }

}
