/*
 * Shows an info page for a live channel asset passed in as JSON: it fills the description and
 * subtitle line and wires two action buttons whose behavior depends on the first event's program
 * type. onViewCreated restores the asset before configureUI, applyStyles and subscribe run, so
 * every later step reads that lateinit field. Button clicks either navigate at once or ask the
 * view model for the current program, live info, a catch-up license or start-over. The observers
 * in subscribe route the live-info and current-program results to the player or back into
 * chooseNavigation.
 */
package com.normevik.fragments.infopages

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.FragmentProgramInfoPageBinding
import com.normevik.fragments.FragmentBase
import com.normevik.platform.capitalizeWords
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetStatus
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramType
import com.galnevex.common.domain.disable
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.infopages.SeriesInfoPageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramInfoPageFragment : FragmentBase<FragmentProgramInfoPageBinding>() {


    override fun getResourceLayout(): Int =
        R.layout.fragment_program_info_page

    /**
     * Set only in onViewCreated from the arguments; reading it before then throws because it is
     * lateinit.
     */
    private lateinit var asset: AssetLive
    private val viewModel by viewModel<SeriesInfoPageViewModel>()

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The JSON comes from getInstance, which stores the asset under ASSET_EXTRA, so the
        // fragment must be built through getInstance for this to find data.
        asset = Gson().fromJson(
            arguments?.getString(ASSET_EXTRA),
            AssetLive::class.java
        )

        configureUI()
        applyStyles()
        subscribe()
    }

    private fun configureUI() {
        binding.apply {
            description.text = asset.events.firstOrNull()?.shortDescription ?: ""
            languageAndSubtitles.apply {
                text = asset.subtitles.joinToString(
                    ", ",
                    prefix = resources.getString(R.string.language_custom_image_infoPage)
                ) {
                    it.capitalizeWords()
                }
                // The prefix is added even for an empty list, so the view is hidden when there are
                // no subtitles. Otherwise, for two subtitles the text is the prefix, then both
                // entries after capitalizeWords, joined by a comma and a space.
                if (asset.subtitles.isEmpty()) {
                    visibility = View.GONE
                }
            }
        }.also {
            binding.actionButtonsLayout.apply {
                watchNowButton.text = watchNowButton.resources.getString(R.string.go_live)
                // Only a program already typed LIVE navigates at once, with events replaced by
                // that single program. A missing or non-LIVE program asks the view model for the
                // current program, which comes back through the currentProgram observer.
                watchNowButton.setOnClickListener {
                    val p = asset.program
                    if (p != null) {
                        if (p.programType == ProgramType.LIVE) {
                            chooseNavigation(asset.copy(events = listOf(p)))
                        } else {
                            viewModel.getCurrentProgram(asset)
                        }
                    } else
                        viewModel.getCurrentProgram(asset)
                }
                // The branch keys on the first event's type, while the click handlers act on
                // asset.program. With no events the type is null, so the else branch hides the
                // button.
                when (asset.events.firstOrNull()?.programType) {
                    ProgramType.PAST -> {
                        secondaryActionButton.text = secondaryActionButton.resources.getString(R.string.watch_now)
                        // Catch-up needs both the cuService flag and catch-up enabled on the first
                        // event. Otherwise the button stays visible and disable is called on it
                        // with 0.6f.
                        if (asset.activeServicesList.cuService && asset.events.firstOrNull()?.isCatchupEnabled == true) {
                            secondaryActionButton.setOnClickListener {
                                asset.program?.let {
                                  viewModel.getCatchUpLicense(it, asset as IAsset)
                                }
                            }
                        } else {
                            secondaryActionButton.disable(.6f)
                        }
                    }
                    ProgramType.FUTURE -> secondaryActionButton.visibility = View.GONE
                    ProgramType.LIVE -> {
                        secondaryActionButton.text = secondaryActionButton.resources.getString(R.string.restart)
                        if (asset.activeServicesList.stovService && asset.events.firstOrNull()?.isStartOverEnabled == true) {
                            secondaryActionButton.setOnClickListener {
                                asset.program?.let {
                                    // The start-over request receives a copy whose url is emptied.
                                    viewModel.getStartOver(asset.copy(url = ""), it)
                                }
                            }
                        } else {
                            secondaryActionButton.disable(.6f)
                        }
                    }
                    else -> {
                        secondaryActionButton.visibility = View.GONE
                    }
                }
            }
        }
    }

    // Guests with a playable URL go straight to the player; otherwise live info is requested first.
    private fun chooseNavigation(asset: AssetLive) {
        if ((asset.program != null)) {
            if (shouldPlay(asset)) {
                // The second argument is true only when the program type is LIVE.
                navigator.goToVideo(
                    asset.copy(typeAsset = "LIVE") as IAsset,
                    asset.program?.programType == ProgramType.LIVE
                )
            } else viewModel.getLiveInfo(asset as IAsset)
        } else viewModel.getLiveInfo(asset as IAsset)
    }

    override fun hideViewDefaultToolbar() {

    }

    override fun subscribe() {
        with(viewModel) {
            // Navigation happens when either the uri or the start-over URL is non-empty. A LIVE
            // program whose type is LIVE or LIVE_CATCHUP is sent as a LIVE-typed copy with true,
            // which casts the emitted IAsset to AssetLive. Any other asset goes with false.
            // Otherwise the hosting activity, cast to ActivityBase, shows the not-allowed message.
            stateLiveInfo.observeEvent(viewLifecycleOwner) { assetLive: IAsset ->
                if (assetLive.uri.isNotEmpty() || assetLive.startOverUrl().isNotEmpty()) {
                    if (assetLive.program?.programType == ProgramType.LIVE && (assetLive.type == "LIVE" || assetLive.type == "LIVE_CATCHUP"))
                        navigator.goToVideo((assetLive as AssetLive).copy(typeAsset = "LIVE") as IAsset, true)
                    else navigator.goToVideo(assetLive, false)
                } else {
                    (context as ActivityBase<*>).showMessage(R.string.not_allowed_content)
                }
            }
            // The fetched program becomes the only event on a copy of the asset, which then goes
            // through chooseNavigation.
            currentProgram.observeEvent(viewLifecycleOwner) { program: Program ->
                chooseNavigation(this@ProgramInfoPageFragment.asset.copy(events = listOf(program)))
            }
        }
    }

    /**
     * A GUEST asset with an empty url but a catch-up URL returns true; any non-GUEST status
     * returns false.
     */
    private fun shouldPlay(asset: AssetLive) =
        asset.status == AssetStatus.GUEST && (asset.url.isNotEmpty() || asset.startOverUrl.isNotEmpty() || asset.catchUpUrl.isNotEmpty())

    private fun applyStyles() {
        styles.apply {
            binding.actionButtonsLayout.apply {
                applyButtonStyle(watchNowButton)
                applySignUpStyle(secondaryActionButton)
            }
        }
    }

    companion object {
        private const val ASSET_EXTRA = "asset_extra"

        /**
         * The whole asset is serialized to JSON in the arguments so onViewCreated can rebuild it.
         */
        fun getInstance(assetLive: AssetLive): ProgramInfoPageFragment {
            return ProgramInfoPageFragment().apply {
                arguments = Bundle().apply {
                    putString(ASSET_EXTRA, Gson().toJson(assetLive))
                }
            }
        }
    }
}
