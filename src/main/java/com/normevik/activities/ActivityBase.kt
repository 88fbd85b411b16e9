/*
 * Base class for the app's data-binding activities. onCreate puts the layout into binding, then
 * calls the subclass hooks in a fixed order (onCreatedActivity, bindViewModel, initializeView,
 * subscribe, loadTexts), with background, top-bar and locale setup placed between them. While an
 * activity is resumed, a local broadcast receiver turns error, login, profile, message and
 * reminder intents into snackbars, dialogs or navigation. Most user messages pass through one
 * switch: when clientProvider.useErrorSnackbarOnTop() is true they go to a CustomSnackBar pinned
 * to the top of the content view, otherwise to a standard Snackbar or a custom Toast. It also
 * manages the cast menu item, an optional network-status observer and a process-wide
 * uncaught-exception handler.
 */
package com.normevik.activities

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.normevik.R
import com.normevik.StylesUtils
import com.normevik.chromecast.CastToDeviceDialog
import com.normevik.chromecast.ChromecastUtils
import com.galnevex.core.connection.NetworkStatusHelper
import com.normevik.dialogs.ReminderDialog
import com.normevik.skin.UISkinMobileManager
import com.normevik.utils.LocalBroadcastComponent
import com.normevik.utils.ReminderParser
import com.normevik.widgets.CustomSnackBar
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ErrorHelperProvider
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.ProvideLocale
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.exceptions.OfflineException
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import com.galnevex.common.domain.setMaxLines
import com.galnevex.common.domain.styles.AppResource
import com.galnevex.core.connection.NetworkStatus
import com.galnevex.core.event.observeEvent
import com.galnevex.core.viewmodels.EpgViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.net.SocketException
import java.util.concurrent.TimeUnit

/**
 * T is the generated binding type of the layout id that getResourceLayout() returns. Subclasses
 * supply the abstract hooks, and onCreate calls them once each.
 */
abstract class ActivityBase<T : ViewDataBinding> : AppCompatActivity() {
    /**
     * Koin resolves the Navigator lazily on first use and passes this activity as a definition
     * parameter, so each activity gets a navigator bound to itself.
     */
    val navigator by inject<Navigator> { parametersOf(this) }
    val preferenceService by inject<PreferenceService>()

    /**
     * Scoped to this activity through Koin. Only the reminder dialog's action uses it, to fetch
     * live info for the reminded program.
     */
    private val epgViewModel: EpgViewModel by viewModel()
    /**
     * Holds the reminder dialog currently shown, if any. A new reminder dismisses it before
     * replacing it.
     */
    private var reminderDialog: Dialog? = null

    val styles: StylesUtils by inject()
    val provideLocale: ProvideLocale by inject()
    val appResource: AppResource by inject()
    val errorHelperProvider: ErrorHelperProvider by inject()
    val clientProvider: ClientConfigurationProvider by inject()
    val skinManager : UISkinMobileManager by inject()
    private val internetResolverInterface: InternetResolverInterface by inject()
    /**
     * Created lazily. It is built either when onCreate observes it, which happens only if
     * clientProvider.hasNoWifiScreen() is true, or on the first checkForConnection() call.
     */
    private val connectionLiveData: NetworkStatusHelper by lazy {
        NetworkStatusHelper(internetResolverInterface, this)
    }
    /**
     * Assigned in onCreate before any hook runs. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T
    /**
     * Never assigned in this class. showCastButtons changes its visibility together with
     * fakeCastButton's.
     */
    var castButton: MenuItem? = null
    /**
     * Filled by setChromecastButton from the toolbar menu item fake_media_route_menu_item. It
     * stays null until the options menu or changeTopBar has run with chromecast enabled.
     */
    private var fakeCastButton: MenuItem? = null

    /**
     * Subclasses may set this. clearStateInstance runs it, and does nothing while it is null.
     */
    protected var clearState: (() -> Unit)? = null

    /**
     * The cause is checked only one level deep. An OfflineException or SocketException wrapped
     * twice is not matched and shows no message. Any other error goes on to the handler that was
     * in place before the first activity installed this one.
     */
    private var uncaughtException : ((Thread, Throwable) -> Unit)? = { thread, e ->
        if (e is OfflineException || e.cause is OfflineException || e is SocketException || e.cause is SocketException) {
            // Matching errors are not passed to the earlier handler. The message goes through
            // showErrorMessage, so it uses the same snackbar choice as any other error.
            showErrorMessage(R.string.no_connection_desc_title)
        } else {
            defaultUncaughtExceptionHandler?.uncaughtException(thread, e)
        }
    }

