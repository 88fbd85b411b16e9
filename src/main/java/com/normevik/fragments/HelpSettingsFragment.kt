/*
 * Shows help sections in a vertical list and opens a section's deep link when the section is
 * tapped. onViewCreated sets the toolbar title and builds the RecyclerView. subscribe asks the
 * view model for help elements whenever its state is IDLE, and puts each non-null help options
 * value into the adapter. Both observers are tied to viewLifecycleOwner, so they stop when the
 * view is destroyed.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.HelpAdapter
import com.normevik.databinding.FragmentHelpBinding
import com.galnevex.core.viewmodels.HelpFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpSettingsFragment : FragmentBase<FragmentHelpBinding>() {

    private val viewModel: HelpFragmentViewModel by viewModel()
    private lateinit var viewAdapter: HelpAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    /**
     * Creates the adapter and layout manager and attaches them to the list. viewAdapter is
     * lateinit, so this must run before helpOptions emits, or setItems would reach an
     * uninitialized property.
     */
    private fun configureRecycler() {
        viewManager = LinearLayoutManager(context)
        viewAdapter =
            HelpAdapter { section -> navigator.goToDeepLink(section.value) }
        binding.helpLayout.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? ActivityBase<*>)?.showViewDefaultToolbar(R.string.HELP)
        configureRecycler()
    }

    override fun getResourceLayout(): Int = R.layout.fragment_help

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                ViewState.IDLE -> viewModel.getHelpElements()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
            }
            // Any state other than LOADING hides the spinner, so IDLE and ERROR both clear a
            // spinner shown earlier.
            if (viewState !is ViewState.LOADING) {
                hideLoading()
            }
        }
        // If helpOptions is null, no list observer is registered and the list stays empty.
        viewModel.helpOptions?.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewAdapter.setItems(item.sections.toMutableList())
            }
        }
    }

    companion object {
        fun newInstance() = HelpSettingsFragment()
    }

}
