/*
 * Fills an asset info page from an AssetVod with its synopsis, an optional cast line and a watch
 * button. The button's visibility depends on a group check, the asset URL and a stored token, and
 * tapping it hands the item to the callback.
 */
package com.normevik.holders

import android.view.View
import com.normevik.R
import com.normevik.databinding.HolderAssetInfoBinding
import com.normevik.platform.isEktGroup
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset

class AssetInfoHolder(
        private val binding: HolderAssetInfoBinding,
        private val preferenceService: PreferenceService,
        private val onItemClick: (IAsset) -> Unit): InfoPageHolder(binding.root) {

    override fun bind(item: AssetVod) {
        binding.run {
            infoSynopsis.text = item.vodInfo.synopsis

            // The cast line is written only when non-empty, and cleared otherwise so a recycled
            // holder shows no earlier cast text.
            if (item.vodInfo.formattedCast.isNotEmpty()) {
                infoCast.text = "${root.resources.getString(R.string.cast)}: ${item.vodInfo.formattedCast}"
            } else {
                infoCast.text = ""
            }

            // When the isEktGroup check on "gtd" is false the button is always visible; otherwise
            // it is hidden if the asset URL is null or empty, or if no TOKEN preference is stored.
            btWatch.visibility = when {
                !"gtd".isEktGroup() -> View.VISIBLE
                item.url.isNullOrEmpty() || preferenceService.getPreference(PreferenceService.TOKEN) == null -> View.GONE
                else -> View.VISIBLE
            }

            btWatch.setOnClickListener {
                onItemClick(item)
            }
        }
    }

}
