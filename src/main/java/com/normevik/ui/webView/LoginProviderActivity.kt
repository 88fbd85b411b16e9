/*
 * Shows a web page in a WebView and checks its cookies on each resource request to hand off a
 * login. The page URL comes from a "url" intent extra or from the view model, and is loaded when
 * the view model's url LiveData emits. If the cookie string for clientProvider.ISPUrl() carries
 * android_app_id, all cookies are cleared. Depending on whether that id equals APP_ID and on the
 * clientProvider checks, it then logs in through the view model, restarts at SplashActivity with
 * the token, launches the named app with the token, or opens that app's store page. A true value
 * on the view model's cookie LiveData then goes to main and closes this screen.
 */
package com.normevik.ui.webView

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.SplashActivity
import com.normevik.databinding.ActivityLoginProviderBinding
import com.galnevex.core.viewmodels.webView.LoginProviderViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.HashMap

class LoginProviderActivity : ActivityBase<ActivityLoginProviderBinding>() {

    private val viewModel: LoginProviderViewModel by viewModel()

    companion object {
        // The intent has no extras, so initializeView falls back to viewModel.loadUrl().
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginProviderActivity::class.java)
        }

        private const val COOKIE_ANDROID_APP_ID: String = "android_app_id"
        private const val COOKIE_TOKEN: String = "token"
        private const val APP_ID: String = "app.gtd.mobile"
    }

    override fun initializeView() {
        showViewDefaultToolbar("")

        // A missing or empty "url" extra lets the view model pick the URL; a non-empty one is
        // passed on as is.
        if (intent?.extras?.getString("url").isNullOrEmpty()) {
            viewModel.loadUrl()
        } else {
            val url: String = intent.extras?.getString("url")!!
            viewModel.setUrl(url)
        }
    }

    override fun bindViewModel() {
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                // The base WebViewClient returns null, so the WebView loads the resource itself.
                // Every path below returns this same value unchanged.
                val result = super.shouldInterceptRequest(view, request)
                val cm = CookieManager.getInstance()
                // No cookies for this URL means there is nothing to hand off.
                val cookieString: String = cm.getCookie(clientProvider.ISPUrl()) ?: return result

                val finalCookies = getCookies(cookieString)

                val androidAppId: String? = finalCookies.get(COOKIE_ANDROID_APP_ID)

                // All cookies are removed before any branch runs, so later requests do not find
                // the same android_app_id and repeat the hand-off.
                if (androidAppId != null) {
                    cm.removeAllCookie()

                    if (APP_ID == androidAppId && clientProvider.isGuigoISP()) {
                        // The token may be null here when the page set no token cookie.
                        viewModel.loginFromToken(finalCookies.get(COOKIE_TOKEN))
                        return result
                    }

                    if (APP_ID == androidAppId && clientProvider.isGuigo()) {
                        // Android app ID is this app ID, log in
                        val context = this@LoginProviderActivity.applicationContext
                        val intent = SplashActivity.getIntent(
                            context.applicationContext,
                            finalCookies.get(COOKIE_TOKEN) ?: ""
                        )
                        // NEW_TASK is needed when starting from the application context, and
                        // CLEAR_TASK drops the existing task so the splash screen starts a fresh
                        // stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                        return result
                    }

                    // Get launch intent
                    val launchIntent =
                        this@LoginProviderActivity.packageManager.getLaunchIntentForPackage(
                            androidAppId
                        )

                    // A null launch intent means the package is not installed or has no launcher
                    // activity. A matching APP_ID for which neither clientProvider check holds
                    // also ends up here.
                    if (launchIntent != null) {
                        // The app is installed, open it
                        launchIntent.putExtra("TOKEN", finalCookies.get(COOKIE_TOKEN) ?: "")
                        // The token goes under "TOKEN", or "" if the cookie was absent.
                        startActivity(launchIntent)
                        finish()
                    } else {
                        // The app is not installed
                        try {
                            // The market scheme needs a store app; without one, startActivity
                            // throws ActivityNotFoundException and the https store page is opened
                            // instead.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$androidAppId")
                                )
                            )
                            finish()
                        } catch (anfe: ActivityNotFoundException) {
                            // Google play is not installed
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$androidAppId")
                                )
                            )
                            finish()
                        }
                    }
                }

                return result
            }
        }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.isFocusable = true
        binding.webView.isFocusableInTouchMode = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    }

    /**
     * Splits "name=value" pairs on ';' and then on the first '='. For example, "a=1; token=x=y;
     * flag" gives a→"1" and token→"x=y", and skips flag because it has no '='. Spaces are stripped
     * from keys only, and a repeated key keeps its last value.
     */
    private fun getCookies(cookiesString: String): HashMap<String, String> {
        val cookies = HashMap<String, String>()
        if (cookiesString.isNotEmpty()) {
            val cookiesArr = cookiesString.split(";")
            for (c: String in cookiesArr) {
                val cookiesKeyValueStr = c.split("=", limit = 2)
                val key = cookiesKeyValueStr.getOrNull(0)
                val value = cookiesKeyValueStr.getOrNull(1)
                if (key != null && value != null) {
                    cookies[key.replace(" ", "")] = value
                }
            }
        }
        return cookies
    }

    override fun loadTexts() {
    }

    override fun subscribe() {
        viewModel.url.observe(this) {
            binding.webView.loadUrl(it)
        }

        viewModel.cookie.observe(this) {
            // A null value counts as false.
            if (it != null && it) {
                navigator.gotToMain()
                finish()
            }
        }
    }

    override fun getResourceLayout(): Int {
        return R.layout.activity_login_provider
    }
}
