/*
 * Shows the splash image and background from stored preferences and, when a token arrives in the
 * intent extras, logs in with it. It then runs a chain of view-model observations: the IDLE state
 * resets the cache and loads ratings and languages. The language list sets the app locale if none
 * was chosen and then requests configuration. The configuration result decides, after a one-second
 * delay on a main-thread handler, whether to open main or login. onDestroy clears that handler so
 * pending navigation is dropped with the activity.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.normevik.R
import com.normevik.databinding.ActivitySplashBinding
import com.normevik.managers.RemindersService
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.normevik.platform.visible
import com.galnevex.core.viewmodels.SplashActivityViewModel
import com.galnevex.core.viewmodels.ViewState
import com.galnevex.core.viewmodels.webView.LoginProviderViewModel
import java.util.Locale

class SplashActivity : ActivityBase<ActivitySplashBinding>() {

    private val viewModel: SplashActivityViewModel by viewModel()
    private val loginProviderViewModel by viewModel<LoginProviderViewModel>()
    /**
     * Empty when the activity was started without the TOKEN extra, and an empty value skips the
     * token login in initializeView.
     */
    private val tokenLoginProvider: String by lazy {
        intent.extras?.getString(TOKEN) ?: ""
    }
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    /**
     * Both delayed navigations share this handler, so onDestroy can cancel whichever one is
     * pending.
     */
    private val navigationHandler = Handler(Looper.getMainLooper())

    companion object {
        // Delay in milliseconds between receiving the configuration and leaving the splash screen.
        const val NAVIGATE_TIMEOUT = 1000L
        const val TOKEN = "TOKEN"
        // The token defaults to empty, which this activity treats as no token.
        fun getIntent(context: Context, token: String = ""): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(TOKEN, token)
            return intent
        }
    }

    override fun bindViewModel() {
        binding.apply {
            lifecycleOwner = this@SplashActivity
        }
    }

    override fun loadTexts() {

    }

    override fun initializeView() {  // Aqui es donde se aplica la configuracion del splash
        binding.apply {
            // A null or empty preference leaves the layout's default image in place.
            val splash = preferenceService.getPreference(applicationContext.getString(R.string.splash))
            if (!splash.isNullOrEmpty()) {
                binding.imgSplash.bindImageFromUrl(splash)
            }
            // With skins enabled, updateSkin sets the skin logo on the same image view that the
            // splash URL was just bound to.
            updateSkin()
            val splashBackground = preferenceService.getPreference(applicationContext.getString(R.string.splash_background))
            if (!splashBackground.isNullOrEmpty()) {
                binding.backgroundSplash.bindImageFromUrl(splashBackground)
            }
            binding.backgroundSplash.adjustViewBounds = true
            binding.backgroundSplash.scaleType = ImageView.ScaleType.FIT_XY
        }
        // Token login runs only for the two client variants checked here.
        if (tokenLoginProvider.isNotEmpty()
            && (clientProvider.isGuigoISP() || clientProvider.isGuigo())) {
            loginProviderViewModel.loginFromToken(tokenLoginProvider)

        }
    }

    private fun updateSkin() {
        binding.apply {
            if (clientProvider.useSkin()) {
                imgSplash.setImageResource(skinManager.getLogoSplashIcon())
                imgSplashAux.setImageResource(skinManager.getLogoAuxSplashIcon())
                // The auxiliary image is visible only while no session token is stored.
                imgSplashAux.visible(preferenceService.getPreference(PreferenceService.TOKEN).isNullOrEmpty())
            }
        }
    }

    override fun subscribe() {
        // IDLE starts the load chain and LOADING shows the spinner; this observer ignores any
        // other state.
        viewModel.state.observe(this) {
            if (it == ViewState.IDLE) {
                viewModel.resetCache()
                viewModel.loadRatings()
                viewModel.loadLanguages()

            } else if (it == ViewState.LOADING) {
                showLoading()
            }
        }

        // The locale is set only if the user never picked a language. The device language is kept
        // when the CMS sections list it and no custom language is forced for logged-out users;
        // otherwise English is used. For example, a device set to "fr" that the CMS lacks falls
        // back to "en".
        viewModel.languages.observe(this) {
            val language = Locale.getDefault().language

            val customLanguageAndNotLogged = clientConfigurationProvider.hasCustomLanguage() && !isLogged()

            if (!provideLocale.getHasLanguageSelected(binding.root.context)) {
                if (viewModel.cmsContainLanguage(it.sections, language) && !customLanguageAndNotLogged) {
                    provideLocale.setNewLocale(this, language)
                } else {
                    provideLocale.setNewLocale(this, "en")
                }
            }

            // Configuration is requested only after the languages arrive, so the
            // stateConfigurations observer always fires after this step.
            viewModel.getConfiguration()

        }

        viewModel.stateConfigurations.observe(this) {

                val handler = navigationHandler
            // The parental PIN syncs for a stored session unless guest mode is both reported and
            // enabled.
            if (isLogged() && (!it.guestMode || !clientConfigurationProvider.guestModeEnabled)) {
                viewModel.syncParentalPin()
            }
                // && binds tighter than ||. A logged-in user always goes to main, and a logged-out
                // user does only when guest mode is on in both the response and the client
                // configuration.
                if (it.guestMode && clientConfigurationProvider.guestModeEnabled || isLogged()) {
                    if (clientProvider.hasRemindersEnabled()) {
                        startService(Intent(this, RemindersService::class.java))
                    }
                    handler.postDelayed({
                        navigator.gotToMain()
                        finish()
                    }, NAVIGATE_TIMEOUT)

                } else {
                    handler.postDelayed({
                        navigator.goToLogin(null)
                        finish()
                    }, NAVIGATE_TIMEOUT)
                }

        }
    }

    /**
     * Login state depends only on whether a non-empty token preference exists.
     */
    private fun isLogged() : Boolean {
        return !preferenceService.getPreference(PreferenceService.TOKEN).isNullOrEmpty()
    }

    private fun hasMaxDevices() = preferenceService.getPreference(PreferenceService.MAX_DEVICES_REACHED, false)

    private fun chooseNavigation() {
        // The device-removal screen is shown only when the client checks the device count and the
        // max-devices flag is stored.
        if(clientProvider.hasDeviceCountCheck() && hasMaxDevices()) {
            navigator.goToRemoveDevices()
        } else {
            navigator.goToProfileSelector("", false, true, true)
            finish()
        }
    }


    override fun onDestroy() {
        // Passing null removes every pending callback, so a delayed navigation cannot run after
        // destruction.
        navigationHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getResourceLayout() =
        R.layout.activity_splash
}
