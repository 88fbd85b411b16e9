/*
 * Shows a two-page pager of TVOD and SVOD content under the vod navigation item, and the user
 * switches pages only through the tab row. When the view is created, the fragment marks the
 * navigation item and hides the default toolbar. It then builds the adapter from resourceList,
 * blocks swipe gestures, colours the tabs and links them to the pager.
 */
package com.normevik.ui.box

import android.os.Bundle
import android.view.View
import com.normevik.R
import com.normevik.databinding.FragmentBoxBinding
import com.normevik.fragments.FragmentBase
import com.normevik.ui.liveTv.MultiFragmentAdapter
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuType

class BoxFragment : FragmentBase<FragmentBoxBinding>() {
    /**
     * The list order sets the page order: index 0 is TVOD and index 1 is SVOD.
     */
    private val resourceList = listOf(
        MenuResElement(0, R.id.tvod, MenuType.TVOD),
        MenuResElement(0, R.id.svod, MenuType.SVOD)
    )

    override fun bindViewModel() {}
    override fun getResourceLayout() = R.layout.fragment_box

    override fun subscribe() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCheckedNavigation(R.id.vod)

        hideViewDefaultToolbar()

        binding.viewPager.adapter =
            MultiFragmentAdapter(resourceList, requireContext(), childFragmentManager)
        binding.viewPager.beginFakeDrag()
        // Consume touches so pages are switched only through the tabs
        binding.viewPager.setOnTouchListener { _, _ ->
            binding.viewPager.currentItem = binding.viewPager.currentItem
            true
        }
        // The first colour is for unselected tabs and the second is for the selected tab.
        binding.tabLayout.setTabTextColors(
            styles.applyNotCheckedColor(),
            styles.applyCheckedColor()
        )
        // This call fills the tabs from the adapter's pages, so it must run after the adapter is
        // assigned above.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
