/*
 * Binds a channel asset to a list row and fills it with that channel's current program. bind
 * resets the row through init, records the asset, and sets the lock or overlay state and the logo.
 * init gives the holder a fresh LifecycleRegistry in the INITIALIZED state and subscribes to the
 * view model's programs. onAttach moves the lifecycle to RESUMED and requests the program. The
 * first program delivered fills in the progress, title, time and images, then cancels the scope
 * and sets the lifecycle to DESTROYED. bind must run before onAttach, because onAttach reads the
 * lateinit fields that bind sets.
 */
package com.normevik.holders

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.databinding.HolderChannelBinding
import com.normevik.platform.isEktGroup
import com.normevik.platform.visible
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
import kotlin.LazyThreadSafetyMode
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent

@OptIn(KoinInternalApi::class)
class ProgramChannelViewHolder(private val onItemClick: (IAsset) -> Unit, private val binding: HolderChannelBinding, private val showProgressBar: Boolean = true, private val hospitalityProgressBarColor: String, private val lifecycle: Lifecycle) : AssetViewHolder(binding.root),
    KoinComponent, LifecycleOwner {

    /**
     * Returns the lateinit registry, so asking for the lifecycle before the first bind throws
     * UninitializedPropertyAccessException.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Set in bind and read by onAttach and loadEventInfo; loadEventInfo also writes the loaded
     * program back into it.
     */
    private lateinit var assetLive : IAsset

    private lateinit var lifecycleRegistry: LifecycleRegistry

    private lateinit var mainScope: CoroutineScope

    /**
     * RESUMED makes the holder an active owner for the observer that subscribe registered. The
     * program request is skipped for an empty placeholder element, so such a row keeps the
     * defaults from init.
     */
    override fun onAttach() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        if (!assetLive.isEmptyAbstractMediaElement()) {
            viewModel.getProgram(assetLive.idAsset)
        }
    }

    /**
     * Each dependency is resolved from Koin's root scope once per holder, on first use.
     */
    private val viewModel: ProgramHolderViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().scopeRegistry.rootScope.get() }
    private val appResource: AppResource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().scopeRegistry.rootScope.get() }
    private val styles: StylesUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {  getKoin().scopeRegistry.rootScope.get() }
    private val clientConfigurationProvider: ClientConfigurationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {  getKoin().scopeRegistry.rootScope.get() }


    /**
     * init runs first, so a reused row starts from zero progress, the "no info" text and hidden
     * time and description views, and gets a new lifecycle and subscription.
     */
    override fun bind(item: IAsset) {
        init()
        mainScope = MainScope()
        assetLive = item
        binding.root.setOnClickListener {
            onItemClick(item)
        }

        // Only LOGGED_ALLOWED and GUEST count as available, and any other status gets the lock
        // treatment. Both branches reset the views they touch, so a recycled row does not keep the
        // previous asset's overlay or lock.
        if (assetLive.status != AssetStatus.LOGGED_ALLOWED && assetLive.status != AssetStatus.GUEST){
            // Channel not available to the user: show the overlay or the lock icon
            if(clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeader.visibility = View.VISIBLE
                binding.channelOverlay.visibility = View.VISIBLE
            } else {
                binding.channelOverlay.background = styles.overlayChannel()
                binding.iconLock.visibility = View.VISIBLE
            }
        } else {
            if(clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                binding.unsubscribedHeader.visibility = View.GONE
                binding.channelOverlay.visibility = View.GONE
            } else {
                binding.cardView.foreground = null
                binding.assetOverlay.foreground = null
                binding.channelOverlay.background = null
                binding.iconLock.visibility = View.GONE
            }
        }

        // Select which image channel view to show (app or EKT)
        if("gtd".isEktGroup()){
            // One of the two logo views is hidden, but both are given the logo URL below.
            binding.channelImageView.visibility = View.GONE
        } else {
            binding.channelImageViewEkt.visibility = View.GONE
        }

        // Set up the channel logo
        if (assetLive.images.channelLogoImage.isNotEmpty()) {
            if (!assetLive.images.channelLogoImage.isBlank()) {
                binding.channelImageView.bindImageFromUrl(assetLive.images.channelLogoImage)
                binding.channelImageViewEkt.bindImageFromUrl(assetLive.images.channelLogoImage)
            }
        }

        // The progress bar is shown only when showProgressBar is set; its value and colours are
        // filled in later by loadEventInfo.
        binding.channelProgress.visibility = if (showProgressBar) View.VISIBLE else View.GONE
    }


    /**
     * The observer uses this holder as its lifecycle owner. Only the first program of a non-empty
     * list is shown, and an empty list leaves the row as init set it.
     */
    fun subscribe() {
        viewModel.programs.observeEvent(this){
            if (it.isNotEmpty()){
                loadEventInfo(it.first())
            }
        }
    }

    private fun loadEventInfo(event: Program) {
        assetLive.setProgram(event)
        // A configured colour is used as hex without the leading '#'; for example, "FF0000"
        // becomes "#FF0000". An empty value, or one containing "null", falls back to the accent
        // colour. Color.parseColor throws IllegalArgumentException on text it cannot parse.
        binding.channelProgress.progressTintList = if (!hospitalityProgressBarColor.isNullOrEmpty() && !hospitalityProgressBarColor.contains("null")) {
            ColorStateList.valueOf(Color.parseColor("#$hospitalityProgressBarColor"))
        } else {
            ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))
        }
        binding.channelProgress.secondaryProgressTintList =  ColorStateList.valueOf(appResource.getColor(containerView.context.getString(R.string.colorAccent)))
        binding.channelProgress.progress = event.progressPercentage

        if (event.title.isNotEmpty()) {
            binding.channelTextView.text = event.title
        }

        if (clientConfigurationProvider.hasShortenedChannelTitle()) {
            // With shortened titles, the text is limited to two lines and ends in an ellipsis.
            binding.channelTextView.maxLines = 2
            binding.channelTextView.ellipsize = TextUtils.TruncateAt.END
        }

        binding.channelTimeView.apply {
            text = event.formattedStartAndEnd
            visibility = View.VISIBLE
        }

        binding.channelDescriptionView.apply {
            visible(false)
            text = event.shortDescription
        }

        // Bind the program's channel logo
        if (event.imageResources.channelLogoImage.isNotEmpty() && !event.imageResources.channelLogoImage.isBlank()){
            binding.channelImageView.bindImageFromUrl(event.imageResources.channelLogoImage)
        }

        // Event image: mini info image, channel image, app poster or default thumbnail
        val posterAppImage = appResource.getImage(containerView.context.getString(R.string.default_poster))
        // Image fallback order is the program's mini info image, then the asset's channel image,
        // then the app's default poster, then the bundled thumbnail drawable.
        if (event.imageResources.miniInfoImage.isNotBlank()){
            binding.eventImageView.bindImageFromUrl(event.imageResources.miniInfoImage)
        } else {
            if (assetLive.images.channelImage.isNotBlank()){
                binding.eventImageView.bindImageFromUrl(assetLive.images.channelImage)
            } else {
                if (posterAppImage.isNotEmpty()){
                    binding.eventImageView.bindImageFromUrl(posterAppImage)
                } else {
                    binding.eventImageView.setImageResource(R.drawable.thumbnail_default)
                }
            }
        }

        // Once the first program is shown, the scope is cancelled and the lifecycle goes to
        // DESTROYED, which ends this holder's observation. A later bind creates a new registry and
        // subscribes again.
        mainScope.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onDetach() {}


    fun init() {
        styles.initAssetViewHolder(binding.eventImageView)

        binding.channelProgress.progress = 0
        binding.channelTextView.setText(R.string.no_info)
        binding.channelTimeView.visibility = View.GONE
        binding.channelDescriptionView.visibility = View.GONE

        // A new registry is created for each bind because loadEventInfo may already have moved the
        // previous one to DESTROYED.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        subscribe()
    }
}
