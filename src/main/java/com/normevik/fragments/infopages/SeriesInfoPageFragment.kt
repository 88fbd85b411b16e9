/*
 * Shows the info page for a series asset, which arrives as JSON in the fragment arguments and is
 * decoded into the asset field before any view setup. onViewCreated fills the description,
 * subtitle line, season dropdown and action buttons, then asks the view models for seasons, video
 * tickets and series data. The observers in subscribe carry the results back: seasons fill
 * seasonsList, the chosen season's items fill the episodes list, and play requests pass through a
 * last-asset and bookmark lookup before reaching goToVideoWithBookmark. seasonsList is shared
 * state, written by the seasons observer and read by the dropdown click handler and the emptyAsset
 * observer.
 */
package com.normevik.fragments.infopages

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.AssetAdapter
import com.normevik.adapters.CustomDropdownAdapter
import com.normevik.adapters.InfoPageEpisodesAdapter
import com.normevik.chromecast.ChromecastUtils
import com.normevik.databinding.FragmentSeriesInfoPageBinding
import com.normevik.dialogs.BookmarkDialog
import com.normevik.fragments.FragmentBase
import com.normevik.platform.capitalizeWords
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.animFadeIn
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.dpToPx
import com.galnevex.common.domain.wishlist.WishlistState
import com.galnevex.core.viewmodels.VideoActivityViewModel
import com.galnevex.core.viewmodels.infopages.InfoPageViewModel
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SeriesInfoPageFragment: FragmentBase<FragmentSeriesInfoPageBinding>() {

    private val provideLocale: ProvideLocale by inject()
    private val viewModel: SeriesInfoPageViewModel by viewModel()
    private val infoPageViewModel: InfoPageViewModel by inject()

    private val videoViewModel: VideoActivityViewModel by inject()

    /**
     * Both adapters stay null until their data first arrives, so callers must use safe calls.
     */
    private var episodesAdapter: InfoPageEpisodesAdapter? = null
    private var similarContentAdapter: AssetAdapter? = null

    /**
     * Holds only the season-type entries, in the order the dropdown positions use.
     */
    private var seasonsList: List<IAsset> = emptyList()

    /**
     * This default object is replaced in onViewCreated before configureUI reads it.
     */
    private var asset: AssetVod = AssetVod()

    override fun getResourceLayout(): Int =
        R.layout.fragment_series_info_page

    override fun bindViewModel() = binding.run {
        lifecycleOwner = this@SeriesInfoPageFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the JSON written by getInstance under the same key.
        asset = Gson().fromJson(arguments?.getString(ASSET_EXTRA), AssetVod::class.java)

        configureUI()
        applyStyles()

        // The view model gets a copy marked as a series, while this fragment's asset keeps its own
        // subtype for the checks in goToVideoWithBookmark.
        infoPageViewModel.setAssetVod(asset.copy(subtype = "SERIES"))

        viewModel.getSeasons(asset.type, asset.id.orEmpty())

        infoPageViewModel.getVideoTicketList(true, asset)
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the page returns to the foreground, so wishlist, tickets and related
        // content are fetched again.
        updateUI()
    }

    private fun updateUI() {
        infoPageViewModel.getWishlist()
        infoPageViewModel.getVideoTicketList(true, asset)
        infoPageViewModel.getRelatedContent(asset)
        // Redraws only existing episode rows and does nothing before the episodes adapter exists.
        episodesAdapter?.notifyDataSetChanged()
    }

    private fun configureUI() = binding.run {
        description.text = asset.vodInfo.synopsis

        languageAndSubtitles.run {
            // The joined items use the default ", " separator after the label, so subtitles ["a",
            // "b"] become label + "A, B" after capitalizeWords.
            var subtitles = asset.subtitles.joinToString(
                prefix = languageAndSubtitles.resources
                    .getString(R.string.language_custom_image_infoPage)
            ) { it.capitalizeWords() }

            var text = SpannableString(subtitles)

            // Only the label prefix is shown in bold
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                languageAndSubtitles.resources
                    .getString(R.string.language_custom_image_infoPage)
                    .length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            languageAndSubtitles.text = text

            // An empty list hides the row, even though its text was already set to the bare label.
            if (asset.subtitles.isEmpty()) {
                languageAndSubtitles.visibility = View.GONE
            }
        }

        actionButtonsLayout.run {
            watchNowButton.setOnClickListener {
                if (clientConfigurationProvider.hasContinueWatching()) {
                    // The result comes back through the lastAsset observer, then getBookmark, then
                    // the bookmark observer, and only then is goToVideoWithBookmark called; "eng"
                    // is the fallback language.
                    infoPageViewModel.getLastAssetFromSerie(
                        asset,
                        provideLocale.getLanguage(requireContext()) ?: "eng"
                    )
                } else {
                    // Without continue-watching, the series asset itself plays from the start,
                    // because position defaults to 0.
                    goToVideoWithBookmark(asset)
                }
            }

            addToMyListButton.setOnClickListener {
                (this@SeriesInfoPageFragment.context as ActivityBase<*>).showMessage(R.string.not_available)
            }

            // setOnClickListener keeps one listener, so this branch replaces the not-available
            // handler set just above.
            if (clientConfigurationProvider.hasWishList()) {
                addToMyListButton.setOnClickListener {
                    infoPageViewModel.addRemoveFromWishList()
                }
                addToMyListButton.visibility = View.VISIBLE
            } else {
                addToMyListButton.visibility = View.GONE
            }
        }

        binding.seasonsDeployableLayout.setOnClickListener {
            binding.seasonsDeployableList.visibility =
                if (binding.seasonsDeployableList.isVisible) View.GONE else View.VISIBLE

            // Negating scaleY flips the arrow on each toggle: 1 becomes -1, then 1 again.
            binding.seasonsDeployableIcon.scaleY = binding.seasonsDeployableIcon.scaleY * -1f
        }

        // A null season count gives an empty dropdown.
        val seasonsCount = asset.seasonCount ?: 0

        // Builds one label per season numbered from 1, so a count of 3 gives the season string
        // followed by 1, 2 and 3.
        val itemList = Array(seasonsCount) { getString(R.string.season) }.mapIndexed { index, s ->
            "$s ${index + 1}"
        }
        val dropdownAdapter = CustomDropdownAdapter(requireContext(), itemList)

        // Each season row is 55dp high
        binding.seasonsDeployableList.layoutParams =
            binding.seasonsDeployableList.layoutParams.apply {
                // The list is sized to show every row: 3 seasons give 165dp, converted to pixels.
                height = dpToPx(requireContext(), (itemList.size * 55)).toInt()
            }

        binding.seasonsDeployableList.adapter = dropdownAdapter
        // The click position indexes both itemList and seasonsList, so seasonsList must hold at
        // least seasonCount entries in the same order. Before seasons load, a click only closes
        // the list.
        binding.seasonsDeployableList.setOnItemClickListener { adapterView, view, position, l ->
            if (seasonsList.isNotEmpty()) {
                binding.seasonsDeployableTitle.text = itemList[position]
                viewModel.getExtendedItem(
                    seasonsList[position].type,
                    seasonsList[position].originAsset
                )

                // Asks for the selected season's trailer; the trailer observer then wires up the
                // button.
                infoPageViewModel.getTrailerInfo(id = seasonsList[position].assetExternalId)
            }

            // The icon is set to 1 rather than flipped, so it always returns to the closed
            // orientation.
            binding.seasonsDeployableIcon.scaleY = 1f
            binding.seasonsDeployableList.visibility = View.GONE
        }
    }

    /**
     * Plays an asset with an optional bookmark: with position 0 it plays from the start, otherwise
     * the user chooses in a dialog.
     */
    private fun goToVideoWithBookmark(asset: IAsset, position: Int = 0) = asset.let {
        var newAsset: IAsset = it

        // An item with no series id gets this page's series id, but only when the page is a series
        // or season; the cast assumes the item is an AssetVod.
        if (it.idSerie.isEmpty() && (this.asset.subType == "SERIES" || this.asset.subType == "season")) {
            newAsset = (it as AssetVod).copy(
                vodInfo = it.vodInfo.copy(seriesId = this.asset.idSerie)
            )
        }
        // The status check comes first, so content that is not allowed never reaches the dialog or
        // playback.
        if (newAsset.status.toString() == "LOGGED_NOT_ALLOWED") {
            (context as ActivityBase<*>).showErrorMessage(R.string.not_allowed_content)
        } else if (position != 0) {
            // The dialog callback stores the chosen bookmark on the asset before playback starts.
            BookmarkDialog.createDialog(newAsset.titleAsset, position.toString(), requireContext()) {
                newAsset.bookmarkPosition = it
                // With an active cast session the asset goes to the video view model; otherwise
                // the app navigates to the local player.
                if(ChromecastUtils.session != null) {
                    videoViewModel.setCurrentAssetWithLicense(newAsset)
                } else{
                    navigator.goToVideo(newAsset)
                }
            }
        } else {

            if(ChromecastUtils.session != null) {
                // Clearing the bookmark makes playback start from the beginning.
                newAsset.bookmarkPosition = ""
                videoViewModel.setCurrentAssetWithLicense(newAsset)
            } else{
                newAsset.bookmarkPosition = ""
                navigator.goToVideo(newAsset)
            }
        }
    }

    override fun subscribe() = viewModel.run {
        // The observed properties in this block without a prefix, such as firstAsset, seasons and
        // asset, belong to the series view model because of the run receiver.
        firstAsset.observe(viewLifecycleOwner) { goToVideoWithBookmark(it) }

        // Any emission of the shared video view model's current asset opens the player.
        videoViewModel.currentAsset.observe(viewLifecycleOwner){navigator.goToVideo(it)}

        infoPageViewModel.assetVod.observe(viewLifecycleOwner) {
            // The wishlist state is fetched only when the feature is enabled.
            if (clientConfigurationProvider.hasWishList()) {
                infoPageViewModel.getIsOnWishList()
            }
        }

        infoPageViewModel.lastAsset.observe(viewLifecycleOwner){
            infoPageViewModel.getBookmark(it, provideLocale.getLanguage(requireContext()) ?: "eng")
        }

        infoPageViewModel.bookmark.observe(viewLifecycleOwner){
            // A bookmark whose position is null is treated as 0, which skips the dialog.
            goToVideoWithBookmark(it.second, it.first.position ?: 0)
        }

        infoPageViewModel.emptyAsset.observe(viewLifecycleOwner){
            // When there is no last asset, the first season is queried; this does nothing if
            // seasons have not loaded.
            seasonsList.firstOrNull()?.let { season ->
                viewModel.getFirstItem(season.type, season.originAsset)
            }
        }

        infoPageViewModel.isOnWishList.observe(viewLifecycleOwner) {
            checkWishlistState(it)
        }

        infoPageViewModel.relatedContent.observe(viewLifecycleOwner) {
            // Null or empty related content leaves the section hidden.
            if (!it.isNullOrEmpty()) {
                configureSimilarContentRecycler(it)
            }
        }

        seasons.observe(viewLifecycleOwner) { seasons ->
            if (seasons.isNotEmpty()) {
                // The match ignores case, so "Season" and "SEASON" both count. An empty emission
                // keeps the previous list.
                seasonsList = seasons.filter {
                    it.subType?.uppercase() == "season".uppercase()
                }
            }
        }

        asset.observe(viewLifecycleOwner) { ep ->
            val episodesList = ep.filterIsInstance<AssetVod>().toMutableList()

            configureEpisodesRecycler(episodesList)
        }

        infoPageViewModel.trailer.observe(viewLifecycleOwner) { trailerAsset ->
            binding.actionButtonsLayout. let { layout ->
                if (this@SeriesInfoPageFragment.asset.hasTrailer == true) {
                    layout.trailerButton.setOnClickListener {
                        if (ChromecastUtils.session != null) {
                            // The trailer copy is marked "TRAILER" so it plays as a trailer rather
                            // than as the series.
                            videoViewModel.setCurrentAssetWithLicense(trailerAsset.copy(subtype = "TRAILER"))
                        } else {
                            navigator.goToVideo(trailerAsset.copy(subtype = "TRAILER"))
                        }
                    }
                    layout.trailerButton.visibility = View.VISIBLE
                } else {
                    layout.trailerButton.visibility = View.GONE
                }
            }
        }
    }

    private fun applyStyles() = binding.run {
        actionButtonsLayout.run {
            styles.applyButtonStyle(watchNowButton)
            styles.applySignUpStyle(trailerButton)

            // Both buttons start hidden; only the trailer observer can show the trailer button
            // again.
            downloadButton.visibility = View.GONE
            trailerButton.visibility = View.GONE
        }
    }

    private fun configureEpisodesRecycler(episodesList: List<AssetVod>) {
        // The ticket and subscription lists are snapshots taken when the adapter is built, or
        // empty if not yet loaded. The wishlist is passed as live data together with the view
        // lifecycle owner.
        episodesAdapter = InfoPageEpisodesAdapter(
            { it ->
                if (clientConfigurationProvider.hasNotEpisodeInfoPage()) {
                    // When episodes have no info page, a row click starts the bookmark-and-play
                    // path; otherwise it opens the episode's page.
                    infoPageViewModel.getBookmark(it, provideLocale.getLanguage(requireContext()) ?: "eng")
                } else {
                    (activity as ActivityBase<*>).run {
                        navigator.goToInfoPage(it)
                    }
                }
            },
            { it ->
                infoPageViewModel.getBookmark(it, provideLocale.getLanguage(requireContext()) ?: "eng")
            },
            viewLifecycleOwner,
            infoPageViewModel.wishlist,
            infoPageViewModel.videoTicketList.value ?: emptyList(),
            infoPageViewModel.userServicesSubscriptions.value ?: emptyList(),
        ).apply {
            this.setItems(episodesList.toMutableList())
        }

        binding.episodesListRecycler.adapter = episodesAdapter
        binding.episodesListRecycler.visibility = View.VISIBLE
    }

    private fun configureSimilarContentRecycler(similarContent: List<IAsset>) {
        similarContentAdapter = AssetAdapter(
            onItemClick = {
                (activity as ActivityBase<*>).run {
                    navigator.goToInfoPage(it)
                }
            },
            isFastChannel = false,
            isRelatedContent = true,
            lifecycle = lifecycle,
        ).apply {
            setItems(similarContent.toMutableList())
        }

        binding.similarContentRecycler.adapter = similarContentAdapter
        // The title depends only on the first item. isAllCaps is set only in the VOD branch and is
        // never reset.
        binding.similarContentTitle.text = if (similarContent.firstOrNull() is AssetVod) {
            binding.similarContentTitle.isAllCaps = true
            resources.getString(
                R.string.related_content
            )
        } else {
            resources.getString(
                R.string.similar_events_title
            )
        }

        binding.similarContentTitle.visibility = View.VISIBLE
        binding.similarContentRecycler.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the related content held by the injected view model when this view is torn down.
        infoPageViewModel.resetRelatedContent()
    }

    private fun checkWishlistState(buttonState: WishlistState) {
        val myList = binding.actionButtonsLayout.addToMyListButton

        // Taps work only in the settled states, which blocks repeat requests while saving or
        // removing.
        myList.isClickable = buttonState in listOf(WishlistState.SAVED, WishlistState.NOT_SAVED)

        when (buttonState) {
            // While a change is in progress, the current icon is shown dimmed: a plus while saving
            // and a tick while removing.
            WishlistState.SAVING -> {
                myList.setImageResource(R.drawable.ic_plus)
                myList.setColorFilter(
                    ContextCompat.getColor(myList.context, R.color.blackLight)
                )
            }
            WishlistState.SAVED -> {
                myList.setImageResource(R.drawable.ic_tick)
                myList.setColorFilter(
                    ContextCompat.getColor(myList.context, R.color.transparent)
                )

                myList.animFadeIn()
            }
            WishlistState.NOT_SAVED -> {
                myList.setImageResource(R.drawable.ic_plus)
                myList.setColorFilter(
                    ContextCompat.getColor(myList.context, R.color.transparent)
                )

                myList.animFadeIn()
            }
            WishlistState.REMOVING -> {
                myList.setImageResource(R.drawable.ic_tick)
                myList.setColorFilter(
                    ContextCompat.getColor(myList.context, R.color.blackLight)
                )
            }
        }
    }

    companion object {
        private const val ASSET_EXTRA = "asset_extra"
        /**
         * Serializes the asset into the arguments under ASSET_EXTRA so onViewCreated can rebuild
         * it.
         */
        fun getInstance(assetVod: AssetVod) = SeriesInfoPageFragment().apply {
            arguments = Bundle().apply {
                this.putString(ASSET_EXTRA, Gson().toJson(assetVod))
            }
        }
    }

    /**
     * The empty body means this fragment does nothing when asked to hide the default toolbar.
     */
    override fun hideViewDefaultToolbar() {
    }
}
