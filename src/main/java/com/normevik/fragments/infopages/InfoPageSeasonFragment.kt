/*
 * Lists the episodes of a season for an AssetVod passed as JSON in the arguments, and decides what
 * tapping an episode does. onViewCreated builds the adapter, asks SeriesInfoPageViewModel for the
 * extended item and then observes two streams. The asset stream fills the episode list, and
 * stateLiveInfo starts playback, possibly after a resume prompt. showMessage is a separate helper
 * for a long snackbar.
 */
package com.normevik.fragments.infopages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.normevik.R
import com.normevik.adapters.SeasonEpisodesAdapter
import com.normevik.databinding.FragmentInfoPageSeasonBinding
import com.normevik.dialogs.BookmarkDialog
import com.normevik.platform.isEktGroup
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.setMaxLines
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InfoPageSeasonFragment : Fragment() {
    private val infoViewModel: SeriesInfoPageViewModel by viewModel()
    private val appResource: AppResource by inject()

    private val preferenceService: PreferenceService by inject()
    /**
     * Resolved lazily, so the activity passed in is the one attached when the navigator is first
     * used.
     */
    val navigator: Navigator by inject { parametersOf(activity) }
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()

    lateinit var binding: FragmentInfoPageSeasonBinding
    lateinit var adapter: SeasonEpisodesAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentInfoPageSeasonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gson = Gson()
        val vod = gson.fromJson(
            arguments?.getString(ASSET_EXTRA),
            AssetVod::class.java
        )

        // Checks run in order. If episode info pages are enabled, the asset is marked EPISODE and
        // its page opens. Otherwise the gtd group check opens the page unchanged. Otherwise a
        // stored token requests live info, whose result comes back through stateLiveInfo. Failing
        // all of these, the user goes to login with the asset.
        val onItemClicked: (IAsset) -> Unit = {
            if (clientConfigurationProvider.hasEpisodeInfoPage()) {
                (it as AssetVod).subtype = "EPISODE"
                navigator.goToInfoPage(it)
            } else if ("gtd".isEktGroup()) {
                navigator.goToInfoPage(it)
            } else if (preferenceService.getPreference(PreferenceService.TOKEN) != null) {
                infoViewModel.getLiveInfo(it)
            } else navigator.goToLogin(it)
        }

        adapter = SeasonEpisodesAdapter(onItemClicked, vod, preferenceService)
        binding.recycler.adapter = adapter

        val type = vod.vodInfo.type
        // Falls back from originalId to id, and to an empty string when both are null.
        val originalId = vod.originalId ?: vod.id ?: ""
        infoViewModel.getExtendedItem(type, originalId)

        infoViewModel.asset.observe(viewLifecycleOwner) {
            // Keeps only AssetVod items, which the click handler's cast relies on, then replaces
            // and redraws the whole list.
            adapter.setItems(it.filterIsInstance<AssetVod>().toMutableList())
            adapter.notifyDataSetChanged()
        }

        infoViewModel.stateLiveInfo.observe(viewLifecycleOwner, EventObserver {
            // An event with an empty uri starts nothing. A bookmark that is null, empty or "0"
            // plays at once; any other value opens the dialog, and playback uses the position it
            // returns.
            if (it.uri.isNotEmpty()) {
                // Offer to resume from the saved bookmark before starting playback
                if (!it.bookmarkPosition.isNullOrEmpty() && it.bookmarkPosition != "0") {
                    BookmarkDialog.createDialog(
                        it.titleAsset,
                        it.bookmarkPosition.toString(),
                        requireContext()
                    ) { position ->
                        it.bookmarkPosition = position
                        navigator.goToVideo(it)
                    }
                } else navigator.goToVideo(it)
            }
        })
    }

    /**
     * Does nothing without a view. Inside context.run, view resolves to the snackbar's own view,
     * which gets the colour named by colorSuccess; the colour is skipped when the fragment has no
     * context.
     */
    fun showMessage(@StringRes stringRes: Int) {
        view?.let {
            Snackbar.make(it, stringRes, Snackbar.LENGTH_LONG).setMaxLines(4).apply {
                this@InfoPageSeasonFragment.context?.run {
                    view.setBackgroundColor(appResource.getColor(getString(R.string.colorSuccess)))
                }
            }.show()
        }
    }

    companion object {
        private const val ASSET_EXTRA = "asset_extra"
        fun getInstance(assetVod: AssetVod): InfoPageSeasonFragment {
            val fragment = InfoPageSeasonFragment()
            val bundle = Bundle()
            bundle.putString(ASSET_EXTRA, Gson().toJson(assetVod))
            fragment.arguments = bundle
            return fragment
        }
    }
}
