package com.normevik.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.normevik.R
import com.normevik.fragments.infopages.InfoPageSeasonFragment
import com.galnevex.common.domain.channel.AssetVod

/**
 * The tabs of a series info page: the series itself first, then one tab per season. Each page
 * lists its asset's content (the series info, or a season's episodes).
 */
class InfoViewPagerAdapter(private val context: Context, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val assetList: MutableList<AssetVod> = mutableListOf()

    fun submitList(list: List<AssetVod>) {
        assetList.clear()
        assetList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = assetList.count()

    override fun getItem(position: Int): Fragment = InfoPageSeasonFragment.getInstance(assetList[position])

    /**
     * A season without a title is named "Season N".
     */
    override fun getPageTitle(position: Int): CharSequence {
        val asset = assetList[position]
        return if (asset.subtype == "season" && asset.title.isEmpty()) {
            "${context.getString(R.string.season)} ${asset.vodInfo.season}"
        } else asset.title
    }
}
