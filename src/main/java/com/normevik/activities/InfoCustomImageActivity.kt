/*
 * Shows an info page for one asset: a header image sized to the screen, a title, a metadata line,
 * parental rating and definition, and a tabbed pager underneath. `getIntent` stores the asset and
 * its type as JSON extras, and `bindViewModel` decodes them. Live assets build the header at once.
 * VOD assets wait on the view model, and the observers in `subscribe` chain extra info to seasons,
 * then to the extended item, before the header is built. Each `configure*Toolbar` call appends a
 * copy of its asset with a normalized type to `assetList`, which `configureLayout` then passes to
 * a new pager adapter.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.normevik.R
import com.normevik.adapters.InfoCustomImageViewPagerAdapter
import com.normevik.databinding.ActivityInfoCustomImageBinding
import com.normevik.platform.capitalizeWords
import com.normevik.utils.DeviceUtils
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.ImageResolutionConstants
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.toMediaAsset
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.common.domain.navigation.DeepLinkAssetType
import com.galnevex.core.event.observeEventAndUnsubscribe
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoCustomImageActivity : ActivityBase<ActivityInfoCustomImageBinding>() {
    private val viewModel by viewModel<SeriesInfoPageViewModel>(qualifier = null, parameters = null)

    override fun getResourceLayout(): Int = R.layout.activity_info_custom_image

    lateinit var adapter: InfoCustomImageViewPagerAdapter
    /**
     * Width and height of the screen, in that order. It is set in `bindViewModel`, so both toolbar
     * builders must run after that call.
     */
    private lateinit var deviceBounds: Pair<Int, Int>
    /**
     * The toolbar builders only ever append to this list and nothing in this class clears it, so
     * every build adds one more asset to the pager.
     */
    private val assetList: MutableList<IAsset> = mutableListOf()
    override fun initializeView() {
        showViewDefaultToolbar("")
        binding.toolbarLayout.backButtonToolbar.setImageResource(R.drawable.ic_back_white)
        setToolbarLogo()
    }

    override fun loadTexts() {}

    override fun bindViewModel() {

        adapter = InfoCustomImageViewPagerAdapter(supportFragmentManager)

        deviceBounds = DeviceUtils.getDeviceBounds(this)
        // The type extra was written by `Gson.toJson`, so it is decoded from its quoted JSON form
        // back to a plain string here. The three live types build everything immediately from the
        // passed asset, while the other types only start a view model request.
        when (getExtraFromJson(ASSET_TYPE, String::class.java)) {
            "LIVE", "LIVE_CATCHUP", "LIVE_START_OVER" -> {
                val asset = getExtraFromJson(ASSET_EXTRA, AssetLive::class.java)
                configureLIVEToolbar(asset)
                configureLayout()
            }
            "EPISODE" -> {
                val asset = getExtraFromJson(ASSET_EXTRA, AssetVod::class.java)
                viewModel.getExtraInfoOfEpisode(asset.toMediaAsset())
            }
            else -> {
                val asset = getExtraFromJson(ASSET_EXTRA, AssetVod::class.java)
                // Any type other than live or EPISODE is looked up again by external id, with the
                // asset's subtype mapped to a `DeepLinkAssetType`.
                viewModel.getExtraInfoAsset(
                    DeepLinkAssetType.fromAssetType(asset.subtype),
                    asset.assetExternalId,
                    null
                )
            }
        }
    }

    /**
     * Decodes an intent extra with a fresh Gson instance. If the extra is missing, `getString`
     * yields null and Gson returns null for null input.
     */
    private fun <T> getExtraFromJson(extra: String, classOfT: Class<T>): T {
        val gson = Gson()
        return gson.fromJson(
            intent.extras?.getString(extra), classOfT
        )
    }

    override fun subscribe() {

        // All three observers below capture this one variable. It holds a default `AssetVod` until
        // the extra info arrives, and the later observers read whatever it holds when they fire.
        var assetVod = AssetVod()
        viewModel.extraInfoEvent.observeEventAndUnsubscribe(this) {
            assetVod = it as AssetVod
            // A subtype equal to "season" in any letter case, or exactly "SERIES", needs its
            // season list first. Every other subtype goes straight to the header and the pager,
            // with an empty media element.
            if (assetVod.subType?.toUpperCase(Locale.ROOT) == "season".toUpperCase(Locale.ROOT) ||
                assetVod.subType == "SERIES"
            ) {
                viewModel.getSeasons(it.type, it.id ?: "")
            } else {
                configureVODToolbar(it, AbstractMediaElement.getEmptyAbstractMediaElement())
                configureLayout()
            }
        }

        viewModel.seasons.observe(this) { seasonItems ->
            assetVod.vodInfo.seasonId = seasonItems.firstOrNull()?.originAsset ?: ""
            assetVod.vodInfo.season =
                seasonItems.filter { m -> m.subType?.toUpperCase(Locale.ROOT) == "season".toUpperCase(Locale.ROOT) }.size
            viewModel.getExtendedItem(assetVod.type, assetVod.seasonIDAsset ?: "")
        }

        viewModel.asset.observe(this) {
            configureVODToolbar(
                assetVod,
                it.filterIsInstance<AssetVod>().first().toMediaAsset()
            )
            configureLayout()
        }

        if (clientProvider.hasNoWifiScreen()) checkForConnection()
    }

    private fun configureVODToolbar(assetVod: AssetVod, mediaAsset: AbstractMediaElement) {

        var additionalInfoStr: String

        binding.toolbarInfoPageLayout.apply {
            // The image spans the full width and 60% of the height; a 1080 × 2400 screen gives
            // 1080 × 1440. `FIT_XY` below stretches the image to exactly that box.
            val imageLayoutParams = CollapsingToolbarLayout.LayoutParams(
                deviceBounds.first,
                (deviceBounds.second * 0.6).toInt()
            )
            assetInfoImage.layoutParams = imageLayoutParams
            styles.initAssetImage(
                assetInfoImage,
                ImageResolutionConstants.setImageDimens(
                    assetVod.imageResources.fullscreenImage,
                    deviceBounds.first,
                    (deviceBounds.second * 0.6).toInt()
                )
            )
            assetInfoImage.scaleType = ImageView.ScaleType.FIT_XY
            infoTitle.text = assetVod.title

            setSupportActionBar(infoPageToolbar)

            val def = assetVod.VODDefinition
            val elems = mutableListOf<String>()

            when (assetVod.subType?.toUpperCase(Locale.ROOT)) {
                "season".toUpperCase(Locale.ROOT) -> {

                    if ((assetVod.seasonCount ?: 0) > 0) {
                        // More than one season gives the count with the plural label
                        // recapitalized, so one season uses the singular label.
                        if ((assetVod.seasonCount ?: 0) > 1) elems.add("${assetVod.seasonCount} ${getString(
                            R.string.seasons
                        ).toLowerCase(Locale.ROOT).capitalizeWords()}")
                        else elems.add("${assetVod.seasonCount} ${getString(R.string.season)}") }


                    // The callback appends the genre to the same `elems` list and rewrites
                    // `infoExtra`. If it fires after this method returns, the list by then also
                    // holds the rating entries added further down.
                    viewModel.getExtraInfoOfEpisode(mediaAsset).observeEventAndUnsubscribe(this@InfoCustomImageActivity) { assetExtra ->
                        assetVod.vodInfo.genre = AbstractMediaElement.mapAbstractMediaElementToIAsset(assetExtra).genres.firstOrNull().orEmpty()
                        if (assetVod.genres.first().orEmpty().isNotEmpty()) elems.add(assetVod.genres.first().orEmpty())
                        infoExtra.text = elems.joinToString(" | ")
                    }
                }

                else -> {

                    if (assetVod.year != 0) elems.add(assetVod.year.toString())
                    if (assetVod.countries.isNotEmpty()) elems.add(assetVod.countries.first())
                    // `and` does not short-circuit, so the first genre is always read; an empty
                    // genre list counts as an empty genre.
                    if (assetVod.genres.firstOrNull().orEmpty().isNotEmpty() and clientProvider.hasGenreMovieInfo()) elems.add(assetVod.genres.first())
                    // Duration is in milliseconds; 5,400,000 shows as "90 min".
                    if (assetVod.duration.toInt() != 0) elems.add(
                        "${TimeUnit.MILLISECONDS.toMinutes(
                            assetVod.duration.toLong()
                        )} min"
                    )

                }
            }

            // With custom rating icons, the rating name is added as text with a trailing bar
            // instead of a logo.
            if (clientProvider.hasCustomPrIcons()) {
                assetVod.prName?.let { prName ->
                    elems.add("$prName|")
                }
            }

            if (!clientProvider.hasCustomPrIcons()) {
                // When no logo is set, an empty entry makes the joined line end in " | ", and the
                // definition gets its own leading separator.
                if (!ParentalRatingUtils.parentalRatingLogos(assetVod.prLevel, infoPrLevelIcon)) {
                    elems.add("")
                    additionalInfoStr = " | $def"
                } else {
                    infoPrLevelText.text =
                        ParentalRatingUtils.valToLabel(assetVod.prlevel, applicationContext)
                    additionalInfoStr = def
                }
            } else {
                additionalInfoStr = def
            }

            infoExtra.text = elems.joinToString(" | ")

            // The definition is only shown for these three exact subtypes, and for VOD only when
            // the client enables it.
            when (assetVod.subtype) {
                "EPISODE" -> definition.text = additionalInfoStr
                "VIDEOTICKET" -> definition.text = additionalInfoStr
                "VOD" -> if (clientProvider.hasDefinitionInMovieInfoPage()) definition.text =
                    additionalInfoStr
            }
        }

        // Normalizes the subtype of the asset passed to the pager
        when (assetVod.subtype?.toUpperCase(Locale.ROOT)) {
            "VOD",
            "ASSET",
            "VIDEOTICKET" -> {
                // VOD, ASSET and VIDEOTICKET all reach the pager as "VOD"; a subtype matching none
                // of these cases adds nothing.
                assetList.add(assetVod.copy(subtype = "VOD"))
            }
            "EPISODE" -> {
                assetList.add(assetVod.copy(subtype = "EPISODE"))
            }
            "SERIES", "season".toUpperCase(Locale.ROOT) -> {
                assetList.add(assetVod.copy(subtype = "SERIES"))
            }
        }
    }

    private fun configureLIVEToolbar(assetLive: AssetLive) {
        binding.toolbarInfoPageLayout.apply {
            val imageLayoutParams = CollapsingToolbarLayout.LayoutParams(
                deviceBounds.first,
                (deviceBounds.second * 0.6).toInt()
            )
            assetInfoImage.layoutParams = imageLayoutParams
            styles.initAssetImage(
                assetInfoImage,
                ImageResolutionConstants.setImageDimens(
                    assetLive.imageResources.posterVerticalImage,
                    deviceBounds.first,
                    (deviceBounds.second * 0.6).toInt()
                )
            )
            assetInfoImage.scaleType = ImageView.ScaleType.FIT_XY
            // Falls back to the channel title when there are no events; the lines below skip the
            // event details in that case.
            infoTitle.text = assetLive.events.firstOrNull()?.title ?: assetLive.title

            setSupportActionBar(infoPageToolbar)

            channelLogo.visibility = View.VISIBLE
            // The channel logo is only made visible on the live path.
            styles.initAssetImage(channelLogo, assetLive.imageResources.channelLogoImage)

            var url =
                assetLive.events.firstOrNull()?.imageResources?.posterVerticalImage.orEmpty()
            // The image for the first event wins; the channel image is used when the event has
            // none or there are no events.
            url = if (url.isEmpty()) assetLive.imageResources.channelImage else url

            val elems = mutableListOf<String>()

            if (assetLive.events.isNotEmpty() && assetLive.events.first().programType.name != "") elems.add(assetLive.events.first().programType.name)

            // The date and start time are shown only when the start is nonzero, and the two clock
            // times only when the end is also nonzero; entries are joined with " - ".
            if (assetLive.events.isNotEmpty() && assetLive.events.first().start.toInt() != 0) {
                elems.add(DateUtils.currentTimeInMillisToMonthAndDay(assetLive.events.first().start))
                if (assetLive.events.first().end.toInt() != 0) {
                    elems.add(
                        DateUtils.currentTimeInMillisToHoursMinutes(
                            assetLive.events.first().start
                        )
                    )
                    elems.add(
                        DateUtils.currentTimeInMillisToHoursMinutes(
                            assetLive.events.first().end
                        )
                    )
                }
            }

            infoExtra.text = elems.joinToString(" - ")

            // This replaces the vertical poster set above with the image chosen from the event or
            // the channel.
            styles.initAssetImage(assetInfoImage,
                ImageResolutionConstants.setImageDimens(url, deviceBounds.first, (deviceBounds.second * 0.6).toInt())
            )
            // The rating label text is set only when a logo was shown.
            if (ParentalRatingUtils.parentalRatingLogos(assetLive.prlevel,infoPrLevelIcon))

                infoPrLevelText.text =
                    ParentalRatingUtils.valToLabel(assetLive.prlevel, applicationContext)

        }


        when (assetLive.typeAsset) {
            "LIVE" -> assetList.add(assetLive.copy(typeAsset = "LIVE"))
            "LIVE_CATCHUP" -> {
                assetList.add(assetLive.copy(typeAsset = "LIVE_CATCHUP"))
            }
            "LIVE_START_OVER" -> {
                assetList.add(assetLive.copy(typeAsset = "LIVE_START_OVER"))
            }
        }
    }

    private fun configureLayout() {

        binding.tabLayout.let {
            styles.applyStylesTabLayout(it)
        }

        // A new adapter replaces the earlier one on every call and receives the whole accumulated
        // `assetList`. The tabs are then rebuilt from the pager.
        adapter = InfoCustomImageViewPagerAdapter(supportFragmentManager)
        adapter.submitAssetList(assetList)
        binding.viewPager.adapter = adapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private fun setToolbarLogo() {
        // Only for a logged-in profile of type "Kids" when the client has a kids logo. The toolbar
        // height grows by 20% and is truncated, so 150 px becomes 180 px.
        if (clientProvider.hasCustomKidsLogo() && ProfileDomain.ProfileLogged.getInstance()?.type == "Kids") {
            val logo = resources.getDrawable(R.drawable.logo_kids, null)
            binding.imageToolbarLayout.toolbarLogo.setImageDrawable(logo)
            binding.imageToolbarLayout.liveToolbar.layoutParams.height =
                (binding.imageToolbarLayout.liveToolbar.layoutParams.height * 1.2).toInt()
        }
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        // When the no-wifi screen is enabled, losing the connection leaves this page for the main
        // screen.
        if (clientProvider.hasNoWifiScreen() && !isAvailable) {
            navigator.gotToMain()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag lives in the companion, so it is shared by every instance. It is cleared before
        // `finish()`, so only one resume acts on it.
        if (goToLiveTv) {
            goToLiveTv = false
            finish()
        }
    }

    companion object {
        private const val ASSET_TYPE = "asset_type"
        private const val ASSET_EXTRA = "asset_extra"
        /**
         * Set outside this class; `onResume` reads it.
         */
        var goToLiveTv = false

        fun getIntent(context: Context, iAsset: IAsset, assetType: String): Intent {
            return Intent(context, InfoCustomImageActivity::class.java).apply {
                putExtra(ASSET_EXTRA, Gson().toJson(iAsset))
                // The type string is also JSON-encoded so that `getExtraFromJson` can decode both
                // extras the same way.
                putExtra(ASSET_TYPE, Gson().toJson(assetType))
            }
        }
    }
}
