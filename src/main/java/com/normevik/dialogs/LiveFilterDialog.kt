/*
 * Shows a dialog with a blurred background that lists live filters from LiveFragmentViewModel in a
 * RecyclerView. Tapping a filter makes it the active one on the view model and closes the dialog,
 * and the callback button also closes it.
 */
package com.normevik.dialogs

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.normevik.adapters.DialogFilterAdapter
import com.normevik.databinding.DialogFilterLayoutBinding
import com.galnevex.core.viewmodels.LiveFragmentViewModel

class LiveFilterDialog(
    private val viewModel: LiveFragmentViewModel,
    private val lifecycleOwner: LifecycleOwner
) : BaseDialogFragment<DialogFilterLayoutBinding>(DialogFilterLayoutBinding::inflate) {
    override val applyBlurEffectOnBackground = true

    /**
     * The safe call makes dismiss a no-op when no Dialog is attached.
     */
    private val filterAdapter: DialogFilterAdapter = DialogFilterAdapter { filter ->
        viewModel.setActiveFilter(filter)
        dialog?.dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            dialogFilters.apply {
                layoutManager = LinearLayoutManager(this@LiveFilterDialog.context)
                adapter = filterAdapter
            }
            dialogFiltersCallbackButton.setOnClickListener { dismiss() }
        }
    }

    override fun subscribe() {
        viewModel.getFilter()

        // Observed with the lifecycleOwner passed in the constructor rather than the dialog's own
        // view lifecycle.
        viewModel.filters.observe(lifecycleOwner) { filterList ->
            filterAdapter.items = filterList.toMutableList()
            // Each emission is copied into a new mutable list. If its first entry is not an isAll
            // filter it is dropped, so [A, B] with A.isAll false shows only [B], while a list that
            // starts with an isAll entry is shown whole.
            if (filterAdapter.items.isNotEmpty() && !filterAdapter.items[0].isAll) {
                filterAdapter.items.removeAt(0)
            }
        }
    }
}
