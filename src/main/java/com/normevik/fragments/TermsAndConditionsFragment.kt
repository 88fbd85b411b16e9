/*
 * Shows the terms and conditions in a WebView, driven by a view model's state. Each resume resets
 * the state to IDLE, and the state observer reacts by requesting the terms. It shows a spinner
 * while LOADING and an error message on ERROR, and hides the spinner for every other state. When
 * terms arrive, the first section's title in the device language is rendered as HTML on a
 * transparent background.
 */
package com.normevik.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.normevik.R
import com.normevik.databinding.FragmentTermsAndConditionsBinding
import com.galnevex.core.viewmodels.TermsAndConditionsFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class TermsAndConditionsFragment : FragmentBase<FragmentTermsAndConditionsBinding>() {

    private val viewModel: TermsAndConditionsFragmentViewModel by viewModel()

    override fun getResourceLayout() = R.layout.fragment_terms_and_conditions

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    companion object {
        fun newInstance(): TermsAndConditionsFragment {
            return TermsAndConditionsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showViewDefaultToolbar(R.string.TERMS_AND_CONDITIONS)
        binding.textConditions.settings.javaScriptEnabled = true
        // An empty WebViewClient makes the WebView load navigated links itself instead of passing
        // them to another app.
        binding.textConditions.webViewClient = object : WebViewClient() {}
    }

    override fun onResume() {
        // Moving to IDLE makes the state observer call getTermsAndConditions, so the terms are
        // fetched again on every resume.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.IDLE -> viewModel.getTermsAndConditions()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
            }
            // IDLE also hides the spinner, so a spinner left over from an earlier load is cleared
            // before the new request starts.
            if (it !is ViewState.LOADING) hideLoading()
        }

        viewModel.termsAndConditions.observe(viewLifecycleOwner, { settings ->
            settings?.let {
                // The HTML body is the title of the first section, in the device's language, so
                // the section list must hold at least one entry.
                binding.textConditions.loadDataWithBaseURL(
                    "",
                    settings.sections.toMutableList()[0].title.getCurrentLanguage(Locale.getDefault().language),
                    "text/html",
                    "utf-8",
                    ""
                )
                // A transparent background lets the layout behind the WebView show through around
                // the rendered text.
                binding.textConditions.setBackgroundColor(
                    Color.TRANSPARENT
                )
            }
        })
    }
}
