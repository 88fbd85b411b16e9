/*
 * Lists filter categories and opens the chosen one. subscribe turns each asset of the given
 * FilterCategory into a Category and hands the list to the adapter. onViewCreated attaches that
 * adapter to a vertical list. Tapping an item navigates to that category's mosaic view and then
 * closes the dialog.
 */
package com.normevik.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.normevik.adapters.CategoryFilterAdapter
import com.normevik.databinding.DialogFilterLayoutBinding
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.home.categories.FilterCategory

class TVODFilterDialog(
    private val filtersCategory: FilterCategory,
    private val navigator: Navigator
) : BaseDialogFragment<DialogFilterLayoutBinding>(DialogFilterLayoutBinding::inflate) {
    /**
     * Returns true for the blur flag this dialog overrides.
     */
    override val applyBlurEffectOnBackground: Boolean
        get() = true

    /**
     * Navigation is requested first. If the dialog is already gone, the dismiss call does nothing.
     */
    private val filterAdapter = CategoryFilterAdapter { category ->
        navigator.gotToMosaicView(category)
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            dialogFilters.layoutManager = LinearLayoutManager(context)
            dialogFilters.adapter = filterAdapter

            dialogFiltersCallbackButton.setOnClickListener { dismiss() }
        }
    }

    override fun subscribe() {
        // Assets are mapped one by one in their given order, and no assets gives the adapter an
        // empty list.
        val mapFilterCategories: MutableList<Category> = mutableListOf()
        filtersCategory.assets.forEach { iAsset ->
            mapFilterCategories.add(FilterCategory.mapIAssetToFilterCategory(iAsset))
        }
        filterAdapter.setItems(mapFilterCategories)
    }
}
