/*
 * Shows a video-on-demand asset's synopsis and cast, then lists related assets below them.
 * getInstance stores the asset as JSON in the arguments and onViewCreated reads it back. The
 * relatedContent stream is observed before the fetch is requested, and each non-empty result
 * builds the list and shows it. That stream is reset when the view is destroyed.
 */
package com.normevik.fragments.infopages

import android.os.Bundle
import android.text.Html
import android.view.View
import com.google.gson.Gson
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.AssetAdapter
import com.normevik.databinding.FragmentInfoPageBinding
import com.normevik.fragments.FragmentBase
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.viewmodels.infopages.InfoPageViewModel
import org.koin.android.ext.android.inject

class InfoPageFragment : FragmentBase<FragmentInfoPageBinding>() {

    private val infoPageViewModel: InfoPageViewModel by inject()
    private lateinit var similarContentAdapter: AssetAdapter

    override fun getResourceLayout(): Int = R.layout.fragment_info_page

    override fun bindViewModel() {
        binding.apply {
            lifecycleOwner = this@InfoPageFragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gson = Gson()
        // Parses the string stored by getInstance, and the fields below are read without null
        // checks, so the fragment has to be created through getInstance.
        val vod = gson.fromJson(
            arguments?.getString(ASSET_EXTRA),
            AssetVod::class.java
        )


        binding.text.text = vod.vodInfo.synopsis
        // With cast [A, B] the names become "A, B", are put into cast_placeholder and rendered as
        // HTML; an empty cast leaves the view's text as the layout set it.
        if (vod.vodInfo.cast.isNotEmpty()) {
            binding.cast.text = Html.fromHtml(
                getString(
                    R.string.cast_placeholder,
                    vod.vodInfo.cast.joinToString(", ")
                )
            )
        }
        // Observation starts before the request so the result of getRelatedContent reaches the
        // recycler setup; the host must be an ActivityBase, and without dynamic content no fetch
        // runs here.
        subscribe()
        if ((activity as ActivityBase<*>).clientProvider.isAppManagerDynamicContent()) {
            infoPageViewModel.getRelatedContent(vod)
        }
    }

    override fun hideViewDefaultToolbar() {}


    override fun subscribe() {
        // Null or empty results are ignored, so the title and list keep their layout visibility
        // until at least one asset arrives.
        infoPageViewModel.relatedContent.observe(viewLifecycleOwner, { similarContent ->
            if (!similarContent.isNullOrEmpty()) {
                configureSimilarContentRecycler(similarContent)
            }
        })
    }

    private fun configureSimilarContentRecycler(similarContent: List<IAsset>) {
        // Picking a related asset opens another info page for it.
        val itemClicked: (item: IAsset) -> Unit = {
            (activity as ActivityBase<*>).navigator.goToInfoPage(it)
        }
        similarContentAdapter = AssetAdapter(
            onItemClick = itemClicked,
            isFastChannel = false,
            isRelatedContent = true,
            lifecycle = this.lifecycle
        ).apply { setItems(similarContent.toMutableList()) }

        binding.similarContentRecycler.apply {
            adapter = similarContentAdapter
        }

        // Only the first item decides: an AssetVod gives the related-content banner in capitals,
        // any other asset type gives the similar-events title.
        val title = when (similarContent.firstOrNull()) {
            is AssetVod -> {
                binding.similarContentTitle.isAllCaps = true
                resources.getString(R.string.related_content_banner)
            }
            else -> {
                resources.getString(R.string.similar_events_title)
            }
        }
        binding.similarContentTitle.text = title

        binding.similarContentTitle.visibility = View.VISIBLE
        binding.similarContentRecycler.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's related content together with the view, since LiveData hands its
        // last value to any new observer.
        infoPageViewModel.resetRelatedContent()
    }

    companion object {
        private const val ASSET_EXTRA = "asset_extra"
        fun getInstance(assetVod: AssetVod): InfoPageFragment {
            val fragment = InfoPageFragment()
            val bundle = Bundle()
            bundle.putString(ASSET_EXTRA, Gson().toJson(assetVod))
            fragment.arguments = bundle

            return fragment
        }
    }
}
