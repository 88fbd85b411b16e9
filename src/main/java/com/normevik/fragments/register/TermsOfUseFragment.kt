/*
 * Shows the privacy policy during registration in a WebView under a custom toolbar whose back
 * button goes to the hosting RegisterActivity. The WebView starts hidden. subscribe requests the
 * terms of use from the register view model and observes the result. It picks the section whose
 * value matches the configured privacy policy value, or the top-level title when none matches. The
 * language comes from ProvideLocale, or the device default when that gives null. Once loaded HTML
 * finishes rendering, the WebView is revealed.
 */
package com.normevik.fragments.register

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.normevik.R
import com.normevik.activities.RegisterActivity
import com.normevik.databinding.FragmentTermsOfUseBinding
import com.normevik.fragments.FragmentBase
import com.normevik.platform.visible
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.core.viewmodels.RegisterViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class TermsOfUseFragment : FragmentBase<FragmentTermsOfUseBinding>() {

    private val viewModel: RegisterViewModel by viewModel()
    private val provideLocale: ProvideLocale by inject()

    override fun getResourceLayout() = R.layout.fragment_terms_of_use

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires this fragment to be hosted by RegisterActivity, or a
        // ClassCastException is thrown on click.
        binding.toolbarLayout.tbBackButton.setOnClickListener { (activity as RegisterActivity).onBackPressed() }

        binding.toolbarLayout.tbLogo.visible(false)

        binding.toolbarLayout.tbTitle.text = resources.getString(R.string.privacy_policy).uppercase()
        binding.toolbarLayout.tbTitle.visible(true)

        // The WebView stays hidden until onPageFinished below makes it visible.
        binding.webView.visibility = View.GONE
    }

    override fun subscribe() {
        // The request is issued before observing, and the LiveData delivers the result to the
        // observer registered next.
        viewModel.getRegisterTermsOfUse()
        val termsOfUse = viewModel.termsOfUse

        termsOfUse.observe(this, { settings ->
            // Falls back to the settings title when no privacy policy section matches
            val html = settings.sections.firstOrNull { sectionSettings ->
                sectionSettings.value == clientConfigurationProvider.privacyPolicyValue
            }?.title?.getCurrentLanguage(
                provideLocale.getLanguage(requireContext()) ?: Locale.getDefault().language
            ) ?: settings.title.getCurrentLanguage(
                provideLocale.getLanguage(requireContext()) ?: Locale.getDefault().language
            )

            // The HTML is loaded with an about:blank base URL and no history URL.
            binding.webView.loadDataWithBaseURL(
                "about:blank",
                html,
                "text/html",
                "utf-8",
                null
            )

            binding.webView.settings.javaScriptEnabled = true
            // The client is replaced on each emission, and its onPageFinished reveals the WebView
            // hidden in onViewCreated.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.webView.visibility = View.VISIBLE
                }
            }
        })
    }
}