    /**
     * First hook. It runs right after the binding exists and before bindViewModel, so
     * savedInstanceState can be read here before any view setup.
     */
    open fun onCreatedActivity(savedInstanceState: Bundle?) = Unit
    protected abstract fun bindViewModel()
    protected abstract fun subscribe()
    protected abstract fun initializeView()
    /**
     * Called after provideLocale.setLocale, so texts loaded here use the chosen locale.
     * onConfigurationChanged resets the locale but does not call this hook again.
     */
    abstract fun loadTexts()
    protected abstract fun getResourceLayout(): Int //Ex : R.layout.video_details_fragment
    /**
     * Called only when clientProvider.hasNoWifiScreen() is true: true on NetworkStatus.Available,
     * false on NetworkStatus.Unavailable.
     */
    open fun isInternetAvailable(isAvailable: Boolean) = Unit

    fun clearStateInstance(){
        clearState?.invoke()
    }

    /**
     * The name is kept in a private object with one instance per process. Every activity therefore
     * reads and writes the same value, and it is "" until the first update.
     */
    fun updateLastClosedActivity(activityName: String) {
        ClosedActivityName.lastClosedActivity = activityName
    }
    fun getLastClosedActivity(): String =  ClosedActivityName.lastClosedActivity

    private object ClosedActivityName {
        var lastClosedActivity: String = ""
    }

    /**
     * The order matters. The binding must exist before the hooks touch views, and loadTexts must
     * follow setLocale. The exception handler is installed last, by each activity that is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getResourceLayout())

        onCreatedActivity(savedInstanceState)
        bindViewModel()
        initializeView()
        // Runs after initializeView, so the styled background wins over whatever the subclass set
        // on the window.
        styles.applyBackgroundActivity(window)
        subscribe()
        setTopBar()
        provideLocale.setLocale(this)
        loadTexts()
        // The observer is tied to this activity's lifecycle, so status changes stop arriving once
        // it is destroyed.
        if (clientProvider.hasNoWifiScreen()){
            connectionLiveData.observe(this) { status ->
                when(status){
                    NetworkStatus.Available -> {
                        isInternetAvailable(true)
                    }
                    NetworkStatus.Unavailable -> {
                        isInternetAvailable(false)
                    }
                }
            }
        }
        // On first creation fakeCastButton is normally still null, because the options menu is
        // built later, so this call changes nothing then. The call in onResume updates the icon
        // once the button exists.
        checkIconCastStatus()
        // Thread.setDefaultUncaughtExceptionHandler is process-wide. Each activity's onCreate
        // replaces the handler, so errors are reported through the most recently created activity.
        handleConnectionExceptions()
    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered in onResume and removed in onPause. Only the activity in the
        // foreground reacts to the broadcasts.
        registerBroadcast()
        checkIconCastStatus()
    }

    override fun onPause() {
        super.onPause()
        unRegisterBroadcast()
    }

    /**
     * Works only when the layout contains toolbar_back_button; the back button and the toolbar are
     * looked up inside that view. The title cleared here is the activity's, set to "" before the
     * toolbar becomes the support action bar.
     */
    private fun setTopBar() {
        findViewById<View>(R.id.toolbar_back_button)?.apply {
            findViewById<ImageButton>(R.id.backButtonToolbar)?.let { backButton ->
                backButton.setOnClickListener { onBackPressed() }
            }
            findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
                ?.let {
                    title = ""
                    setSupportActionBar(it)
                }
        }
    }

