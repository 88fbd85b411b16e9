package com.normevik.activities

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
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
