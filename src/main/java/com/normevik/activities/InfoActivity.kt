/*
 * Shows the detail page for one VOD asset that arrives as JSON, with tabs built from its seasons.
 * getIntent serializes the asset with Gson. bindViewModel reads it back into assetVod, fills the
 * header views and asks the view model for seasons. subscribe then turns the seasons result into
 * the tab list for the pager adapter. That observer reads and changes assetVod, so it relies on
 * bindViewModel having set it first.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.normevik.R
import com.normevik.databinding.ActivityInfoBinding
import com.normevik.utils.ParentalRatingUtils
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import com.normevik.adapters.InfoViewPagerAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoActivity : ActivityBase<ActivityInfoBinding>() {
    override fun getResourceLayout(): Int {
        return R.layout.activity_info
    }

    private val viewModel: SeriesInfoPageViewModel by viewModel()
    lateinit var adapter: InfoViewPagerAdapter
    lateinit var assetVod: AssetVod

    companion object {
        private const val ASSET_EXTRA = "asset_extra"
        /**
         * The asset travels as a Gson JSON string under ASSET_EXTRA and is read back as AssetVod,
         * so any IAsset passed here must serialize to fields AssetVod can read.
         */
        fun getIntent(context: Context, iAsset: IAsset): Intent {
            val intent = Intent(context, InfoActivity::class.java)
            intent.putExtra(ASSET_EXTRA, Gson().toJson(iAsset))
            return intent
        }
    }

    override fun loadTexts() {
    }

    override fun initializeView() {
        showViewDefaultToolbar("")
        binding.toolbarLayout.backButtonToolbar.setImageResource(R.drawable.ic_back_white)
        // Tabs are bound to the pager here, and the adapter only gets its pages later in
        // subscribe.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        adapter = InfoViewPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = adapter
        styles.applyStylesTabLayout(binding.tabLayout)
    }

    override fun bindViewModel() {
        val assetJson = intent.extras?.getString(ASSET_EXTRA)
        assetVod = Gson().fromJson(assetJson, AssetVod::class.java)
        // A missing fullscreen image is passed on as an empty string, not null.
        styles.initAssetImage(binding.assetInfoImage, assetVod.imageResources.fullscreenImage ?: "")
        binding.infoTitle.text = assetVod.title
        binding.infoExtra.text = assetVod.extraInfo
        // This must follow the infoExtra assignment, because setParentalRatingLevel appends the
        // rating label to that text.
        setParentalRatingLevel()
        viewModel.getSeasons(assetVod.vodInfo.type, assetVod.assetExternalId)
        binding.rating.rating = assetVod.vodInfo.score.toFloat()
        // A score of zero or less hides the star bar instead of showing empty stars.
        if (assetVod.vodInfo.score <= 0) binding.rating.visibility = View.GONE
        styles.applyStarColor(binding.rating.progressDrawable as LayerDrawable)
    }

    private fun setParentalRatingLevel() {
        val rating = assetVod.vodInfo.rating
        // The label is appended only when parentalRatingLogos returns true, directly after the
        // existing text with no separator.
        if (ParentalRatingUtils.parentalRatingLogos(rating, binding.infoPrLevelIcon)) {
            val dateText = binding.infoExtra.text
            binding.infoExtra.text = "$dateText${ParentalRatingUtils.valToLabel(assetVod.vodInfo.rating, applicationContext)}"
        }
    }

    override fun subscribe() {
        viewModel.seasons.observe(this) {
            // The first season's originAsset becomes the seasonId, and an empty result sets it to
            // "".
            assetVod.vodInfo.seasonId = it.firstOrNull()?.originAsset ?: ""
            val list = ArrayList<AssetVod>()
            // The first tab is always the asset itself, and an asset opened as a season is
            // submitted as a copy with subtype "series".
            if (assetVod.subtype == "season") {
                list.add(assetVod.copy(subtype = "series"))
            } else {
                list.add(assetVod)
            }
            // Only AssetVod entries with subtype "season" are kept, one tab each.
            list.addAll(it.filterIsInstance<AssetVod>().filter { it.subtype == "season" })
            // If the filter kept nothing but the result was non-empty, a "season" copy of the
            // asset is added. For example, one non-season item still yields two tabs.
            if (list.size < 2 && it.isNotEmpty()) list.add(assetVod.copy(subtype = "season"))
            binding.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            adapter.submitList(list)
        }
        checkForConnection()
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        // Only clients with a no-Wi-Fi screen leave this page when the connection drops. Others
        // get just the base handling.
        if (clientProvider.hasNoWifiScreen() && !isAvailable) {
            navigator.gotToMain()
        }
    }
}
