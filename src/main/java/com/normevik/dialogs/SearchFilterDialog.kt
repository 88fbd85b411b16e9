/*
 * Shows a list of genre filters taken from the fragment arguments and reports the one the user
 * taps. `newInstance` stores the genres and the last selected id. `onCreateDialog` turns the
 * genres into EpgFilters, marks the selection and loads them into the adapter. `onViewCreated`
 * then attaches that adapter to the RecyclerView. The listener is kept only in memory through
 * `setListener`, so it does not survive recreation.
 */
package com.normevik.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.normevik.adapters.DialogFilterAdapter
import com.normevik.databinding.DialogLiveFilterLayoutBinding
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.search.SearchGenre

class SearchFilterDialog : BaseDialogFragment<DialogLiveFilterLayoutBinding>(DialogLiveFilterLayoutBinding::inflate) {

    interface FilterDialogListener {
        fun onClick(filter: EpgFilter)
    }

    companion object {
        const val GENRES = "GENRES"
        const val LAST_SELECTED = "LAST_SELECTED"

        /**
         * The genres are copied into an ArrayList because a Bundle stores parcelable lists only in
         * that form. An empty `lastSelected` leaves the mapped selection flags unchanged.
         */
        fun newInstance(genres: List<SearchGenre>, lastSelected: String): SearchFilterDialog {
            val bundle = Bundle()
            bundle.putParcelableArrayList(GENRES, ArrayList(genres))
            bundle.putString(LAST_SELECTED, lastSelected)
            return SearchFilterDialog().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * This field is not part of the arguments and stays unset until `setListener` is called.
     */
    private lateinit var listener: FilterDialogListener

    /**
     * Clicking a filter reports it and then closes the dialog. If setListener has not been called,
     * as after the dialog is recreated, the click only closes the dialog.
     */
    private val filterAdapter = DialogFilterAdapter { clickedOnFilter ->
        if (::listener.isInitialized) listener.onClick(clickedOnFilter)
        dialog?.dismiss()
    }

    override val applyBlurEffectOnBackground: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // If the arguments or the key are missing, the dialog opens with no filters.
        val genres: List<SearchGenre> = arguments?.getParcelableArrayList(GENRES) ?: emptyList()
        // The filters are sorted by their string id, so ids "9" and "10" come out as "10", "9".
        val defaultFilter: MutableList<EpgFilter> = genres.map { EpgFilter.mapSearchGenreToEpgFilter(it) }.sortedBy { it.id }.toMutableList()
        val lastFilter = arguments?.getString(LAST_SELECTED) ?: ""
        // With a non-empty id, only filters whose id matches exactly become selected. If no id
        // matches, every filter ends up unselected.
        if (lastFilter.isNotEmpty()) {
            defaultFilter.forEach {
                it.selected = it.id == lastFilter
            }
        }
        // The items are loaded before the view exists. `onViewCreated` attaches this same adapter
        // to the list afterwards.
        filterAdapter.setItems(defaultFilter)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogFilters.layoutManager = LinearLayoutManager(context)
        binding.dialogFilters.adapter = filterAdapter
        // This button closes the dialog without reporting any filter.
        binding.dialogFiltersCallbackButton.setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: FilterDialogListener) {
        this.listener = listener
    }

}
