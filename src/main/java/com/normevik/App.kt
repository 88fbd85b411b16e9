/*
 * Starts the process-wide Application when the process is created. It starts Koin with the app's
 * dependency modules, then sets up Intercom and Stetho. It then registers a process lifecycle
 * observer that reports each move to the foreground through the injected Firebase interface. The
 * order in onCreate matters: firebase is resolved from Koin only on first use, so Koin must be
 * running before the observer can fire.
 */
package com.normevik

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import com.facebook.stetho.Stetho
import com.normevik.di.applicationModule
import com.normevik.di.downloaderModule
import com.normevik.di.languageModule
import com.normevik.di.playerModule
import com.normevik.di.skinModule
import com.normevik.di.stylesModule
import com.normevik.notifications.fcmNotificationDisableModule
import com.galnevex.common.domain.FirebaseEvent
import com.galnevex.common.domain.FirebaseInterface
import com.galnevex.core.preferenceModule
import com.galnevex.core.useCaseModule
import com.galnevex.core.viewModelModule
import com.galnevex.core.clientUseCases.clientModule
import com.galnevex.core.sessionmanager.sessionManagerEnabledModule
import com.galnevex.network.guigo.guigoModule
import com.galnevex.network.guigo.avatelModule
import com.galnevex.network.guigo.guigoFlavourModule
import com.galnevex.network.guigo.guigoISPsModule
import com.galnevex.network.guigo.gtdMobileModule
import com.galnevex.network.guigo.gtdModule
import com.galnevex.network.db.dbModule
import com.galnevex.network.cloud.remoteModule
import com.galnevex.network.cloud.remoteModuleChannelsSubscribed
import io.intercom.android.sdk.Intercom
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : MultiDexApplication() {
    /**
     * token, customerId and hasLogged are public mutable fields on the single Application
     * instance; nothing in this class sets or reads them.
     */
    var token: String? = null
    var customerId: String? = null
    /**
     * Koin resolves this on first access, not when App is constructed; a read before
     * startKoinConfiguration has run would fail because no Koin context exists yet.
     */
    private val firebase: FirebaseInterface by inject()
    var hasLogged: Boolean = false

    private fun startKoinConfiguration() {
        // startKoin creates the global Koin context, which can be started only once per process,
        // and a second call throws. Definitions are looked up across the whole combined list, so
        // each module can depend on definitions from any other module listed here.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(
                    appModule,
                    preferenceModule,
                    applicationModule,
                    viewModelModule,
                    playerModule,
                    stylesModule,
                    guigoModule,
                    avatelModule,
                    guigoFlavourModule,
                    guigoISPsModule,
                    dbModule,
                    remoteModule,
                    useCaseModule,
                    clientModule,
                    gtdMobileModule,
                    gtdModule,
                    skinModule,
                    remoteModuleChannelsSubscribed,
                    sessionManagerEnabledModule,
                    fcmNotificationDisableModule,
                    languageModule,
                    downloaderModule
                )
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        startKoinConfiguration()
        // Intercom is set up after Koin, using the API key and app id read from string resources.
        Intercom.initialize(
            this,
            getString(R.string.intercom_api_key),
            getString(R.string.intercom_app_id)
        )
        Stetho.initializeWithDefaults(this)

        // ProcessLifecycleOwner sends ON_START when the app's first activity starts and again each
        // time the app returns from the background, not on each change between activities.
        // APP_OPEN is therefore sent once per move to the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onMoveToForeground() {
                // app moved to foreground
                firebase.sendHouseholdAndApp(FirebaseEvent.APP_OPEN)

            }
        })

    }
}