    /**
     * Reapplies the saved locale, because a configuration change can bring back the system locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        provideLocale.setLocale(this)
    }

    /**
     * The menu resource is inflated into the activity's options menu, but the My TV lookup reads
     * the toolbar's own menu. That item is hidden in every case, whichever bottom tab is selected.
     * Returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val toolbar = binding.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
        menuInflater.inflate(R.menu.topbar, menu)
        // The cast button goes in the top bar only when chromecast is enabled and not limited to
        // the player screen.
        if ( clientProvider.chromecastEnable() && !clientProvider.chromecastEnableOnlyOnPlayer()){
            setChromecastButton()
        }
        val bottomNavigation = binding.root.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        toolbar?.let {  toolbar ->
            toolbar.menu?.let {
                val menuItemMyTv = it.findItem(R.id.mytv_item)
                menuItemMyTv?.let { menuItem ->
                    if (bottomNavigation?.selectedItemId == R.id.home) {
                        preferenceService.getPreference(PreferenceService.TOKEN)
                    }
                    menuItem.isVisible = false
                }
            }
        }
        return true
    }

    /**
     * A null tag does nothing. toolbar!! throws if the layout has no topbar. Only "menu_home"
     * changes the layout: it shows the app bar and hides the toolbar, while any other tag leaves
     * the toolbar visible.
     */
    open fun changeTopBar(tag: String?) {
        if (tag == null) return
        // Installs the click handler before the menu is inflated, so the My TV item opens the My
        // TV screen through navigator.
        toolbarClickListener()
        val toolbar =  binding.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
        val appBarLayout = binding.root.findViewById<AppBarLayout>(R.id.topbar_layout)
        menuInflater.inflate(R.menu.topbar, toolbar!!.menu)
        toolbar.visibility = View.VISIBLE

        when (tag) {
            // In home only the app bar layout is shown, without the toolbar
            "menu_home" -> {
                appBarLayout?.visibility = View.VISIBLE
                toolbar.visibility = View.GONE
            }
            else -> {
            }
        }
        toolbar?.menu?.let {
            val menuItemMyTv = it.findItem(R.id.mytv_item)
            menuItemMyTv?.let { menuItem ->
                if (tag == "menu_home") {
                    preferenceService.getPreference(PreferenceService.TOKEN)
                }
                // Hidden whatever the tag is.
                menuItem.isVisible = false
            }
        }
        if ( clientProvider.chromecastEnable() && !clientProvider.chromecastEnableOnlyOnPlayer()){
            setChromecastButton()
        }
    }

