/*
 * Shows live channels in a vertical list under a horizontal row of EPG filter chips, and starts
 * playback when a channel is tapped or a "WATCH_TV" filter becomes active. Data comes from
 * LiveFragmentViewModel. When its state is IDLE the fragment requests channels and filters. The
 * filters observer picks the selected filter as active, and the activeFilter observer narrows the
 * cached channel list into the list adapter and marks the matching chip. Playback goes through
 * chooseNavigation, whose live-info result arrives on stateLiveInfo and opens the player. The
 * clickedOnLive flag and the stored allFilter let onResume switch back to the "all" filter after a
 * WATCH_TV launch.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.MainActivity
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.EpgFilterAdapter
import com.normevik.databinding.FragmentLiveBinding
import com.normevik.platform.showContentNotIncludedMessage
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.settings.ParentalRatingLevels
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.LiveFragmentViewModel
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class LiveFragment : FragmentBase<FragmentLiveBinding>() {
    /**
     * Activity-scoped view model; it supplies the enterprise logo URL and the focus colour handed
     * to the channel adapter.
     */
    private val mainActivityViewModel by activityViewModels<MainActivityViewModel>()
    private val viewModel by sharedViewModel<LiveFragmentViewModel>()

    private val preferenceService by inject<PreferenceService>()

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: AssetAdapter

    private lateinit var filterManager: RecyclerView.LayoutManager
    private lateinit var filterAdapter: EpgFilterAdapter
    /**
     * Holds the last active filter whose isAll was true, so onResume can reapply it.
     */
    private var allFilter: EpgFilter? = null

    /**
     * Set only when a WATCH_TV filter starts playback; onResume reads and clears it.
     */
    private var clickedOnLive: Boolean = false

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        configureRecycler()

        applyStyles()
        configureListeners()
        setCheckedNavigation(R.id.live)
        checkTopBar(R.id.live)

        // In dynamic-content mode the whole toolbar is hidden; otherwise only the logo is hidden,
        // and only when displayTopBarImage() is false.
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            binding.liveToolbar.root.visibility = View.GONE
        } else if (displayTopBarImage().not()) {
            binding.liveToolbar.toolbarLogo.visibility = View.GONE
        }

        // The filter row starts hidden; the filters observer shows it once a non-empty list
        // arrives outside dynamic-content mode.
        binding.epgFilterLayout.run {
            epgFilters.visibility = View.GONE
        }

        changeTopBar("menu_live")

    }

    override fun onDestroyView() {
        super.onDestroyView()
        unCheckTopBar(R.id.live)
    }

    private fun applyStyles() {
        styles.run {
            applySignUpStyle(binding.emptyFavLayout.btGoToFavourite)
        }
    }

    private fun configureListeners() {
        binding.emptyFavLayout.run {
            btGoToFavourite.setOnClickListener {
                // The destination receives the section name under the "Settings_Section" key.
                val bundle = bundleOf("Settings_Section" to "FAVOURITE_CHANNELS")
                findNavController().navigate(R.id.global_action_to_favourites, bundle)
            }
        }

    }

    /**
     * Requests live info for the first channel once, only when MainActivity.firstLoad is set, the
     * profile configuration has a start event and the logged profile type is "Classic". firstLoad
     * is cleared before the channel list is read, so later channel updates never trigger it again,
     * even if the list was still null and nothing played.
     */
    private fun getFirstChannelLiveInfo() {
        if (MainActivity.firstLoad) {
            clientConfigurationProvider.run {
                if (profileConfiguration.hasStartEvent) {
                    if (ProfileDomain.ProfileLogged.getInstance()?.type == "Classic") {
                        MainActivity.firstLoad = false

                        viewModel.channels.value?.run {
                            this.firstOrNull()?.let { viewModel.getLiveInfo(it) }
                        }
                    }
                }
            }
        }
    }

    override fun subscribe() {
        viewModel.stateLiveInfo.observeEvent(viewLifecycleOwner) {
            // An empty uri means the content can't be played, so a not-allowed message is shown
            // instead. Without a current event the level falls back to NOT_RATED.
            if (it.uri.isEmpty().not()) {
                val prLevel = it.currentEvent?.prLevel ?: ParentalRatingLevels.NOT_RATED.value
                it.setLevel(prLevel)

                (activity as ActivityBase<*>).navigator.goToVideo(it)
            } else {
                (context as ActivityBase<*>).showMessage(R.string.not_allowed_content)
            }
        }

        viewModel.state.observe(this.viewLifecycleOwner, { viewState ->
            if (viewState == ViewState.IDLE) {
                viewModel.getChannels()
                viewModel.getFilter()

                if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                    binding.liveList.visibility = View.GONE
                }
            } else if (viewState == ViewState.ERROR) {
                binding.liveList.visibility = View.VISIBLE
                showErrorMessage(R.string.process_error)
            } else if (viewState == ViewState.LOADING) {
                showLoading()
            }

            // Any state other than LOADING, including IDLE and ERROR, removes the loading
            // indicator.
            if (viewState !is ViewState.LOADING) {
                hideLoading()
            }
        })

        viewModel.channels.observe(this.viewLifecycleOwner) {
            // Runs before the adapter update so the auto-start uses the same channel list.
            getFirstChannelLiveInfo()

            // Shows the unfiltered list; the activeFilter observer replaces it with the filtered
            // one when a filter is applied.
            viewAdapter.setItems(it.toMutableList())
        }

        viewModel.filters.observe(this.viewLifecycleOwner) {
            Timber.d("LiveFragment.viewModel.filters.observe -> $it")

            binding.epgFilterLayout.run {
                epgFilters.visibility =
                    if (it.isNullOrEmpty().not() && clientConfigurationProvider.isAppManagerDynamicContent().not()) View.VISIBLE else View.GONE
            }

            // Expects at least one filter to be marked selected; that filter becomes active and
            // drives the channel list.
            if (it.isNullOrEmpty().not()) {
                viewModel.setActiveFilter(it.first { it.selected })
            }

            filterAdapter.setItems(it!!.toMutableList())
        }

        viewModel.activeFilter.observe(this.viewLifecycleOwner) {
            Timber.d("LiveFragment.viewModel.activeFilter.observe -> $it")

            // A filter counts as favourites when its title or name, lowercased, equals
            // kFavourites.
            val isFavourites =
                it.title.lowercase() == kFavourites || it.name.lowercase() == kFavourites

            // Plays the last watched channel if it is still in the list, otherwise the first
            // channel. For example, a saved id "7" that is no longer listed falls back to the
            // first channel. An empty or unloaded list does nothing.
            if (it.type == "WATCH_TV") {
                viewModel.channels.value?.run {
                    val lastChannelId = preferenceService.getPreference(PreferenceService.LAST_CHANNEL_ID)

                    val channelToWatch = if (lastChannelId != null) {
                        this.firstOrNull { it.id == lastChannelId } ?: this.firstOrNull() ?: return@run
                    } else {
                        this.firstOrNull() ?: return@run
                    }

                    clickedOnLive = true
                    chooseNavigation(channelToWatch)
                }
            } else if (it.type == "FILTER") {
                // Stays null while channels are not loaded, which leaves the adapter and the
                // empty-state views untouched.
                var channelsToDisplay: MutableList<AssetLive>? = null

                if (it.isAll) {
                    allFilter = it
                }

                viewModel.channels.value?.run {
                    val tempList = mutableListOf<AssetLive>()

                    // Empty values keep every channel. Values [2, 5] over channels 1–5 keep only
                    // channels 2 and 5.
                    forEach { channel ->
                        if (it.values.isEmpty() || it.values.contains(channel.id)) {
                            tempList.add(channel)
                        }
                    }

                    channelsToDisplay = tempList.toMutableList()
                }

                // A filter that is not "all" and has no values shows no channels
                if (it.isAll.not() && it.values.isEmpty()) {
                    channelsToDisplay?.clear()
                }

                // Three empty-state modes exist. The first shows a text message,
                // favourites-specific or generic. The second shows a custom layout, with a
                // favourites layout that has a button to the favourites settings. With neither
                // flag set, only the list is updated.
                channelsToDisplay?.run {
                    viewAdapter.setItems(this.toMutableList())

                    if (clientConfigurationProvider.showMessageIfContentFilterEmpty()) {
                        if (this.isEmpty()) {
                            if (isFavourites) {
                                binding.emptyList.text = getString(R.string.empty_favs_message)
                            } else {
                                binding.emptyList.text = getString(R.string.empty_filter)
                            }

                            binding.emptyList.visibility = View.VISIBLE
                        } else {
                            binding.emptyList.visibility = View.GONE
                        }
                    } else if (clientConfigurationProvider.hasCustomEmptyMessage()) {
                        if (isFavourites) {
                            binding.emptyContent.root.visibility = View.GONE

                            binding.emptyFavLayout.run {
                                root.visibility =
                                    if (isEmpty()) View.VISIBLE else View.GONE
                            }
                        } else {
                            binding.emptyContent.root.visibility =
                                if (this.isEmpty()) View.VISIBLE else View.GONE

                            binding.emptyFavLayout.root.visibility = View.GONE
                        }
                    }
                }

                // Marks only the active filter as selected, changing the filter objects in place,
                // and resubmits them so the chips redraw. Without a filter list, the adapter's
                // current items are resubmitted unchanged.
                viewModel.filters.value?.run {
                    val filters = this.mapTo(mutableListOf()) { filter ->
                        filter.apply {
                            selected = filter.id == it.id
                        }
                    }

                    filterAdapter.setItems(filters)
                } ?: run {
                    filterAdapter.items.run {
                        filterAdapter.setItems(this)
                    }
                }

            }

            // Reveals the list that the IDLE branch hid in dynamic-content mode.
            if (clientConfigurationProvider.isAppManagerDynamicContent()) {
                binding.liveList.visibility = View.VISIBLE
            }
        }

        mainActivityViewModel.logoEnterpriseUrl.observe(viewLifecycleOwner) {
            // A null logo URL is passed on as an empty string.
            changeTopBarLogoEnterprise(it ?: "")
        }
    }

    /**
     * Guest assets go straight to the player. Other assets request live info, and its result is
     * handled by the stateLiveInfo observer.
     */
    private fun chooseNavigation(asset: IAsset) {
        if (
            asset.status == AssetStatus.GUEST
        ) {
            navigator.goToVideo(asset)
        } else {
            viewModel.getLiveInfo(asset)
        }
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(context)

        viewAdapter = AssetAdapter({
            // With the overlay enabled, live channels with status LOGGED_NOT_ALLOWED show a
            // not-included message instead of playing. Taps on items that are not AssetLive are
            // ignored in this mode.
            if (clientConfigurationProvider.overlayOnChannelsNotSubscribed()) {
                if (it is AssetLive) {
                    when (it.assetStatus) {
                        AssetStatus.LOGGED_NOT_ALLOWED -> {
                            showContentNotIncludedMessage(clientConfigurationProvider.isAppManagerDynamicContent())
                        }
                        else -> {
                            chooseNavigation(it)
                        }
                    }
                }
            } else {
                chooseNavigation(it)
            }
        }, false, lifecycle = lifecycle)

        // Read once at setup, so later changes to hospitalityFocusColor do not reach the adapter.
        viewAdapter.hospitalityFocusColor = mainActivityViewModel.hospitalityFocusColor.value.toString()

        binding.liveList.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }

        filterManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Tapping a chip sets the active filter, which the activeFilter observer then applies to
        // the channel list.
        filterAdapter =
            EpgFilterAdapter(
                { viewModel.setActiveFilter(it) },
                clientConfigurationProvider
            )

        binding.epgFilterLayout.run {
            epgFilters.apply {
                layoutManager = filterManager
                adapter = filterAdapter
            }
        }
    }

    override fun onResume() {
        // Resetting to IDLE makes the state observer fetch channels and filters again.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()

        // After a WATCH_TV launch, returning here switches back to the stored "all" filter and
        // hides the empty message. If no "all" filter was seen, the active filter stays as it was.
        if (clickedOnLive) {
            clickedOnLive = false
            binding.emptyList.visibility = View.GONE

            allFilter?.run {
                viewModel.setActiveFilter(this)
            }
        }
    }

    override fun getResourceLayout(): Int = R.layout.fragment_live

    companion object {
        /**
         * Lowercase text matched against a filter's lowercased title or name to detect the
         * favourites filter.
         */
        const val kFavourites = "favourites"

        fun newInstance(): LiveFragment {
            return LiveFragment()
        }
    }
}
