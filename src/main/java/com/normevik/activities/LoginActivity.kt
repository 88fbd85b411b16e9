/*
 * Drives the sign-in screen: two text fields enable a login button, and the button hands the
 * trimmed username and password to LoginActivityViewModel. Observers on that view model's LiveData
 * carry the flow onward from there. A successful Login goes to processLoginSuccess, which stores
 * it in login and builds assetVideoPlayer. The live-info and device-state observers later read
 * both fields, so they rely on that method having run first. The number of products in the
 * response picks the route: none leads to profiles or the main screen, one stores its ids and
 * posts the device, and more opens a product picker.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.normevik.R
import com.normevik.chromecast.ChromecastUtils
import com.normevik.databinding.ActivityLoginBinding
import com.normevik.managers.RemindersService
import com.normevik.notifications.NotificationsInterface
import com.normevik.utils.bindImageFromUrl
import com.galnevex.common.domain.FirebaseEvent
import com.galnevex.common.domain.FirebaseInterface
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.AssetVod
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.login.Login
import com.galnevex.common.domain.login.Product
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.LoginActivityViewModel
import com.galnevex.core.viewmodels.ProfileSelectorFragmentViewModel
import com.galnevex.core.viewmodels.ViewState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : ActivityBase<ActivityLoginBinding>() {

    /**
     * Keys for intent extras; ERROR_MESSAGE is read in initializeView and shown when non-empty.
     */
    companion object {
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
        const val INVALID_TERMINAL_LOGIN = "INVALID_TERMINAL_LOGIN"
        /**
         * Builds a launch intent that on its own carries no extras, so no error message is shown
         * and processLoginSuccess finds no url or id.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

    private val viewModel: LoginActivityViewModel by viewModel()


    private val profilesSelectorViewModel: ProfileSelectorFragmentViewModel by viewModel()

    private val firebase: FirebaseInterface by inject()
    /**
     * Trimmed user name captured on each login tap; goToValidateAccount passes it on to sign-up.
     */
    private var username: String? = null
    /**
     * Assigned only in processLoginSuccess; the live-info and device-state observers read it, and
     * reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var assetVideoPlayer: IAsset
    /**
     * Holds the last successful Login response, assigned in processLoginSuccess before getLiveInfo
     * is requested, so the live-info observer can read its products.
     */
    private lateinit var login: Login
    private val loginPrefix = ""


    private val notifications: NotificationsInterface by inject()

    /**
     * Password watcher: every edit resets the red error styling via setInputColor and re-evaluates
     * whether the login button may be enabled.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            setInputColor()
            checkFieldsForEmptyValues()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }


    /**
     * User watcher: does the same as the password watcher, but also forces the field to begin with
     * loginPrefix.
     */
    private val mUserTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            setInputColor()

            // When an edit removes the prefix, the text is replaced by the bare prefix and the
            // cursor is moved to its end so typing continues after it. The setText call runs this
            // watcher again, which then finds the prefix present and stops.
            if (!editable.toString().startsWith(loginPrefix)) {
                binding.etUser.setText(loginPrefix)
                Selection.setSelection(binding.etUser.getText() as Spannable, binding.etUser.getText().length)
            }

            checkFieldsForEmptyValues()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun getResourceLayout(): Int =
        R.layout.activity_login

    /**
     * Sets up in order: listeners, logo and styles first, then the button state from the current
     * field contents, then any error text passed in the launching intent.
     */
    override fun initializeView() {
        configureClickListeners()
        setToolbarLogo()
        applyStyles()

        // Disables the login button while either field is empty; on a fresh screen both are empty,
        // so the button starts disabled.
        checkFieldsForEmptyValues()

        val extras = intent.extras
        val errorMessage = extras?.getString(ERROR_MESSAGE)
        if (!errorMessage.isNullOrEmpty()) {
            showErrorMessage(errorMessage)
        }

        // Only clients flagged with notifications ask for the permission at startup.
        if (clientProvider.hasNotifications()) {
            askForNotificationsPermission()
        }
    }


    private fun configureClickListeners() {
        binding.btLogin.setOnClickListener {
            // Disabled so repeated taps cannot send a second request; setUIErrorState or any edit
            // through checkFieldsForEmptyValues enables it again.
            binding.btLogin.isEnabled = false
            // The username is trimmed here, but the password is sent exactly as typed.
            username = binding.etUser.text.toString().trim()
            viewModel.doLogin(username ?: "", binding.etPassword.text.toString())
            hideKeyboard()
        }

        binding.btSignUp.setOnClickListener {
            navigator.goToSignUp()
        }

        binding.tvLoginForgot.setOnClickListener {
            // Dynamic-content clients go straight to the reminder screen; others go through
            // remember, which may open a web link instead.
            if (clientProvider.isAppManagerDynamicContent()) navigator.goToRememberPassword() else remember()
        }

        binding.btRegister.setOnClickListener { register() }

        binding.etUser.addTextChangedListener(mUserTextWatcher)
        // On gaining focus, the field is reset to the prefix if its text no longer begins with it.
        binding.etUser.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!binding.etUser.text.startsWith(loginPrefix) &&
                    hasFocus) {
                binding.etUser.setText(loginPrefix)
            }
        }

        binding.etPassword.addTextChangedListener(mTextWatcher)

        binding.accessISP.setOnClickListener(View.OnClickListener {
            navigator.goToLoginProvider(clientProvider.loginISPUrl())
        }
        )
    }

    /**
     * Styling depends on client flags: the ISP access button, the sign-up button and the centred
     * welcome text are each shown or changed only when clientProvider reports the matching
     * feature.
     */
    private fun applyStyles() {
        styles.applyButtonStyle(binding.btLogin)
        styles.applyButtonTransparentStyle(binding.btRegister)
        styles.applyRegisterStyle(binding.constraintAreYouNew)
        binding.etUser.background = styles.backgroundInputStyle()
        binding.etUser.setTextColor(appResource.getColor(getString(styles.getTextColorEditText())))
        binding.etPasswordLayout.background = styles.backgroundInputStyle()
        // The password field is made transparent so the styled background of its surrounding
        // layout shows through.
        binding.etPassword.background = ColorDrawable(Color.TRANSPARENT)
        binding.etPassword.setTextColor(appResource.getColor(getString(styles.getTextColorEditText())))
        // An empty new-user question is hidden rather than left as blank space.
        if (binding.tvQuestionNewUser.text.isEmpty()) {
            binding.tvQuestionNewUser.visibility = View.GONE
        }

        if(clientProvider.isGuigo()){
            binding.accessISP.visibility = View.VISIBLE
        }

        if (clientProvider.isAppManagerDynamicContent()) {
            binding.btSignUp.visibility = View.VISIBLE
            styles.applySignUpStyle(binding.btSignUp)
            binding.tvWelcomeDescription.visibility = View.GONE
        }

        if(clientProvider.hasCustomSignUp()){
            binding.tvWelcome.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tvWelcome.gravity = Gravity.CENTER
        }
    }

    /**
     * Loads the toolbar logo from the URL that appResource returns for the toolbar key, and skips
     * the load when that URL is null or empty.
     */
    private fun setToolbarLogo() {
        applicationContext?.apply {
            val urlLogo = appResource.getImage(getString(R.string.toolbar))
            if (!urlLogo.isNullOrEmpty())
                binding.toolbar.imageToolbar.toolbarLogo.bindImageFromUrl(urlLogo)
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun subscribe() {
        // ERROR and LOADING toggle the spinner; the trailing check below also hides it for IDLE
        // and any other state, so only LOADING leaves it visible.
        viewModel.state.observe(this) {
            when (it) {
                is ViewState.IDLE -> {
                }
                is ViewState.ERROR -> {
                    hideLoading()
                }
                is ViewState.LOADING -> {
                    showLoading()
                }
                else -> {
                }
            }
            if (it !is ViewState.LOADING) hideLoading()
        }

        // Checks run top to bottom and the first match wins. A response matching none of them
        // changes nothing on screen and leaves the login button disabled from the tap until the
        // user edits a field.
        viewModel.stateLogin.observe(this) {
            when {
                viewModel.isLoginResponseWithSuccess(it) -> {
                    // The household type request is issued before the success flow starts routing.
                    viewModel.getHouseholdType()
                    processLoginSuccess(it)
                }
                viewModel.isLoginResponseWithErrorBouquet(it) -> {
                    setUIErrorState(R.string.subscription_error)
                }
                viewModel.isLoginResponseWithErrorHouseholdDisabled(it) -> {
                    setUIErrorState(R.string.household_disabled_error)
                }

                viewModel.isLoginResponseWithErrorHouseholdInactive(it) -> {
                    setUIErrorState(R.string.household_inactive_error)
                }

                // A suspended household reuses the inactive-household message.
                viewModel.isHouseHoldSuspended(it) -> {
                    setUIErrorState(R.string.household_inactive_error)
                }

                viewModel.isMaxTerminalsPerHouseHold(it) -> {
                    setUIErrorState(R.string.max_terminals_exceeded)
                }
                viewModel.isLoginInvalidCredentials(it) -> {
                    setUIErrorState(R.string.user_error)
                }
            }
        }

        // Registered only when the client does not jump to profile creation; it receives the
        // profiles that processLoginSuccess requests for clients that use profiles.
        if (!clientProvider.hasJumpToCreateProfile()) {
            profilesSelectorViewModel.profiles.observe(this) { profiles ->
                if (profiles.isEmpty()) {
                    showErrorMessage(getString(R.string.process_error))
                } else {
                    // The first profile in the list becomes the active one, and reminders start as
                    // a service if enabled. The login screen then finishes so it leaves the back
                    // stack.
                    profilesSelectorViewModel.setProfileId(profiles.first())
                    if (clientProvider.hasRemindersEnabled()) startService(Intent(this, RemindersService::class.java))
                    navigator.gotToMain()
                    finish()
                }
            }
        }

        // Settings arrive after getSettingsList is called in the single-product path.
        viewModel.settings.observe(this) {setting ->
            val originalId = setting.favoritesList?.originalId ?: ""


            // Only the settings token is stored here; the three null ids leave any saved product
            // values untouched, and a missing favorites list stores an empty token.
            savePreferences(null, null, null,originalId)


            // The parental rating comes from the "selected_rating" preference; with no preferences
            // list or no such entry it falls back to "12".
            val preferenceValue = setting.preferences?.let {
                it.firstOrNull { preference -> preference.preferenceId == "selected_rating" }?.preferenceValue
                        ?: "12"
            } ?: "12"
            preferenceService.savePreference(PreferenceService.PARENTAL_RATING, preferenceValue)
        }

        // Fires after getLiveInfo for a deep-linked asset; a non-empty uri on the returned asset
        // marks it as coming from a notification.
        viewModel.stateLiveInfo.observe(this, EventObserver {
            val fromNotification = it.uri.isNotEmpty()
            if (fromNotification) {
                // With no products the returned asset plays directly, live or on demand by its
                // type; any type other than "VOD" or "LIVE" does nothing.
                when (checkProducts(login.products)) {
                    0 -> {
                        if (it.type == "VOD") {
                            navigator.goToVideo(it, false, false)
                        } else if (it.type == "LIVE") {
                            navigator.goToVideo(it, true, false)
                        }
                    }

                    1 -> {
                        // With one product the uri is copied onto assetVideoPlayer so the
                        // device-state observer can play it after the device post.
                        assetVideoPlayer.uri = it.uri
                        val idProduct = login.products?.get(0)?.idProduct
                        val idAccount = login.products?.get(0)?.idAccount
                        val identifier = login.products?.get(0)?.identifier
                        savePreferences(idProduct, idAccount, identifier, null)
                        viewModel.postDevicesBran()
                    }
                    else -> {
                        // With two or more products, the picker receives the product list together
                        // with the asset.
                        login.products?.let { it1 -> navigator.goToProducts(it1, it) }
                    }
                }
            } else {
                when (checkProducts(login.products)) {
                    0 -> {
                        navigator.gotToMain()
                    }

                    1 -> {
                        // Clearing the uri makes the device-state observer open the main screen
                        // instead of a player.
                        assetVideoPlayer.uri = ""
                        val idProduct = login.products?.get(0)?.idProduct
                        val idAccount = login.products?.get(0)?.idAccount
                        val identifier = login.products?.get(0)?.identifier
                        savePreferences(idProduct, idAccount, identifier, null)
                        viewModel.postDevicesBran()
                    }
                    else -> {
                        login.products?.let { it1 -> navigator.goToProducts(it1, null) }
                    }
                }
            }
        })

        // Receives the result code of postDevicesBran. On "0" the stored asset plays if it has a
        // uri, and otherwise the main screen opens. On "authentication_1141" the code goes to the
        // device-removal screen, and other codes or null do nothing.
        viewModel.getStateDevices().observe(this) {
            it?.apply {
                if (this == "0") {
                    if (assetVideoPlayer.uri.isNotEmpty()) {
                        if (assetVideoPlayer.type == "VOD") {
                            navigator.goToVideo(assetVideoPlayer, false, false)
                        } else if (assetVideoPlayer.type == "LIVE") {
                            navigator.goToVideo(assetVideoPlayer, true, false)
                        }
                    } else {
                        navigator.gotToMain()
                    }
                } else if (this == "authentication_1141") {
                    navigator.goToRemoveDevices(this)
                }
            }
        }

    }


    /**
     * Opens sign-up with the username from the last login tap, or null if no tap has happened yet.
     */
    fun goToValidateAccount() {
        navigator.goToSignUp(username)
    }

    /**
     * Shows the message for the given string resource, re-enables the login button and turns both
     * inputs red; the next edit restores normal colours via setInputColor.
     */
    fun setUIErrorState(errorMessage: Int) {
        showErrorMessage(getString(errorMessage))
        binding.btLogin.isEnabled = true
        setErrorColor()
    }


    /**
     * Routes a successful login. A deep link in the intent extras, with both "url" and "id"
     * non-empty, leads to getLiveInfo and the live-info observer; otherwise the product count
     * picks the next screen.
     */
    private fun processLoginSuccess(loginResponse: Login) {

        // FCM token registration runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {

            notifications.registerFCMToken()
        }


        val extras: Bundle? = this.intent.extras
        val type = extras?.getString("type")
        // Only a "type" extra equal to "VOD" builds an AssetVod; a missing or other type builds an
        // AssetLive.
        assetVideoPlayer = if (type == "VOD") {
            AssetVod()
        } else {
            AssetLive()
        }

        firebase.sendHouseholdAndApp(FirebaseEvent.LOGIN)
        var url: String? = ""
        var postId: String? = ""
        if (extras != null) {
            url = extras.getString("url")
            postId = extras.getString("id")
            // When extras exist without a "type" entry, the asset type defaults to "LIVE";
            // Bundle.getInt returns 0 for a missing "prLevel".
            assetVideoPlayer.type = extras.getString("type") ?: "LIVE"
            assetVideoPlayer.setLevel(extras.getInt("prLevel"))
        }

        // Stored before getLiveInfo so the live-info observer can read the products.
        login = loginResponse
        if (!url.isNullOrEmpty() && !postId.isNullOrEmpty()) {
            assetVideoPlayer.uri = url
            assetVideoPlayer.idAsset = postId
            viewModel.getLiveInfo(assetVideoPlayer)

            // When ChromecastUtils.getSession() returns non-null, the activity finishes right
            // after requesting the live info.
            if (ChromecastUtils.getSession() != null)
                finish()

        } else {
            // For example, null or empty products give 0, one product gives 1, and three give 3,
            // which falls into the else branch.
            when (checkProducts(loginResponse.products)) {
                0 -> {
                    if (clientProvider.useProfile()) profilesSelectorViewModel.getProfiles()
                    else navigator.gotToMain()
                }

                // Stores the first product's ids, then requests settings and posts the device;
                // their results arrive in the settings and device-state observers.
                1 -> {
                    val idProduct = loginResponse.products?.get(0)?.idProduct
                    val idAccount = loginResponse.products?.get(0)?.idAccount
                    val identifier = loginResponse.products?.get(0)?.identifier
                    savePreferences(idProduct, idAccount, identifier, null)
                    viewModel.getSettingsList()
                    viewModel.postDevicesBran()
                }

                else -> {
                    login.products?.let { it1 -> navigator.goToProducts(it1, null) }
                }
            }
        }
    }

    /**
     * Writes only the non-null arguments, so callers pass null to keep a stored value unchanged.
     */
    private fun savePreferences(
        idProduct: String?,
        idAccount: String?,
        identifier: String?,
        settingsToken: String?
    ) {
        if (idProduct != null) {
            preferenceService.savePreference(PreferenceService.IDPRODUCT, idProduct)
        }
        if (idAccount != null) {
            preferenceService.savePreference(PreferenceService.IDACCOUNT, idAccount)
        }
        if (identifier != null) {
            preferenceService.savePreference(PreferenceService.IDENTIFIER, identifier)
        }
        if(settingsToken!= null){
            preferenceService.savePreference(PreferenceService.SETTINGS_TOKEN, settingsToken)
        }
    }

    /**
     * Maps null and an empty list both to 0; otherwise returns the list size.
     */
    private fun checkProducts(products: List<Product>?): Int =
            if (products.isNullOrEmpty()) 0 else products.size

    /**
     * Error look: red hint and text, KO backgrounds, and the error tint on the password toggle
     * icon.
     */
    protected fun setErrorColor() {
        val red = appResource.getColor(getString(R.string.red))
        binding.etUser.setHintTextColor(red)
        binding.etPassword.setHintTextColor(red)
        binding.etUser.setTextColor(red)
        binding.etPassword.setTextColor(red)
        binding.etUser.background = styles.backgroundKOInputStyle()
        binding.etPassword.background = styles.backgroundKOInputStyle()
        binding.etPasswordLayout.setEndIconTintList(
                ContextCompat.getColorStateList(this, R.color.selector_toggle_password_error_color))
    }

    /**
     * Reverses setErrorColor with the styled text colour, grey hints and the normal backgrounds;
     * both text watchers call it on every edit.
     */
    protected fun setInputColor() {
        binding.etUser.setTextColor(appResource.getColor(getString(styles.getTextColorEditText())))
        binding.etPassword.setTextColor(appResource.getColor(getString(styles.getTextColorEditText())))
        val color = appResource.getColor(getString(R.string.grey))
        binding.etUser.setHintTextColor(color)
        binding.etPassword.setHintTextColor(color)
        binding.etUser.background = styles.backgroundInputStyle()
        binding.etPassword.background = styles.backgroundInputStyle()
        binding.etPasswordLayout.setEndIconTintList(
                ContextCompat.getColorStateList(this, R.color.selector_toggle_password_color))

    }

    private fun register() {
        navigator.goToWebView(clientProvider.registerLink)
    }

    /**
     * Prefers the client's forgotten-password web link and falls back to the in-app reminder
     * screen when that link is null or empty.
     */
    private fun remember() {
        val forgottenPassLink = clientProvider.forgottenPassLink
        if (!forgottenPassLink.isNullOrEmpty()) {
            navigator.goToWebView(forgottenPassLink)
        } else {
            navigator.goToRememberPassword()
        }
    }

    /**
     * Observes the profiles and opens the profile selector; the last flag passed is true only when
     * the list is non-empty.
     */
    private fun checkProfilesAndNavigate() {
        profilesSelectorViewModel.profiles.observe(this) { profiles ->
            if (profiles.isEmpty()) {
                navigator.goToProfileSelector("", false, true, false)
            } else {
                navigator.goToProfileSelector("", false, true, true)
            }
        }
    }

    override fun loadTexts() {
    }

    /**
     * The button is enabled only when both fields hold text. The user field is not trimmed here,
     * so a username of spaces enables it even though the login then sends an empty trimmed name.
     */
    protected fun checkFieldsForEmptyValues() {
        val u = binding.etUser.text.toString()
        val p = binding.etPassword.text.toString()
        binding.btLogin.isEnabled = u.isNotEmpty() && p.isNotEmpty()
    }

}
