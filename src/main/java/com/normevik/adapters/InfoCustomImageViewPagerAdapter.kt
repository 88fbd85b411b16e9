/*
 * Supplies one info-page fragment per asset to a ViewPager. The fragment class is chosen from the
 * asset's sub-type, and for unmatched sub-types from its live type. submitAssetList replaces the
 * whole list and notifies the pager, and getCount and getItem then read that list, so positions
 * are only valid against the latest submission.
 */
package com.normevik.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.normevik.fragments.infopages.InfoPageFragment
import com.normevik.fragments.infopages.MovieInfoPageFragment
import com.normevik.fragments.infopages.ProgramInfoPageFragment
import com.normevik.fragments.infopages.SeriesInfoPageFragment
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset

class InfoCustomImageViewPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val assetList: MutableList<IAsset> = mutableListOf()

    fun submitAssetList(list: List<IAsset>) {
        assetList.clear()
        assetList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int =
            assetList.count()

    override fun getItem(position: Int): Fragment {
        return when (assetList[position].subType) {
            "SERIES",
            "season" ->
                SeriesInfoPageFragment.getInstance(assetList[position] as AssetVod)
            "EPISODE",
            "VIDEOTICKET",
            "VOD",
            "ASSET" ->
                MovieInfoPageFragment.getInstance(assetList[position] as AssetVod)
            else -> {
                // Any sub-type not listed above must belong to an AssetLive, or this cast throws
                // ClassCastException. For example, typeAsset "LIVE" gives ProgramInfoPageFragment,
                // while any other typeAsset casts the same asset to AssetVod.
                val liveAsset = assetList[position] as AssetLive
                when (liveAsset.typeAsset) {
                    "LIVE_CATCHUP",
                    "LIVE",
                    "LIVE_START_OVER" ->
                        ProgramInfoPageFragment.getInstance(assetList[position] as AssetLive)
                    else -> InfoPageFragment.getInstance(assetList[position] as AssetVod)
                }
            }
        }
    }
}
