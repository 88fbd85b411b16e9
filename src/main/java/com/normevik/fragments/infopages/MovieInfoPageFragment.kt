/*
 * Shows the detail page for one on-demand video asset, which it receives as JSON in the fragment
 * arguments, and drives the page's watch, trailer, wishlist, download and related-content
 * controls. onViewCreated decodes the asset, fills the static text and asks InfoPageViewModel for
 * tickets and trailer info. subscribe then reacts to the view model's LiveData as results arrive,
 * in chains such as subscriptions → download availability → download task → download URL →
 * download button, and purchase state → preview. Playback goes from iAsset through a bookmark
 * lookup to goToVideoWithBookmark, which navigates directly or, when a Chromecast session exists,
 * through VideoActivityViewModel. The asset and downloadId fields are shared by the observers, the
 * click handlers and the download callbacks.
 */
package com.normevik.fragments.infopages

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.AssetAdapter
import com.normevik.chromecast.ChromecastUtils
import com.normevik.databinding.FragmentMovieInfoPageBinding
import com.normevik.dialogs.BookmarkDialog
import com.normevik.dialogs.DownloadsDialog
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.downloads.IDownloadManager
import com.normevik.fragments.FragmentBase
import com.normevik.platform.NetworkService
import com.normevik.platform.capitalizeWords
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.animFadeIn
import com.galnevex.common.domain.animFadeOut
import com.galnevex.common.domain.animScaleFadeIn
import com.galnevex.common.domain.animScaleFadeOut
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.disable
import com.galnevex.common.domain.enable
import com.galnevex.common.domain.enableNotFocusable
import com.galnevex.common.domain.download.DownloadInfo
import com.galnevex.common.domain.wishlist.WishlistState
import com.galnevex.core.viewmodels.VideoActivityViewModel
import com.galnevex.core.viewmodels.downloads.DownloadProperties
import com.galnevex.core.viewmodels.downloads.DownloadState
import com.galnevex.core.viewmodels.infopages.InfoPageViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale

class MovieInfoPageFragment : FragmentBase<FragmentMovieInfoPageBinding>() {

    /**
     * Assigned only in configureSimilarContentRecycler, which builds a new adapter each time a
     * non-empty related list arrives.
     */
    private lateinit var similarContentAdapter: AssetAdapter
    /**
     * Starts as an empty AssetVod and is replaced in onViewCreated. Observers and click handlers
     * read this field, and the userServicesSubscriptions observer writes ticketDownloadWindowEnd
     * on it.
     */
    private var asset: AssetVod = AssetVod()
    private val provideLocale by inject<ProvideLocale>()
    private val infoPageViewModel by inject<InfoPageViewModel>()
    private val videoViewModel by inject<VideoActivityViewModel>()
    /**
     * Koin injection is lazy, so the context parameter is taken when the property is first used,
     * which happens inside click handlers while the fragment is attached.
     */
    private val preferences by inject<PreferenceService> { parametersOf(context) }
    private val networkStatusHelper by inject<NetworkService> { parametersOf(context) }
    private val downloader by inject<IDownloadManager>()
    /**
     * -1 means no download is registered with the downloader. The value comes from getDownload or
     * addDownload and is used to start and stop the download and to remove its listeners.
     */
    private var downloadId: Int = -1

