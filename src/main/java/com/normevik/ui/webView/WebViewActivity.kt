/*
 * Shows a web page in a WebView. initializeView picks where the URL comes from, bindViewModel
 * configures the WebView, and subscribe loads each URL the view model publishes, so the page
 * appears only once the view model emits a value.
 */
package com.normevik.ui.webView

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient

import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.databinding.ActivityWebviewBinding
import com.galnevex.core.viewmodels.webView.WebViewViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the page of the "url" extra; without one, the page the view model loads (the sign-up page).
 */
class WebViewActivity : ActivityBase<ActivityWebviewBinding>() {

    private val viewModel: WebViewViewModel by viewModel()

    companion object {
        // The intent it returns has no url extra, so the activity falls back to the view model's
        // page.
        fun getIntent(context: Context): Intent {
            return Intent(context, WebViewActivity::class.java)
        }
    }

    override fun initializeView() {
        showViewDefaultToolbar("")

        val url = intent?.extras?.getString("url")
        // An empty url extra is treated like a missing one.
        if (url.isNullOrEmpty()) {
            viewModel.loadUrl()
        } else {
            viewModel.setUrl(url)
        }
    }

    override fun bindViewModel() {
        // Links open inside this view, not in a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    override fun loadTexts() {
    }

    override fun subscribe() {
        viewModel.url.observe(this) {
            binding.webView.loadUrl(it)
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.activity_webview
    }
}