    /**
     * Unlike the String overload, this one also makes the toolbar itself visible. A view missing
     * from the layout is skipped through the safe calls.
     */
    open fun showViewDefaultToolbar(title: Int) {
        val toolbarLayoutTop = findViewById<AppBarLayout>(R.id.topbar_layout)
        val toolbar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
        val buttonBack = findViewById<ImageButton>(R.id.backButtonToolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        toolbarLayoutTop?.visibility = View.VISIBLE
        toolbar?.apply {
            visibility = View.VISIBLE
        }
        buttonBack?.apply {
            visibility = View.VISIBLE
        }
        toolbarTitle?.apply {
            visibility = View.VISIBLE
            setText(title)
        }
    }

    /**
     * Leaves the toolbar's own visibility unchanged. If an earlier "menu_home" call hid the
     * toolbar, the title can stay hidden here even though the app bar is shown.
     */
    open fun showViewDefaultToolbar(title: String) {
        val toolbarLayoutTop = findViewById<AppBarLayout>(R.id.topbar_layout)
        val buttonBack = findViewById<ImageButton>(R.id.backButtonToolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)

        buttonBack?.visibility = View.VISIBLE
        toolbarTitle?.apply {
            visibility = View.VISIBLE
            text = title
        }
        toolbarLayoutTop?.visibility = View.VISIBLE
    }

    /**
     * Hides the app bar layout as well as the back button and the title. The toolbar inside it
     * disappears too, while its own visibility flag stays unchanged.
     */
    open fun hideViewDefaultToolbar() {
        val buttonBack = findViewById<View>(R.id.backButtonToolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        val toolbarLayoutTop = findViewById<AppBarLayout>(R.id.topbar_layout)
        buttonBack?.visibility = View.GONE
        toolbarTitle?.visibility = View.GONE
        toolbarLayoutTop?.visibility = View.GONE
    }

    /**
     * Does nothing when the layout has no loading_layout. The same holds for hideLoading.
     */
    fun showLoading() {
        findViewById<View>(R.id.loading_layout)?.let { loadingLayout ->
            loadingLayout.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        findViewById<View>(R.id.loading_layout)?.let { loadingLayout ->
            loadingLayout.visibility = View.GONE
        }
    }

    fun hideKeyboard() {
        // With no focused view there is no window token to pass, so the method returns early.
        val currentFocusedView = currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)?.apply {
            hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    /**
     * On the standard path isError and icon are ignored: the snackbar always gets the colour that
     * appResource returns for the colorSuccess key, and it wraps to at most 5 lines.
     */
    fun showMessage(stringRes: Int, icon: Int? = null, isError: Boolean = false) {
        // Use CUSTOM SNACKBAR
        if (clientProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(messageStringRes = stringRes, isError = isError, icon = icon)
        } else {// use default snackbar
            findViewById<View>(android.R.id.content)?.let { view ->
                Snackbar.make(view, stringRes, Snackbar.LENGTH_LONG)
                    .setMaxLines(5)
                    .apply { this.view.setBackgroundColor(appResource.getColor(applicationContext.getString(R.string.colorSuccess))) }
                    .show()
            }
        }
    }

    /**
     * Shows something only in custom-snackbar mode. Otherwise the call has no visible effect.
     */
    fun showMessageWithTitle(titleStringRes: Int, messageStringRes: Int, icon: Int? = null, isError: Boolean = false) {
        if (clientProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(
                titleStringRes = titleStringRes,
                messageStringRes = messageStringRes,
                isError = isError,
                icon = icon
            )
        }
    }

    fun showMessageWithTitle(
        titleString: String,
        messageString: String,
        icon: Int? = null,
        isError: Boolean = false
    ) {
        if (clientProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(
                title = titleString,
                message = messageString,
                isError = isError,
                icon = icon
            )
        }
    }

    /**
     * The standard snackbar gets a custom duration: TimeUnit.SECONDS.toMillis(5) is 5000 ms,
     * passed as an Int. It uses a red background in place of the success colour.
     */
    fun showErrorMessage(stringRes: Int, icon: Int? = null) {
        if (clientProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(messageStringRes = stringRes, isError = true, icon = icon)
        } else {
            findViewById<View>(android.R.id.content)?.let { view ->
                Snackbar.make(view, stringRes, TimeUnit.SECONDS.toMillis(5).toInt())
                    .setMaxLines(5)
                    .apply { this.view.setBackgroundColor(resources.getColor(R.color.red)) }
                    .show()
            }
        }
    }

    /**
     * Same as the resource overload, but for a ready-made string such as the text from
     * errorHelperProvider.getError.
     */
    fun showErrorMessage(stringRes: String, icon: Int? = null) {
        if (clientProvider.useErrorSnackbarOnTop()) {
            showCustomSnackBar(message = stringRes, isError = true, icon = icon)
        } else {
            findViewById<View>(android.R.id.content)?.let { view ->
                Snackbar.make(view, stringRes, TimeUnit.SECONDS.toMillis(5).toInt())
                    .setMaxLines(5)
                    .apply { this.view.setBackgroundColor(resources.getColor(R.color.red)) }
                    .show()
            }
        }
    }

    fun showMessage(message: String, icon: Int? = null, isError: Boolean = false) {
        if (clientProvider.useErrorSnackbarOnTop())
            showCustomSnackBar(message = message, isError = isError, icon = icon)
        else findViewById<View>(android.R.id.content)?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG)
                .setMaxLines(5)
                .apply {
                    this.view.setBackgroundColor(appResource.getColor(applicationContext.getString(R.string.colorSuccess)))
                }
                .show()
        }
    }

    /**
     * A message resource takes precedence. With messageStringRes set, the title comes from
     * titleStringRes, and title and message are ignored. With only message set, title is used.
     * With neither, no snackbar is created and nothing is shown.
     */
    private fun showCustomSnackBar(
        titleStringRes: Int? = null, title: String? = null, messageStringRes: Int? = null,
        message: String? = null, isError: Boolean = false, icon: Int? = null
    ) {
        findViewById<ViewGroup>(android.R.id.content)?.let { view ->
            val snackbar = messageStringRes?.let {
                CustomSnackBar.make(
                    view,
                    icon,
                    titleStringRes,
                    it,
                    isError
                )
            } ?: message?.let { CustomSnackBar.make(view, icon, title, it, isError) }
            // android.R.id.content is a FrameLayout, so swapping in FrameLayout params with
            // Gravity.TOP moves the bar from the bottom to the top. The chained let runs only when
            // a snackbar was built.
            snackbar?.view?.apply {
                // Show the snackbar at the top of the screen
                this.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    gravity = Gravity.TOP
                }
            }?.let {
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                // The close button in the custom layout, when present, dismisses the bar before
                // its timeout.
                it.findViewById<ImageButton>(R.id.custom_snackbar_button)?.let { button ->
                    button.setOnClickListener { snackbar.dismiss() }
                }
                snackbar.show()
            }
        }
    }

    /**
     * Setting selectedItemId acts like a tap on that item and fires the selection listener. The id
     * is only written when it differs from the current selection.
     */
    fun setCheckedBottomNavigation(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation)?.let {
            if (id != it.selectedItemId)
                it.selectedItemId = id
        }
    }

