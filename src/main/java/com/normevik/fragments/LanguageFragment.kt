/*
 * Lists the available languages and switches the app locale when one is picked. A click applies
 * the locale to the activity at once and asks the view model to refresh. When languageSelected
 * then emits, the locale is applied again, the activity's saved state is cleared, and the visible
 * texts are reloaded in the new language. The state observer loads languages while IDLE and drives
 * the loading and error display.
 */
package com.normevik.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.adapters.LanguageAdapter
import com.normevik.databinding.FragmentLanguageBinding
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.core.viewmodels.LanguageFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFragment : FragmentBase<FragmentLanguageBinding>() {

    private val viewModel: LanguageFragmentViewModel by viewModel()
    private val provideLocale: ProvideLocale by inject()
    private lateinit var viewAdapter: LanguageAdapter
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun bindViewModel() {
        binding.appResource = appResource
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showViewDefaultToolbar(R.string.LANGUAGES)
        configureRecycler()
    }

    private fun configureRecycler() {
        viewManager = LinearLayoutManager(context)
        // Picking a row sets the locale at once and then lets the view model react. The later
        // languageSelected emission calls setNewLocale again with the value it carries.
        viewAdapter = LanguageAdapter {
            provideLocale.setNewLocale(requireActivity(), it)
            viewModel.refresh(it)
        }
        binding.languageRecycler.apply {
            // use this setting to improve performance if you know that changes
            // in content do not change the layout size of the RecyclerView
            setHasFixedSize(true)

            // use a linear layout manager
            layoutManager = viewManager

            // specify an viewAdapter
            adapter = viewAdapter

            // Modify background based on enterprise settings
            val hasEnterpriseFocusColor = !ConfigurationProviderInstance.getPreferenceService()
                .getPreference(PreferenceService.FOCUS_COLOR_ENTERPRISE).isNullOrEmpty()
            // Any non-empty enterprise focus color preference, whatever its value, gives the list
            // the translucent grey background. A null or empty value keeps the layout's own
            // background.
            if (hasEnterpriseFocusColor) {
                setBackgroundColor(ContextCompat.getColor(context, R.color.greyOpacity20))
            }
        }


    }

    override fun getResourceLayout(): Int = R.layout.fragment_language

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) { viewState ->
            when (viewState) {
                ViewState.IDLE -> viewModel.getLanguages()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
            }
            // IDLE and ERROR both reach hideLoading, so only LOADING keeps the spinner showing.
            if (viewState !is ViewState.LOADING) {
                hideLoading()
            }
        }
        viewModel.languages.observe(viewLifecycleOwner) { item ->
            if (item != null) {
                viewAdapter.setItems(item.sections.toMutableList())
            }
        }
        viewModel.languageSelected.observe(viewLifecycleOwner) {
            provideLocale.setNewLocale(requireActivity(), it!!)
            (activity as ActivityBase<*>).clearStateInstance()
            // Strings set earlier were resolved under the old locale, so reloadText sets them
            // again.
            reloadText()
        }
    }

    /**
     * Sets again the title and toolbar strings that this fragment fills from code, after the base
     * class has reloaded its own.
     */
    override fun reloadText() {
        super.reloadText()
        binding.titleLanguage.setText(R.string.select_language)
        showViewDefaultToolbar(R.string.LANGUAGES)
    }

    companion object {

        fun newInstance(): LanguageFragment = LanguageFragment()

    }

}
