/*
 * Shows the caller's filter adapter as a vertical list, with the screen behind blurred because the
 * base blur flag is overridden to true. The callback button only dismisses.
 */
package com.normevik.dialogs

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.normevik.adapters.CategoryFilterAdapter
import com.normevik.databinding.DialogFilterLayoutBinding

/**
 * The filter categories of a home rail; the caller fills the adapter and sets its click action.
 */
class HomeFilterDialog(
    val filterAdapter: CategoryFilterAdapter
) : BaseDialogFragment<DialogFilterLayoutBinding>(DialogFilterLayoutBinding::inflate) {

    override val applyBlurEffectOnBackground: Boolean
        get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Set on every view creation, because the base clears the binding in onDestroyView and
            // a new one is inflated.
            dialogFilters.layoutManager = LinearLayoutManager(context)
            dialogFilters.adapter = filterAdapter

            dialogFiltersCallbackButton.setOnClickListener { dismiss() }
        }
    }
}