    /**
     * True when the bottom navigation contains an epg item. False when it lacks that item or the
     * layout has no bottom navigation.
     */
    fun showImageTopBar() : Boolean {
    val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)

        bottomNavigation?.menu?.findItem(R.id.epg)?.let {
            return true
        }
    return false
}

    /**
     * Recolours the whole title with a span. For a title "Home" the span covers 0..4 and uses the
     * checked or unchecked colour from styles. Ids not in the toolbar menu are ignored.
     */
    fun setCheckedTopBar(id: Int, check: Boolean = true) {
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar).menu?.findItem(id)?.let { menuItem ->
            val str = SpannableString(menuItem.title)
            if (check) {
                str.setSpan(ForegroundColorSpan(styles.applyCheckedColor()), 0, str.length, 0)
            } else {
                str.setSpan(ForegroundColorSpan(styles.applyNotCheckedColor()), 0, str.length, 0)
            }
            menuItem.title = str
        }

    }

    open fun hideMyTvItem() {
        // Hide the My TV menu item
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
            ?.let {
                it.menu?.let {
                    val menuItemMyTv = it.findItem(R.id.mytv_item)
                    menuItemMyTv?.let { menu ->
                        menu.isVisible = false
                    }
                }
            }
    }

    open fun showMyTvItem() {
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
        preferenceService.getPreference(PreferenceService.TOKEN)
    }

    /**
     * Every menu click returns true, so it counts as handled even for items other than mytv_item
     * that do nothing here.
     */
    private fun toolbarClickListener() {
        val toolbar  = findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.mytv_item -> {
                    navigator.goToMyTv()
                }
                else -> {
                }
            }
            true
        }
    }

    /**
     * One receiver serves six actions, chosen by the intent action string. Unknown actions and
     * intents without an action are ignored.
     */
    private val broadcastReceiver = object : BroadcastReceiver() { override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                when (it) {
                    "INTENT_NO_CONNECTION" -> {
                        showErrorMessage(R.string.no_connection_desc_title)
                    }
                    "INTENT_ERROR" -> {
                        val code = intent.getStringExtra("INTENT_CODE")
                        // Missing extras become "", so getError always gets non-null arguments. An
                        // absent code is passed as "".
                        val defaultMessage = intent.getStringExtra("INTENT_DEFAULT_MESSAGE") ?: ""
                        when {
                            // When the client wants simplified errors, the code and message are
                            // dropped and a fixed string is shown.
                            clientProvider.showSimplifiedErrorMessage() -> {
                                showErrorMessage(R.string.not_allowed_content)
                            }
                            else -> {
                                showErrorMessage(
                                    errorHelperProvider.getError(
                                        code ?: "",
                                        defaultMessage
                                    )
                                )
                            }
                        }
                    }
                    "INTENT_TO_LOGIN" -> {
                        val code = intent.getStringExtra("INTENT_CODE")
                        // On the login screen the session expiry only shows an error there. Any
                        // other activity clears the user data, opens login and finishes itself.
                        if (this@ActivityBase is LoginActivity){
                            this@ActivityBase.setUIErrorState(R.string.user_error)
                            this@ActivityBase.hideLoading()
                        }else {
                            preferenceService.removeAllUserData()
                            // The login screen gets the device_removed text only when the code is
                            // exactly INVALID_TERMINAL_LOGIN, and "" for any other or missing
                            // code.
                            navigator.goToLogin(null, true, if (code == "INVALID_TERMINAL_LOGIN") getString(
                                    R.string.device_removed
                                ) else "") // Notify if the reason is invalid terminal
                            finish()
                        }
                    }
                    "INTENT_PROFILE_EXISTS" -> {
                        showErrorMessage(R.string.profile_name_in_use)
                    }
                    "VALIDATE_ACCOUNT" -> {
                        // Ignored outside LoginActivity. There it shows the error, stops the
                        // loader and moves on to account validation.
                        if (this@ActivityBase is LoginActivity){
                            this@ActivityBase.setUIErrorState(R.string.operator_inactive_error)
                            this@ActivityBase.hideLoading()
                            this@ActivityBase.goToValidateAccount()
                        }
                    }
                    "INTENT_SIMPLE_MESSAGE" -> {
                        val title = intent.getStringExtra("INTENT_MESSAGE_TITLE")
                        val message = intent.getStringExtra("INTENT_MESSAGE")
                        val isError = intent.getBooleanExtra("INTENT_SIMPLE_MESSAGE_IS_ERROR", false)
                        // Without a title only the message is shown
                        if (title.isNullOrEmpty()) {
                            showMessage(message ?: "", isError = isError)
                        } else {
                            // With a title, showMessage(title) shows a plain snackbar.
                            // showMessageWithTitle adds a titled custom bar only in top-snackbar
                            // mode. Example: a non-error "Download completed" with
                            // hasCustomToast() true gets the ic_tic_white icon, and other titled
                            // messages get no icon.
                            if (!isError && title == "Download completed" && clientProvider.hasCustomToast()) {
                                showMessage(title)
                                showMessageWithTitle(title, message ?: "", R.drawable.ic_tic_white)
                            } else {
                                showMessage(title)
                                showMessageWithTitle(title, message ?: "", isError = isError)
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The main receiver is registered once per action. The reminder receiver has its own filter.
     * unRegisterBroadcast removes each receiver with a single call.
     */
    private fun registerBroadcast() {
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("INTENT_ERROR")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("INTENT_TO_LOGIN")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("VALIDATE_ACCOUNT")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("INTENT_PROFILE_EXISTS")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("INTENT_SIMPLE_MESSAGE")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReceiver,
            IntentFilter("INTENT_NO_CONNECTION")
        )
        LocalBroadcastComponent.localBroadCast.registerReceiver(
            broadcastReminder,
            IntentFilter("INTENT_REMINDER")
        )
    }

    private fun unRegisterBroadcast() {
        LocalBroadcastComponent.localBroadCast.unregisterReceiver(broadcastReceiver)
        LocalBroadcastComponent.localBroadCast.unregisterReceiver(broadcastReminder)
    }

    /**
     * The reminder payload comes in the INTENT_DEFAULT_MESSAGE extra. If ReminderParser yields
     * null, nothing is shown or logged.
     */
    private val broadcastReminder = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val assetLive = ReminderParser().parseReminder(intent?.getStringExtra("INTENT_DEFAULT_MESSAGE"))
            assetLive?.let {
                showReminderDialog(it)
                Timber.d("REMINDER_RECEIVED ${it.title}")
            }
        }
    }

    /**
     * Only one reminder dialog is kept: an open one is dismissed first. The dialog's action asks
     * epgViewModel for live info and reacts to the stateLiveInfo event.
     */
    private fun showReminderDialog(assetLive: AssetLive) {
        if (reminderDialog != null) {
            closeReminderDialog()
        }

        reminderDialog = ReminderDialog().createDialog(this, assetLive.title){ view ->
            epgViewModel.getLiveInfo(assetLive)
            epgViewModel.stateLiveInfo.observeEvent(this) { iAsset ->
                if (iAsset.uri.isNullOrEmpty() && iAsset.startOverUrl().isNullOrEmpty()) {
                    showMessage(R.string.not_allowed_content)
                } else {
                    // Change the program if the player is already open
                    VideoActivity.getInstance()?.changeProgram(iAsset)
                        ?: navigator.goToVideo(iAsset, true)
                }
            }
        }
    }

    /**
     * Dismisses without clearing the field. showReminderDialog overwrites it right after.
     */
    private fun closeReminderDialog() {
        reminderDialog?.dismiss()
    }

    /**
     * Uses the top snackbar only when that mode is on and text is non-null. Otherwise a red custom
     * Toast is shown, which has empty text when text is null.
     */
    fun showErrorToast(text: String?) {
        if (clientProvider.useErrorSnackbarOnTop() && text != null) showErrorMessage(text)
        else {
            val layout = inflateToast()
            val toastLayout  = layout.findViewById<FrameLayout>(R.id.toast_layout)
            toastLayout.setBackgroundColor(resources.getColor(R.color.red, null))

            val textView = layout.findViewById<TextView>(R.id.toast_text)
            textView.setTextColor(resources.getColor(R.color.white, null))
            textView.text = text
            showToast(layout)
        }
    }

    /**
     * Always a Toast, with the colorSuccess background, whatever the snackbar mode is.
     */
    fun showSuccessToast(text: String?) {
        val layout = inflateToast()
        val toastLayout  = layout.findViewById<FrameLayout>(R.id.toast_layout)
        toastLayout.setBackgroundColor(appResource.getColor(applicationContext.getString(R.string.colorSuccess)))

        val textView = layout.findViewById<TextView>(R.id.toast_text)
        textView.setTextColor(resources.getColor(R.color.white, null))
        textView.text = text
        showToast(layout)
    }
    /**
     * Replaces whatever the container holds. commit() is asynchronous, so the fragment is not
     * attached when this call returns.
     */
    protected fun initializeFragmentContainer(containerId: Int, fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(containerId, fragment)
        fragmentTransaction.commit()
    }

    fun askForNotificationsPermission() {
        // Ask for the permission when it is not granted
        if  (
            ContextCompat.checkSelfPermission(
                this@ActivityBase,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
            ) {
            // Request code 1. This class does not override onRequestPermissionsResult, so a
            // subclass must handle the answer.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                1
            )
        }
    }

    private fun inflateToast(): View {
        val inflater = layoutInflater
        // The root is the activity's toast_layout view, if any. With no such view, inflate returns
        // the new layout itself. clipToOutline makes the content follow the background's outline.
        return inflater.inflate(R.layout.toast, findViewById<ViewGroup>(R.id.toast_layout)).apply {
            clipToOutline = true
        }
    }

    private fun showToast(layout: View) {
        val toast = Toast(this)
        with(toast) {
            duration = Toast.LENGTH_LONG
            view = layout
            // Pins the toast to the bottom across the full width, with zero x and y offsets.
            setGravity(
                Gravity.BOTTOM or Gravity.FILL_HORIZONTAL,
                0, 0
            )
            show()
        }
    }

    fun updateBackgroundActivity(hexColor: String) {
        styles.updateBackgroundActivity(window, hexColor)
    }
    /**
     * Creates the helper if onCreate did not, then asks it to check the network again.
     */
    fun checkForConnection() = connectionLiveData.checkAgain()

    protected fun showCastButtons(isVisible: Boolean) {
        fakeCastButton?.isVisible = isVisible
        castButton?.isVisible = isVisible
    }

    /**
     * Wraps the Kotlin lambda into a Java handler. If uncaughtException were null, the
     * process-wide default handler would be cleared.
     */
    private fun handleConnectionExceptions(){
        Thread.setDefaultUncaughtExceptionHandler(uncaughtException?.let { callback ->
            Thread.UncaughtExceptionHandler { thread, error ->
                callback(
                    thread,
                    error
                )
            }
        })
    }

    /**
     * Does nothing if the toolbar or the placeholder item is missing.
     */
    private fun setChromecastButton() {
        fakeCastButton = findViewById<androidx.appcompat.widget.Toolbar>(R.id.topbar)?.menu?.findItem(R.id.fake_media_route_menu_item)
        fakeCastButton?.let { addCastButton(it) }
    }

    /**
     * Makes the item visible and keeps its icon in sync through ChromecastUtils. A tap opens the
     * connect dialog when there is no cast session, or the exit dialog when there is one. A null
     * dialog shows nothing.
     */
    protected fun addCastButton(fakeCastButton: MenuItem){
        fakeCastButton.isVisible = true

        ChromecastUtils.iconCastListener(fakeCastButton, this)
        fakeCastButton.setOnMenuItemClickListener {
            if (ChromecastUtils.getSession() == null){
                CastToDeviceDialog().createDialog(this, fakeCastButton)?.show()
            }else{
                CastToDeviceDialog().createExitDialog(this,fakeCastButton)?.show()
            }
            true
        }
    }

    /**
     * Picks the connected icon only while ChromecastUtils reports a session. It does nothing until
     * fakeCastButton is set.
     */
    private fun checkIconCastStatus(){
        if (ChromecastUtils.getSession() == null){
             fakeCastButton?.setIcon(AppCompatResources.getDrawable(applicationContext, R.drawable.ic_cast_white_24dp))
        }else{
            fakeCastButton?.setIcon(AppCompatResources.getDrawable(applicationContext, R.drawable.ic_cast_connected_white_24dp))
        }
    }

    companion object {
        // Read when the class loads, before handleConnectionExceptions replaces it.
        private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    }
}
