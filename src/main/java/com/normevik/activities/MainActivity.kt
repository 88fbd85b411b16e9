/*
 * Hosts the main screen: it loads one of two navigation graphs into the nav host, wires a bottom
 * navigation bar to it, and rebuilds that bar whenever the view model publishes menu elements. An
 * observer on the view model state drives the loading indicator, menu and settings fetches,
 * connectivity checks and a one-time jump to live TV for some profiles. A Timer, shared by the
 * process lifecycle observer, the cron observer and onDestroy, periodically refreshes hospitality
 * data and can switch playback once a date has passed. navController and navigationUtils are
 * lateinit, so initializeView must have run before onResume or any observer uses them.
 */
package com.normevik.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.normevik.MenuResResources
import com.normevik.R
import com.normevik.databinding.ActivityMainBinding
import com.normevik.dialogs.ParentalPinDialog
import com.normevik.navigation.MainNavigationUtils
import com.normevik.ui.downloads.DownloadsFragment
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.ConfigurationProviderInstance
import com.galnevex.common.domain.IntercomInterface
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.home.menu.MenuResElement
import com.galnevex.common.domain.internetResolver.InternetResolverInterface
import com.galnevex.common.domain.login.ProfileDomain
import com.galnevex.core.connection.NetworkStatusHelper
import com.galnevex.core.event.EventObserver
import com.galnevex.core.viewmodels.MainActivityViewModel
import com.galnevex.core.viewmodels.NavigableToVideoViewModel
import com.galnevex.core.viewmodels.ViewState
import java.util.Timer
import java.util.TimerTask
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MainActivity : ActivityBase<ActivityMainBinding>() {

    companion object {
        /**
         * Lives in the companion, so every instance of this activity shares it; the SUCCESS branch
         * only redirects to live TV while it is true.
         */
        var firstLoad = true
        /**
         * Explicit intent for this activity; callers may add a "message" extra, which
         * initializeView shows as an error.
         */
        fun getIntent(context: Context) = Intent(
            context,
            MainActivity::class.java
        )
    }

    private val viewModel: MainActivityViewModel by viewModel()
    private val navigableToVideoViewModel: NavigableToVideoViewModel by viewModel()

    private val intercom: IntercomInterface by inject()
    private val clientConfigurationProvider: ClientConfigurationProvider by inject()
    private val internetResolverInterface: InternetResolverInterface by inject()
    /**
     * Latch for the offline redirect: true lets the next offline report navigate to downloads, and
     * it resets to true when the connection returns, giving one automatic redirect per outage.
     */
    private var shouldGoToDownloads: Boolean = true
    /**
     * Created on first access; the retry button handler calls retryConnectionCheck on it.
     */
    private val connectionLiveData: NetworkStatusHelper by lazy {
        NetworkStatusHelper(
            internetResolverInterface,
            this
        )
    }
    /**
     * A var because a cancelled java.util.Timer cannot schedule new tasks, so configureTimer swaps
     * in a fresh instance.
     */
    private var timer = Timer()

    override fun getResourceLayout() = R.layout.activity_main

    lateinit var navController: NavController

    private val preferences: PreferenceService by inject { parametersOf(this) }


    /**
     * Section last opened through the pin-aware listener, used to restore the checked item when
     * the pin dialog closes.
     */
    private var currentSectionId = R.id.home

    /**
     * Stays null until menuElements first emits, so the IDLE state requests the bottom bar
     * elements only once per activity instance.
     */
    private var currentMenu: List<MenuResElement>? = null

    lateinit var navigationUtils: MainNavigationUtils

    override fun onResume() {
        super.onResume()
        // Pushing IDLE runs the IDLE branch of the state observer, which also requests the
        // settings list on every resume.
        viewModel.refreshState(ViewState.IDLE)
        navigationUtils.changeBottomIcon()
        provideLocale.setLocale(this)
        checkForConnection()
    }

    override fun onCreatedActivity(savedInstanceState: Bundle?) {
        super.onCreatedActivity(savedInstanceState)
        // On creation, a hospitality asset that is already loaded is played straight away.
        checkHospitality()
        clearState = {
            savedInstanceState?.clear()
        }
    }

    /**
     * Observes the whole process rather than this activity, so the timer runs while any part of
     * the app is in the foreground and stops when the app goes to the background.
     */
    private val processObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            configureTimer()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            // Once cancelled, this Timer cannot be reused; configureTimer creates a new one when
            // the app returns.
            timer.cancel()
            timer.purge()
        }
    }

    override fun onStart() {
        super.onStart()
        // LifecycleRegistry ignores an observer that is already added, and a new observer is
        // brought up to the current state, so ON_START and configureTimer fire right away if the
        // process is already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    private fun configureTimer() {
        // Interval in milliseconds, defaulting to 90000 (90 seconds) when the view model has no
        // value; with cron = 90000 the first check runs 90 s after scheduling and then every 90 s,
        // and zero or a negative value schedules nothing.
        val cron = viewModel.hospitalityCron.value ?: 90000L
        if(clientConfigurationProvider.hasGetPage() && cron > 0) {
            // The old timer is cancelled before it is replaced, so repeated calls from the
            // foreground event and the cron observer never leave two schedules running.
            timer.cancel()
            timer.purge()
            timer = Timer()
            // First run after the hospitality cron delay, then repeated at the same interval
            timer.scheduleAtFixedRate(object : TimerTask() {
                // TimerTask runs on the Timer's background thread, so the work is posted to the
                // main thread, where the view model and navigation calls are made.
                override fun run() = this@MainActivity.runOnUiThread {
                    viewModel.checkUpdateHospitality()
                    checkHospitalityCron()
                }
            }, cron, cron)
        }
    }

    override fun initializeView() {
        // The dynamic-content graph is chosen when the client configuration asks for it; otherwise
        // the standard main graph is used.
        val navGraph = when {
            clientConfigurationProvider.isAppManagerDynamicContent() -> {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph_main_dynamic_content)
            }
            else -> {
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph_main)
            }
        }
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.graph =
            navGraph

        // Built after the graph is set; buildDefaultBottomNavigationMenu calls showMenu on it on
        // the very next line.
        navigationUtils = MainNavigationUtils(
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment),
            binding.bottomNavigation,
            clientConfigurationProvider
        )

        buildDefaultBottomNavigationMenu()

        intercom.showIntercom()
        // An optional error message passed in the launch intent; a missing or empty value shows
        // nothing.
        val msg = intent.extras?.getString("message")
        if (!msg.isNullOrEmpty()) {
            showErrorMessage(msg)
        }

        // This custom listener is installed only when the enterprise settings pin is enabled, so
        // settings can be gated behind the pin dialog.
        if(clientConfigurationProvider.hasEnterpriseSettingsPin()) {
            binding.bottomNavigation.setOnNavigationItemSelectedListener {
                when (it.itemId) {
                    R.id.settings -> {
                        // Only accounts of type "Empresas" must pass the pin dialog; every other
                        // account opens settings directly.
                        if (ConfigurationProviderInstance.preferenceService.getPreference(PreferenceService.ACCOUNT_TYPE) == "Empresas") {
                            // On close, the item for currentSectionId is checked again; that is
                            // still the previous section unless onAcceptListener has already set
                            // it to settings.
                            ParentalPinDialog(
                                preferenceService = preferences,
                                settingsAccess = true,
                            ).createDialog(
                                binding.root,
                                context = this,
                                onAcceptListener = {
                                    currentSectionId = R.id.settings
                                    navController.navigate(R.id.settings)
                                },
                                onDialogClose = {
                                    binding.bottomNavigation.menu.findItem(currentSectionId).isChecked =
                                        true
                                },
                            )
                        } else {
                            currentSectionId = R.id.settings
                            navController.navigate(R.id.settings)
                        }
                    }
                    else -> {
                        currentSectionId = it.itemId
                        navController.navigate(it.itemId)
                    }
                }
                // Returning true makes the bottom bar show the tapped item as selected, even while
                // the pin dialog is still pending.
                true
            }
        }
    }


    override fun bindViewModel() {
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()

        // The observer is removed and the timer is cancelled so that a destroyed activity no
        // longer receives process events or scheduled checks.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
        timer.cancel()

        // The logged-in profile is discarded on exit only when the profile configuration asks for
        // it.
        if (clientConfigurationProvider.profileConfiguration.destroyProfileInstanceOnExit) {
            ProfileDomain.ProfileLogged.destroy()
        }
    }

    /**
     * Fixed set of five items shown until menuElements emits; buildDynamicBottomNavigationMenu
     * then clears and replaces them.
     */
    private fun buildDefaultBottomNavigationMenu() {
        binding.bottomNavigation?.menu?.apply {
            add(Menu.NONE, R.id.home, Menu.NONE, R.string.home).setIcon(R.drawable.ic_portada)
            add(Menu.NONE, R.id.live, Menu.NONE, R.string.live).setIcon(R.drawable.ic_tv_directo)
            add(Menu.NONE, R.id.vod, Menu.NONE, R.string.vod).setIcon(R.drawable.ic_series)
            add(Menu.NONE, R.id.search, Menu.NONE, R.string.search).setIcon(R.drawable.ic_search)
            add(Menu.NONE, R.id.settings, Menu.NONE, R.string.settings).setIcon(R.drawable.ic_settings)
            defineColoursNavigationMenu()
            navigationUtils.showMenu()
        }
    }

    private fun defineColoursNavigationMenu() {
        // Custom tints are applied only when the app resource holds at least one colour.
        if (appResource.getColorListSize() > 0) {
            val colorStateList =
                styles.colorStateChecked(R.string.lightTextColor, R.string.colorAccent)
            binding.bottomNavigation.itemIconTintList = colorStateList
            binding.bottomNavigation.itemTextColor = colorStateList
        }
    }

    /**
     * Bottom navigation views allow at most five items, hence take(5). Each item id and title come
     * from its menuType, and a customImage takes precedence over the default icon.
     */
    private fun buildDynamicBottomNavigationMenu(sections: List<MenuResElement>) {
        binding.bottomNavigation.apply {
            menu.clear()
            val enterpriseFocusColor = viewModel.hospitalityFocusColor.value
            // Without an enterprise focus colour, the theme highlight colour is used for checked
            // icons.
            if (enterpriseFocusColor.isNullOrBlank()) {
                itemIconTintList =
                    styles.colorStateChecked(R.string.lightTextColor, R.string.bottomBarHighlightColor)
                sections.take(5).forEach {
                    menu?.add(
                        it.groupId,
                        MenuResResources.getId(it.menuType),
                        it.order,
                        MenuResResources.getText(it.menuType)
                    )?.apply {
                        setIcon(it.customImage ?: MenuResResources.getIcon(it.menuType, clientConfigurationProvider))
                    }
                }
                navigationUtils.showMenu()

            } else {
                updateBottomNavigationMenuEnterprise(enterpriseFocusColor.toString())
            }
        }
    }

    /**
     * Expects a hex colour without the leading '#', for example "FF0000" becomes "#FF0000" for the
     * checked state; unchecked items use the light text colour, and Color.parseColor throws
     * IllegalArgumentException on a malformed value.
     */
    fun updateBottomNavigationMenuEnterprise(color: String) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors = intArrayOf(
            Color.parseColor("#$color"),
            appResource.getColor(getString(R.string.lightTextColor))
        )

        val colorList =  ColorStateList(
            states,
            colors
        )

        binding.bottomNavigation.itemIconTintList = colorList
        binding.bottomNavigation.itemTextColor = colorList
    }


    override fun subscribe() {
        viewModel.state.observe(this) {
            when (it) {
                ViewState.IDLE -> {
                    if (currentMenu == null) {
                        viewModel.getBottomBarElements()
                    }
                    viewModel.getSettingsList()
                    // With the no-wifi screen enabled, connectivity is checked again instead of
                    // relying on the generic error message, which the ERROR branch then
                    // suppresses.
                    if (clientProvider.hasNoWifiScreen()) {
                        checkForConnection()
                    }
                }
                ViewState.ERROR -> {
                    if (!clientProvider.hasNoWifiScreen()) {
                        showErrorMessage(R.string.process_error)
                    }
                }
                ViewState.LOADING -> {
                    showLoading()
                }
                ViewState.SUCCESS -> {
                    // Classic profiles are sent to live TV on success, but only while firstLoad is
                    // true and the profile configuration has a start event.
                    if (firstLoad && clientConfigurationProvider.profileConfiguration.hasStartEvent) {
                        if (ProfileDomain.ProfileLogged.getInstance()?.type == "Classic") {
                            navController.navigate(R.id.live_tv)
                        }
                    }
                }
                else -> {}
            }
            // Every state other than LOADING hides the indicator, including the states with no
            // other handling.
            if (it !is ViewState.LOADING) {
                hideLoading()
            }
        }

        viewModel.menuElements.observe(this) {
            currentMenu = it
            buildDynamicBottomNavigationMenu(it)
        }

        viewModel.hospitalityAsset.observe(this) {
            checkHospitality()
        }

        viewModel.hospitalityCron.observe(this) {
            // A null or non-positive cron stops the timer; any positive value reschedules it with
            // the new interval.
            if ((it ?: 0L) <= 0) {
                timer.cancel()
            } else {
                configureTimer()
            }
        }

        navigableToVideoViewModel.stateLiveInfo.observe(this, EventObserver {
            // Video navigation is skipped whenever a last closed activity has been recorded.
            if (getLastClosedActivity().isEmpty()) {
                navigator.goToVideo(it)
            }
        })
    }

    private fun checkHospitality() {
        if (getLastClosedActivity().isEmpty()) {
            viewModel.hospitalityAsset.value?.let {
                navigator.goToVideo(it)
            }
        }
        // The record is cleared whether or not playback started, so a recorded closed activity
        // blocks navigation only once.
        updateLastClosedActivity("")
    }

    /**
     * After the hospitality date has passed, the timer stops and live info is requested for the
     * switch asset; the result reaches the stateLiveInfo observer, which starts the video.
     */
    private fun checkHospitalityCron() {
        if (viewModel.hospitalityHasPassedDate() && getLastClosedActivity().isEmpty()) {
            timer.cancel()
            viewModel.hospitalitySwitchAsset.value?.let {
                navigableToVideoViewModel.getLiveInfo(it)
            }
        }
        updateLastClosedActivity("")
    }

    /**
     * Titles are reapplied by item id, so a locale change updates them; live and live_tv share one
     * text, and items with any other id keep their title.
     */
    override fun loadTexts() {
        binding.bottomNavigation?.menu?.apply {
            for (i in 0 until size()) {
                val item = getItem(i)
                when (item.itemId) {
                    R.id.home -> item.setTitle(R.string.home)
                    R.id.epg -> item.setTitle(R.string.epg)
                    R.id.live -> item.setTitle(R.string.live)
                    R.id.live_tv -> item.setTitle(R.string.live)
                    R.id.vod -> item.setTitle(R.string.vod_section)
                    R.id.search -> item.setTitle(R.string.search)
                    R.id.settings -> item.setTitle(R.string.settings)
                }
            }
        }
    }

    override fun isInternetAvailable(isAvailable: Boolean) {
        super.isInternetAvailable(isAvailable)
        if (clientProvider.hasNoWifiScreen()) {
            if (isAvailable) {
                showNoConnection(false)
                shouldGoToDownloads = true
            } else {
                val navHostFragment: NavHostFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                val downloadTopNavigationFragment =
                    navHostFragment.childFragmentManager.fragments.firstOrNull() is DownloadsFragment
                showNoConnection(!downloadTopNavigationFragment)
                // Example: the first offline report navigates to downloads and sets the latch to
                // false, a second report does nothing, and going online resets the latch.
                if (shouldGoToDownloads) {
                    navController.navigate(R.id.downloads)
                    shouldGoToDownloads = false
                }
            }
        }
    }

    /**
     * The no-connection layout and the nav host are shown alternately; exactly one of the two is
     * visible.
     */
    fun showNoConnection(show: Boolean) {
        binding.noConnectionLayout?.visibility = if (show) View.VISIBLE else View.GONE
        binding.navHostFragment?.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun setOnRefreshListener(onRefresh: () -> Unit) {
        // The retry button rechecks connectivity first and then runs the caller's refresh
        // callback.
        binding.noConnection?.btnTryAgain?.setOnClickListener {
            connectionLiveData.retryConnectionCheck()
            onRefresh()
        }
    }
}