    companion object {
        private const val ASSET_EXTRA = "asset_extra"

        /**
         * Serializing into the arguments Bundle lets the system recreate the fragment with the
         * same asset.
         */
        fun getInstance(assetVod: AssetVod): MovieInfoPageFragment {
            val bundle = Bundle()
            // This literal must match ASSET_EXTRA, because onViewCreated reads the asset back
            // under that constant.
            bundle.putString("asset_extra", Gson().toJson(assetVod))
            val movieInfoPageFragment = MovieInfoPageFragment()
            movieInfoPageFragment.arguments = bundle
            return movieInfoPageFragment
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onDestroyView() {
        // Clears the related-content state held by the injected view model before this view is
        // torn down.
        infoPageViewModel.resetRelatedContent()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Expects arguments built by getInstance. Without them the JSON string is null and the
        // decoded asset cannot be assigned to the non-null field.
        asset = Gson().fromJson(arguments?.getString(ASSET_EXTRA), AssetVod::class.java)
        configureUI(asset)
        // Setting the asset fires the assetVod observer, which queries the wishlist state when
        // wishlists are enabled.
        infoPageViewModel.setAssetVod(asset)
        infoPageViewModel.getVideoTicketList(false, asset)
        // The first non-empty source wins: assetExternalId, then originalId, then originTypeAsset.
        // For example, an empty external id and a null originalId give originTypeAsset.
        var assetId = asset.assetExternalId.ifEmpty { asset.originalId ?: asset.originTypeAsset }
        infoPageViewModel.getTrailerInfo(assetId)
        // Styles the trailer button and hides it. The trailer observer decides whether it is shown
        // again.
        applyStyles()
    }

    override fun onResume() {
        // Runs each time the page becomes visible again, so the wishlist state and related content
        // are refetched.
        updateLists()
        super.onResume()
    }

    override fun onStop() {
        // Download callbacks stop updating the views once the fragment stops. They are registered
        // again only when downloadTask emits or startDownloadProcess runs.
        downloader.removeListeners(downloadId)
        super.onStop()
    }

    private fun updateLists() {
        infoPageViewModel.getWishlist()
        // Related content is fetched only when the client configuration enables dynamic content.
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            infoPageViewModel.getRelatedContent(asset)
        }
    }

    override fun hideViewDefaultToolbar() {}

    private fun configureUI(asset: AssetVod) {
        binding.apply {
            description.text = asset.vodInfo.synopsis
            languageAndSubtitles.apply {
                // The label is the prefix of the language list. For a label L and languages a and
                // b, the result is L followed by "a, b" after capitalizeWords. With no languages,
                // the result is just L.
                val languagesAvailable = asset.languages.joinToString(
                    prefix = resources.getString(R.string.language_custom_image_infoPage),
                    separator = ", "
                ) { lang -> lang.capitalizeWords() }

                val subtitlesAvailable = asset.subtitles.joinToString(
                    separator = ", "
                ) { lang -> lang.capitalizeWords() }

                // With no subtitles the text ends in " | ", and with no languages it is just the
                // label followed by " | " and the subtitles.
                val languagesAndSubtitlesText: String = languagesAvailable + " | " + subtitlesAvailable

                SpannableString(languagesAndSubtitlesText).apply {
                    // The label sits at index 0, so the bold span covers exactly the label's
                    // length.
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        resources.getString(R.string.language_custom_image_infoPage).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.also {
                    text = it
                }

                // Hidden only when both lists are empty. If just one list is empty, the label and
                // separator still show.
                visibility = if (asset.subtitles.isEmpty() && asset.languages.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            cast.apply {
                val castList = mutableListOf<CharSequence>()
                // Names are lowercased before capitalizeWords so that every name comes out in the
                // same case. Directors form the first group and actors the second.
                if (asset.directors.isNotEmpty()) {
                    castList.add(
                        asset.directors.joinToString { director ->
                            director.lowercase().capitalizeWords()
                        }
                    )
                }
                if (asset.actors.isNotEmpty()) {
                    castList.add(
                        asset.actors.joinToString { actor ->
                            actor.lowercase().capitalizeWords()
                        }
                    )
                }
                // The groups are joined with the default ", " separator after the cast label, so
                // directors and actors run together in one list. With neither present the text is
                // just the label, and the view stays visible.
                val fullCast = castList.joinToString(prefix = resources.getString(R.string.cast_custom_image_infoPage))


                SpannableString(fullCast).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        resources.getString(R.string.cast_custom_image_infoPage).length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.also {
                    text = it
                }
            }
            with(actionButtonsLayout) {
                // Hidden until the assetPurchased observer shows it. A click requests a licence
                // for the asset.
                watchNowButton.apply {
                    visibility = View.GONE
                    setOnClickListener {
                        infoPageViewModel.getLicenceFromAsset(asset)
                    }
                }
                // Hidden until availableForDownload is true. Until addDownload replaces it, this
                // listener only shows the Wi-Fi warning dialog when the phone is off Wi-Fi and
                // downloads are limited to Wi-Fi; otherwise it does nothing.
                downloadButton.apply {
                    visibility = View.GONE
                    setOnClickListener {
                        if (!networkStatusHelper.isWifiConnected &&
                            preferences.getPreference("DOWNLOAD_WIFI", false)
                        ) {
                            DownloadsDialog.createDialog(requireContext())
                        }
                    }
                }

                if (clientConfigurationProvider.hasWishList()) {
                    addToMyListButton.apply {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            infoPageViewModel.addRemoveFromWishList()
                        }
                    }
                } else {
                    addToMyListButton.visibility = View.GONE
                }
            }
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_movie_info_page
    }

    override fun subscribe() {
        // Every asset set on the view model triggers a wishlist state query, but only when
        // wishlists are enabled.
        infoPageViewModel.assetVod.observe(viewLifecycleOwner) {
            if (clientConfigurationProvider.hasWishList()) {
                infoPageViewModel.getIsOnWishList()
            }
        }

        infoPageViewModel.isOnWishList.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only the settled states SAVED and NOT_SAVED accept taps. The transient states
                // SAVING and REMOVING keep the previous icon with a blackLight tint, and the
                // settled states clear the tint and fade in.
                val isTappable = (it == WishlistState.SAVED) || (it == WishlistState.NOT_SAVED)
                binding.actionButtonsLayout.addToMyListButton.apply {
                    isClickable = isTappable
                    when (it) {
                        WishlistState.SAVING -> {
                            setImageResource(R.drawable.ic_plus)
                            setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.blackLight
                                )
                            )
                        }
                        WishlistState.SAVED -> {
                            setImageResource(R.drawable.ic_tick)
                            setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.transparent
                                )
                            )
                            animFadeIn()
                        }
                        WishlistState.NOT_SAVED -> {
                            setImageResource(R.drawable.ic_plus)
                            setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.transparent
                                )
                            )
                            animFadeIn()
                        }
                        WishlistState.REMOVING -> {
                            setImageResource(R.drawable.ic_tick)
                            setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.blackLight
                                )
                            )
                        }
                    }
                }
            }
        }

        // This observer is bound to the view lifecycle. It also fires for values set through
        // setCurrentAssetWithLicense, which the Chromecast branches below use, so those paths end
        // in goToVideo as well.
        videoViewModel.currentAsset.observe(viewLifecycleOwner) {
            navigator.goToVideo(it)
        }

        //related content
        infoPageViewModel.relatedContent.observe(viewLifecycleOwner) { relatedContent ->
            if (!relatedContent.isNullOrEmpty()) {
                // A null or empty list leaves the title and recycler as the layout sets them.
                configureSimilarContentRecycler(relatedContent)
            }
        }

        infoPageViewModel.trailer.observe(viewLifecycleOwner) { trailer ->
            binding.actionButtonsLayout.trailerButton.apply {
                // Visibility depends on hasTrailer from the view model's asset, not on the local
                // field. The trailer is copied with typeAsset "TRAILER" so that the player
                // receives a trailer-typed asset.
                if (infoPageViewModel.assetVod.value?.hasTrailer == true) {
                    setOnClickListener {
                        val assetTrailer = trailer.copy(typeAsset = "TRAILER")
                        if (ChromecastUtils.session != null) {
                            videoViewModel.setCurrentAssetWithLicense(assetTrailer)
                        } else {
                            navigator.goToVideo(assetTrailer)
                        }
                    }
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

        infoPageViewModel.iAsset.observe(viewLifecycleOwner) {
            if (it != null) {
                // Falls back to "eng" when the locale provider returns no language.
                val currentLanguage = provideLocale.getLanguage(requireContext())
                infoPageViewModel.getBookmark(it, currentLanguage ?: "eng")
            } else {
                (context as ActivityBase<*>).showErrorMessage(R.string.not_allowed_content)
            }
        }

        // The pair holds the bookmark first and the asset second. A null position becomes 0, which
        // starts playback without the resume dialog.
        infoPageViewModel.bookmark.observe(viewLifecycleOwner) { bookmark ->
            goToVideoWithBookmark(bookmark.second, bookmark.first.position ?: 0)
        }

        infoPageViewModel.assetPurchased.observe(viewLifecycleOwner) { purchased ->
            if (!purchased) {
                if (infoPageViewModel.assetVod.value?.hasPreview == true) {
                    binding.actionButtonsLayout.watchNowButton.apply {
                        text = resources.getString(R.string.preview)
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        styles.applySignUpStyle(this)
                        infoPageViewModel.getPreviewInfo(
                            infoPageViewModel.assetVod.value?.previewId ?: ""
                        )
                    }
                    // Skips the normal show-and-style step, which applies only to purchased assets
                    // and to unpurchased ones without a preview.
                    return@observe
                }
            }
            binding.actionButtonsLayout.watchNowButton.apply {
                visibility = View.VISIBLE
                styles.applyButtonStyle(this)
            }
        }

        infoPageViewModel.preview.observe(viewLifecycleOwner) { preview ->
            if (infoPageViewModel.assetPurchased.value == false &&
                infoPageViewModel.assetVod.value?.hasPreview == true
            ) {
                binding.actionButtonsLayout.watchNowButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val assetPreview = preview.copy(typeAsset = "PREVIEW")
                        navigator.goToVideo(assetPreview)
                    }
                }
            }
        }

        infoPageViewModel.availableForDownload.observe(viewLifecycleOwner) { isAvailableForDownload ->
            binding.actionButtonsLayout.downloadButton.visibility = if (isAvailableForDownload == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The download task is requested whether or not the asset is downloadable. The id
            // falls back to originAsset when assetExternalId is empty.
            infoPageViewModel.getDownloadTask(asset.assetExternalId.ifEmpty { asset.originAsset })
        }

        infoPageViewModel.userServicesSubscriptions.observe(viewLifecycleOwner) { userSubscriptions ->
            asset.ticketDownloadWindowEnd =
                infoPageViewModel.videoTicketList.value?.firstOrNull {
                    it.assetExternalId == asset.idAsset
                }?.assetTicketDownloadWindowEnd
            // A null subscriptions value throws here because of the non-null assertion.
            infoPageViewModel.isAvailableForDownload(asset, userSubscriptions!!)
        }

        infoPageViewModel.downloadTask.observe(viewLifecycleOwner) { downloadTask ->
            if (downloadTask.isCompleted()) {
                setAlreadyDownloaded()
            } else {
                downloadId = downloader.getDownload(asset.assetExternalId)
                if (downloadId != -1) {
                    downloader.addDownloadStateChangedListener(downloadId) { state, progress ->
                        onDownloadStateChangedListener(state, progress)
                    }
                } else {
                    infoPageViewModel.getDownloadURL(asset.assetExternalId)
                }
            }
        }

        infoPageViewModel.downloadInfo.observe(viewLifecycleOwner) { downloadInfo ->
            addDownload(downloadInfo)
        }
    }

    /**
     * Makes the download button active. A click asks for confirmation first when the phone is off
     * Wi-Fi and downloads are limited to Wi-Fi, and starts the download directly otherwise.
     */
    private fun addDownload(downloadInfo: DownloadInfo) {
        binding.actionButtonsLayout.downloadButton.apply {
            enableNotFocusable()
            setOnClickListener {
                if (!networkStatusHelper.isWifiConnected &&
                    preferences.getPreference("DOWNLOAD_WIFI", false)
                ) {
                    DownloadsDialog.createDialog(requireContext()) {
                        startDownloadProcess(downloadInfo)
                    }
                } else {
                    startDownloadProcess(downloadInfo)
                }
            }
        }
    }

    private fun startDownloadProcess(downloadInfo: DownloadInfo) {
        // Registers the asset and keeps the returned id in downloadId for later start, stop and
        // listener removal.
        downloadId = downloader.addDownload(asset) { state, progress ->
            onDownloadStateChangedListener(state, progress)
        }
        with(downloader) {
            setupDownload(downloadId, downloadInfo.url, downloadInfo.token)
        }
        // Stays dimmed to 0.4 until the first state callback, which re-enables the button.
        binding.actionButtonsLayout.downloadButton.disable(0.4f)
    }

    private fun goToVideoWithBookmark(iAsset: IAsset, bookmark: Int = 0) {
        // The status is compared by its string form. A "LOGGED_NOT_ALLOWED" asset shows an error
        // instead of playing.
        if (iAsset.status.toString() == "LOGGED_NOT_ALLOWED") {
            (context as ActivityBase<*>).showErrorMessage(R.string.not_allowed_content)
        } else {
            // A bookmark of 0 clears bookmarkPosition and plays from the start. Any other value
            // opens BookmarkDialog; for example, 120 is passed to the dialog as "120", and the
            // position the dialog returns is stored as a string before playback.
            if (bookmark == 0) {
                if (ChromecastUtils.session != null) {
                    iAsset.apply {
                        bookmarkPosition = ""
                        videoViewModel.setCurrentAssetWithLicense(this)
                    }
                } else {
                    iAsset.apply {
                        bookmarkPosition = ""
                        navigator.goToVideo(iAsset)
                    }
                }
            } else {
                BookmarkDialog.createDialog(
                    iAsset.titleAsset,
                    bookmark.toString(),
                    requireContext()
                ) { position ->
                    iAsset.bookmarkPosition = position.toString()
                    if (ChromecastUtils.session != null) {
                        videoViewModel.setCurrentAssetWithLicense(
                            iAsset
                        )
                    } else {
                        navigator.goToVideo(iAsset)
                    }
                }
            }
        }
    }

    private fun updateDownloadProgress(progress: Int) {
        binding.actionButtonsLayout.downloadPercentage.text = "$progress%"
    }

    private fun onDownloadStateChangedListener(state: DownloadState, progress: DownloadProperties) {
        // Every callback re-enables the button first, which undoes the dimming set by
        // startDownloadProcess.
        binding.actionButtonsLayout.downloadButton.enable()

        when (state) {
            // CREATED, PREPARED and ERROR all offer the start action again.
            DownloadState.CREATED, DownloadState.PREPARED, DownloadState.ERROR -> {
                setDownloadButtonStartDownload()
            }
            DownloadState.DOWNLOADING -> {
                updateDownloadProgress(progress.progress)
                setDownloadButtonStopDownload()
            }
            DownloadState.COMPLETED -> {
                binding.actionButtonsLayout.downloadPercentage.animFadeOut()
                setAlreadyDownloaded()
            }
        }
    }

    /**
     * A click starts the registered download, after the Wi-Fi dialog when the phone is off Wi-Fi
     * and downloads are limited to Wi-Fi. The percentage fades in right away, even while that
     * dialog is still open.
     */
    private fun setDownloadButtonStartDownload() {
        binding.actionButtonsLayout.downloadButton.apply {
            enableNotFocusable()
            setImageResource(R.drawable.ic_download)
            setOnClickListener {
                if (!networkStatusHelper.isWifiConnected &&
                    preferences.getPreference("DOWNLOAD_WIFI", false)
                ) {
                    DownloadsDialog.createDialog(binding.root.context) {
                        downloader.startDownload(downloadId)
                    }
                } else {
                    downloader.startDownload(downloadId)
                }
                binding.actionButtonsLayout.downloadPercentage.animFadeIn()
            }
        }
    }

    private fun setDownloadButtonStopDownload() {
        binding.actionButtonsLayout.downloadButton.apply {
            enableNotFocusable()
            setImageResource(R.drawable.ic_downloading)
            setOnClickListener {
                // Stopping the download needs confirmation. On accept, the download stops, the
                // button scales out, switches back to the start state and scales in, and the
                // percentage fades out before its text is reset to 0%.
                SimpleMessageDialog.createInstance(
                    title = getString(R.string.cancel_download_title),
                    message = getString(R.string.cancel_download_description, asset.title),
                    negativeButtonText = getString(R.string.dialog_cancel_download_negative_btn_text)
                        .uppercase(Locale.ROOT),
                    positiveButtonText = getString(R.string.dialog_cancel_download_confirm_btn_text)
                        .uppercase(Locale.ROOT),
                    onAcceptListener = {
                        downloader.stopDownload(downloadId)
                        animScaleFadeOut {
                            setDownloadButtonStartDownload()
                            animScaleFadeIn()
                            binding.actionButtonsLayout.downloadPercentage.animFadeOut {
                                updateDownloadProgress(0)
                            }
                        }
                    },
                    positiveButtonStyle = SimpleMessageDialog.DialogButtonsStyle.ALERT_STYLE,
                    negativeButtonStyle = SimpleMessageDialog.DialogButtonsStyle.TRANSPARENT_STYLE,
                ).show((context as ActivityBase<*>).supportFragmentManager, "SimpleMessageDialogTag")
            }
        }
    }

    private fun applyStyles() {
        // Uses the same sign-up style as the preview button.
        styles.applySignUpStyle(binding.actionButtonsLayout.trailerButton)
        binding.actionButtonsLayout.trailerButton.visibility = View.GONE
    }

    private fun configureSimilarContentRecycler(similarContent: List<IAsset>) {
        // Clicking a related item opens that item's own info page.
        similarContentAdapter = AssetAdapter(
            onItemClick = { iAsset -> (activity as ActivityBase<*>).navigator.goToInfoPage(iAsset) },
            false,
            isRelatedContent = true,
            lifecycle = lifecycle
        ).apply {
            setItems(similarContent.toMutableList())
        }

        binding.similarContentRecycler.adapter = similarContentAdapter
        // The title comes from the type of the first item: AssetVod gives the related-content
        // title in all caps, and anything else gives the similar-events title. isAllCaps is set
        // only in the first branch and is never cleared.
        val similarContentTitle = if (similarContent.firstOrNull() is AssetVod) {
            binding.similarContentTitle.isAllCaps = true
            resources.getString(R.string.related_content)
        } else {
            resources.getString(R.string.similar_events_title)
        }

        binding.similarContentTitle.text = similarContentTitle
        binding.similarContentTitle.visibility = View.VISIBLE
        binding.similarContentRecycler.visibility = View.VISIBLE
    }

    private fun setAlreadyDownloaded() {
        binding.actionButtonsLayout.downloadButton.apply {
            // An empty listener makes taps do nothing, while the accent tint and the completed
            // icon mark the asset as downloaded.
            setOnClickListener { }
            setColorFilter(ContextCompat.getColor(context, R.color.colorAccent))
            setImageResource(R.drawable.ic_download_complete)
        }
    }
}
