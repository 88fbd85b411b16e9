/*
 * Supplies the pages of a view pager from a list of menu elements. Each position maps to one
 * element, whose menuType gives both the tab title string and a resource id that picks which
 * fragment to build. Pages are created on demand, and only the visible one is resumed.
 */
package com.normevik.ui.liveTv

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.normevik.MenuResResources
import com.normevik.R
import com.normevik.fragments.EpgFragment
import com.normevik.fragments.LiveFragment
import com.normevik.ui.rails.RailsFragment
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.home.menu.MenuSectionTypes

class MultiFragmentAdapter(private val menuRes: List<MenuResElement>, private val context: Context,fragment: FragmentManager): FragmentStatePagerAdapter(fragment, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(MenuResResources.getText(menuRes[position].menuType))
    }

    override fun getCount()= menuRes.size

    override fun getItem(position: Int): Fragment {
       // The mapped id, not the element itself, selects the page type. Any menuType whose id is
       // not one of these four makes getItem throw, so the list must hold only supported types.
       return when (MenuResResources.getId(menuRes[position].menuType)){
            R.id.live -> LiveFragment.newInstance()
            R.id.tvod -> RailsFragment.newInstance(MenuSectionTypes.TVOD, false)
            R.id.svod -> RailsFragment.newInstance(MenuSectionTypes.SVOD, false)
            R.id.epg -> EpgFragment.newInstance()
            else -> throw Exception("Not permitted fragment")
        }
    }
}
