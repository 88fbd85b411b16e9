/*
 * Binds one channel asset into a home-screen card that shows the channel logo, a lock or overlay
 * for channels the user cannot watch, and the current program with its progress. bind resets the
 * views, stores the asset, sets the lock state, builds a new LifecycleRegistry and subscribes to
 * the shared view model's program list. onAttach requests the program for the asset and moves the
 * lifecycle to RESUMED so the subscription can deliver. onDetach cancels the scope and drops back
 * to CREATED. The holder is its own LifecycleOwner, so each bind gets a separate observation
 * lifetime.
 */
package com.normevik.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderChannelHomeBinding
import com.normevik.platform.isEktGroup
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.channel.isEmptyAbstractMediaElement
import com.galnevex.common.domain.setOnSafeClickListener
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.ProgramHolderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProgramChannelHomeViewHolder(
    private val onItemClick: (IAsset) -> Unit,
    private val binding: HolderChannelHomeBinding,
    private val showProgressBar: Boolean = true,
    private val hospitalityProgressBarColor: String,
    private val lifecycle: Lifecycle
) : AssetViewHolder(binding.root), KoinComponent, LifecycleOwner {

    /**
     * Returns a lateinit registry, so calling this before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Holds the bound item; loadEventInfo later changes it through setProgram and by setting its
     * type.
     */
    private lateinit var assetLive: IAsset
    private val viewModel: ProgramHolderViewModel by inject()
    private lateinit var mainScope: CoroutineScope
    private val appResource: AppResource by inject()
    private val styles: StylesUtils by inject()
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    /**
     * Requires bind to have run first, since assetLive and lifecycleRegistry are lateinit.
     */
    override fun onAttach() {
        if (!assetLive.isEmptyAbstractMediaElement()) {
            viewModel.getProgram(assetLive.idAsset)
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * The scope cancelled here is a new one created on each bind.
     */
    override fun onDetach() {
        mainScope.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun bind(item: IAsset) = with(binding) {
        init()
        mainScope = MainScope()
        assetLive = item

        root.setOnSafeClickListener {
            onItemClick.invoke(assetLive)
        }

        // Only LOGGED_ALLOWED and GUEST count as accessible; any other status gets the locked
        // look.
        if (assetLive.status != AssetStatus.LOGGED_ALLOWED && assetLive.status != AssetStatus.GUEST) {
            // With the client overlay setting on, a header and overlay are shown; otherwise a
            // styled overlay background and a lock icon are used.
            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()){
                unsubscribedHeaderFromHome.visibility = View.VISIBLE
                channelOverlayFromHome.visibility = View.VISIBLE

            } else {
                channelOverlayFromHome.background = styles.overlayChannel()
                iconLockHome.visibility = View.VISIBLE
            }
        } else {
            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()){
                unsubscribedHeaderFromHome.visibility = View.GONE
                channelOverlayFromHome.visibility = View.GONE
            } else {
                // Clears the locked styling so a rebound holder does not keep the look of a
                // previous locked item.
                cardViewHome.foreground = null
                assetOverlayHome.foreground = null
                channelOverlayFromHome.background = null
                iconLockHome.visibility = View.GONE
            }

        }

        // If an earlier bind left a registry past INITIALIZED, it is moved to DESTROYED so that
        // bind's observer lifetime ends before the registry is replaced.
        if (this@ProgramChannelHomeViewHolder::lifecycleRegistry.isInitialized &&
            lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED
        ) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
        lifecycleRegistry = LifecycleRegistry(this@ProgramChannelHomeViewHolder)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        // The observer starts under an INITIALIZED registry and can only get events once onAttach
        // raises it to RESUMED.
        subscribe(item)

        // The result of isEktGroup decides which of the two logo views stays visible; the other is
        // hidden.
        if("gtd".isEktGroup()){
            channelImageView.visibility = View.GONE
        }else{
            channelImageViewEkt.visibility = View.GONE
        }

        // Both logo views receive the URL even though only one of them is visible.
        if (item.images.channelLogoImage.isNotEmpty() && item.images.channelLogoImage.isNotBlank()) {
            channelImageView.bindImageFromUrl(item.images.channelLogoImage)
            channelImageViewEkt.bindImageFromUrl(item.images.channelLogoImage)
        }
        channelProgress.visibility = if (showProgressBar) View.VISIBLE else View.GONE
    }


    fun subscribe(item: IAsset) {
        // If the item already has a PAST or FUTURE program, that program is shown as not live and
        // the list is ignored. Otherwise the first list entry is shown as live. An empty list
        // leaves the defaults from init.
        viewModel.programs.observeEvent(this) { eventList ->
            if (item.program?.programType == ProgramType.PAST ||
                item.program?.programType == ProgramType.FUTURE
            ) {
                item.program?.let { currentEvent ->
                    loadEventInfo(currentEvent, false)
                }
                return@observeEvent
            }
            if (eventList.isNotEmpty()) {
                loadEventInfo(eventList.first(), isLive = true)
            }
        }
    }

    private fun loadEventInfo(
        event: Program,
        isLive: Boolean
    ) {
        // With isLive true the copy is LIVE whatever the event's type. With isLive false and a
        // PAST event it stays PAST and isAuthRequired becomes true.
        val programType = if (isLive) ProgramType.LIVE else event.programType
        assetLive.setProgram(event.copy(
            programType = programType,
            isAuthRequired = event.programType == ProgramType.PAST
        ))

        // PAST can only come from the non-live path, and it switches the asset to catch-up.
        if (assetLive.program?.programType == ProgramType.PAST) {
            assetLive.type = "LIVE_CATCHUP"
        }

        with(binding) {

            // A configured colour is used when it is non-empty and does not contain "null". It is
            // prefixed with "#", so "FF0000" becomes "#FF0000". Otherwise the accent colour from
            // appResource is used.
            channelProgress.progressTintList = if (hospitalityProgressBarColor.isNotEmpty() && !hospitalityProgressBarColor.contains("null")) {
                ColorStateList.valueOf(Color.parseColor("#${hospitalityProgressBarColor}"))
            } else {
                ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))
            }
            channelProgress.secondaryProgressTintList =
                ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))

            channelProgress.progress = event.progressPercentage
            if (event.title.isNotEmpty()) {
                channelTextView.text = event.title
            }

            channelTimeView.apply {
                text = event.formattedStartAndEnd
                visibility = View.VISIBLE
            }

            if(event.imageResources.channelLogoImage.isNotEmpty() && event.imageResources.channelLogoImage.isNotBlank()){
                channelImageView.bindImageFromUrl(event.imageResources.channelLogoImage)
            }

            // The poster falls back in this order: the event's mini-info image, the asset's
            // channel image, the default poster, and finally the bundled thumbnail.
            val imagePosterUrl = appResource.getImage(containerView.context.getString(R.string.default_poster))

            if (event.imageResources.miniInfoImage.isNotBlank()) {
                eventImageView.bindImageFromUrl(event.imageResources.miniInfoImage)
            } else if (assetLive.images.channelImage.isNotBlank()){
                eventImageView.bindImageFromUrl(assetLive.images.channelImage)
            }
            else if(imagePosterUrl.isNotEmpty()) {
                eventImageView.bindImageFromUrl(imagePosterUrl)
            } else {
                eventImageView.setImageResource(R.drawable.thumbnail_default)
            }
        }
    }

    /**
     * Resets progress, title and time so a rebound card shows no stale program before new data
     * arrives; bind calls it first.
     */
    fun init() = with(binding) {
        styles.initAssetViewHolder(eventImageView)

        channelProgress.progress = 0
        channelTextView.setText(R.string.no_info)

        channelTimeView.visibility = View.GONE
    }
}
