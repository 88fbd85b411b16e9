package com.normevik.activities

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.media.AbstractMediaElement
import com.google.android.material.appbar.AppBarLayout
import com.normevik.R
import com.normevik.start.Session

/** Test path to an info page: on the main screen, searches [text] and opens the [index]th film or series found. */
internal fun openFromSearch(main: Activity, text: String, index: Int = 0): Activity {
    main.findViewById<View>(R.id.search).performClick()
    val search = Session.settle(main)
    search.findViewById<EditText>(R.id.search_input).apply { setText(text) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    Session.settle(search)
    val films = search.findViewById<RecyclerView>(R.id.search_category_recycler).getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
    films.getChildAt(index).performClick()
    return Session.settle(search)
}

/**
 * Test path on the dynamic home (RailsFragment): swipes its banner away and taps the poster or card titled [title] in the
 * first rail that holds it (a rail's more tile carries the rail's title).
 */
internal fun openFromRail(main: Activity, title: String): Activity {
    main.findViewById<AppBarLayout>(R.id.toolbar_menu).setExpanded(false, false)
    val rails = main.findViewById<RecyclerView>(R.id.recycler_view)
    val row = { (rails.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as Category).title == title || it.assets.any { a -> a.titleAsset == title } } }
    Session.waitFor { row() >= 0 }
    // Swiped down the rails (they arrive as they load) until the one sought shows.
    Session.waitFor { rails.findViewHolderForAdapterPosition(row()) != null || rails.scrollBy(0, rails.height / 2).let { false } }
    val rail = rails.findViewHolderForAdapterPosition(row())!!.itemView.findViewById<RecyclerView>(R.id.nested_view)
    val at = (rail.adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as AbstractMediaElement).title == title }
    Session.waitFor { rail.findViewHolderForAdapterPosition(at) != null || rail.scrollBy(rail.width / 2, 0).let { false } }
    rail.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    return Session.settle(main)
}

/** On a series page: picks [season] in the season list once it is listed; the list of its episodes. */
internal fun openSeason(info: Activity, season: String): RecyclerView {
    val seasons = info.findViewById<ListView>(R.id.seasons_deployable_list)
    Session.waitFor { Session.viewWithText(seasons, season) != null }
    seasons.performItemClick(Session.viewWithText(seasons, season), 0, 0)
    return info.findViewById(R.id.episodes_list_recycler)
}
