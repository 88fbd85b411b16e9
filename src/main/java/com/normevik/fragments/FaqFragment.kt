/*
 * Loads the FAQ through the view model's state. onResume resets the state to IDLE, and the state
 * observer answers IDLE by calling getFaq. When faq arrives, every section's text for the device
 * language is joined into one HTML string and loaded into the web view. LOADING shows the spinner,
 * ERROR shows a message, and any other state hides the spinner.
 */
package com.normevik.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.normevik.R
import com.normevik.databinding.FragmentFaqBinding
import com.galnevex.core.viewmodels.FaqFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * FAQ screen: the FAQ sections' texts, HTML in the device language, one after the other in a web
 * view.
 */
class FaqFragment : FragmentBase<FragmentFaqBinding>() {

    private val viewModel: FaqFragmentViewModel by viewModel()

    override fun getResourceLayout() = R.layout.fragment_faq

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showViewDefaultToolbar(R.string.FAQ)
        // A plain WebViewClient keeps link loads inside this web view rather than handing them to
        // another app.
        binding.textFaq.webViewClient = object : WebViewClient() {}
    }

    override fun onResume() {
        // IDLE makes the state observer fetch the FAQ again.
        viewModel.refreshState(ViewState.IDLE)
        super.onResume()
    }

    override fun subscribe() {
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                ViewState.IDLE -> viewModel.getFaq()
                ViewState.ERROR -> showErrorMessage(R.string.process_error)
                ViewState.LOADING -> showLoading()
                else -> {}
            }
            // Runs after the when, so IDLE and ERROR also hide the spinner; only LOADING keeps it.
            if (it !is ViewState.LOADING) hideLoading()
        }

        viewModel.faq.observe(viewLifecycleOwner) { settings ->
            val language = Locale.getDefault().language
            // The base URL and history URL are empty, and the sections are joined with no
            // separator between them.
            binding.textFaq.loadDataWithBaseURL(
                "",
                settings.sections.joinToString("") { it.title.getCurrentLanguage(language) },
                "text/html",
                "utf-8",
                ""
            )
            // Transparent so the fragment's own background shows through the page.
            binding.textFaq.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
