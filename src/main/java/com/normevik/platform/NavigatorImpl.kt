/*
 * Turns navigation requests from the shared Navigator contract into Android activity launches,
 * building each target's intent and extras and starting it from the injected Context. Several
 * routes depend on state: the stored login token decides between playback or My TV and the login
 * screen or a message, and the client configuration picks which info, login and password-recovery
 * screens open. The network service and a stored preference decide whether a Wi-Fi warning
 * interrupts playback. goToVideo calls itself again after the dialog or the parental check
 * resolves, so one request can pass through it several times before loadMedia runs. Internal app
 * links are parsed into DeepLinkInfo and passed to a callback rather than opened here.
 */
package com.normevik.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.normevik.R
import com.normevik.activities.ActivityBase
import com.normevik.activities.ChooseProductActivity
import com.normevik.activities.DownloadsSeriesActivity
import com.normevik.activities.InfoActivity
import com.normevik.activities.InfoChapterActivity
import com.normevik.activities.InfoCustomImageActivity
import com.normevik.activities.LoginActivity
import com.normevik.activities.MainActivity
import com.normevik.activities.MyTvActivity
import com.normevik.activities.PasswordRecoveryActivity
import com.normevik.activities.ProfileSelectorActivity
import com.normevik.activities.RecordingsSettingsActivity
import com.normevik.activities.RegisterActivity
import com.normevik.activities.RemoveDevicesActivity
import com.normevik.activities.SearchAllActivity
import com.normevik.activities.VideoActivity
import com.normevik.chromecast.ChromecastUtils
import com.normevik.dialogs.NoWifiDialog
import com.normevik.dialogs.SimpleMessageDialog
import com.normevik.ui.mosaic.MosaicViewActivity
import com.normevik.ui.newPassword.NewPasswordActivity
import com.normevik.ui.newUsername.NewUsernameActivity
import com.normevik.ui.recordings.RecordingActivity
import com.normevik.ui.remember.RememberActivity
import com.normevik.ui.webView.LoginProviderActivity
import com.normevik.ui.webView.WebViewActivity
import com.normevik.utils.ParentalRatingCheck
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.Navigator
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.navigation.DeepLinkAssetType
import com.galnevex.common.domain.navigation.DeepLinkInfo
import com.galnevex.common.domain.navigation.SectionLinkTypes
import java.io.Serializable
import timber.log.Timber

/**
 * goToVideo and goToMyTv cast the context to Activity or ActivityBase, so those paths need an
 * activity context; an application context would make the cast throw ClassCastException.
 */
class NavigatorImpl(
    private val context: Context,
    private val networkService: NetworkService,
    private val preferences: PreferenceService,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : Navigator {

    /**
     * getInternalDeeplinkInfo matches these strings as substrings: DOMAIN separates internal links
     * from external ones, and INFO and VIDEO choose the section type.
     */
    object SectionsLink {
        const val VIDEO = "app://univision?section=app.player"
        const val INFO = "app://univision?section=app.info"
        const val DOMAIN = "app://univision"
    }

    override fun gotToMain() {
        context.startActivity(MainActivity.getIntent(context))
    }

    override fun gotToMosaicView(title: String, id: String, originType: String) {
        context.startActivity(
            MosaicViewActivity.getIntent(
                context,
                title,
                id,
                originType
            )
        )
    }

    override fun gotToMosaicView(category: Category) {
        context.startActivity(
            MosaicViewActivity.getIntent(context, category)
        )
    }

    override fun goToRecordings(recordingType: RecordingType, category: Category) {
        context.startActivity(
            RecordingActivity.getIntent(
                context,
                type = recordingType,
                category = category
            )
        )
    }

    override fun goToRecordingSerie(
        recordingType: RecordingType,
        title: String?,
        uri: String?,
        seriesRef: String?
    ) {
        context.startActivity(
            RecordingActivity.getIntent(
                context,
                recordingType,
                title,
                uri,
                seriesRef
            )
        )
    }

    override fun goToWebView(url: String?) {
        // The url may be null; the extra is then stored as null, and the receiving activity has to
        // handle that.
        context.startActivity(WebViewActivity.getIntent(context).apply {
            putExtra("url", url)
        })
    }

    override fun goToLoginProvider(url: String?) {
        context.startActivity(LoginProviderActivity.getIntent(context).apply {
            putExtra("url", url)
        })
    }

    /**
     * If no installed app handles the parsed URI, startActivity throws ActivityNotFoundException
     * back to the caller.
     */
    override fun goToDeepLink(url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }

    override fun goToInfoPage(asset: IAsset) {
        // Subtype matching ignores case, so "Series" and "SERIES" both hit the list below, while
        // the type checks further down are case-sensitive.
        if (clientConfigurationProvider.isAppManagerDynamicContent()) {
            val subType = asset.subType?.lowercase()
            subType?.let {
                when (it) {
                    "content",
                    "episode",
                    "season",
                    "series",
                    "asset",
                    "videoticket",
                    "vod" -> {
                        context.startActivity(
                            InfoCustomImageActivity.getIntent(
                                context,
                                asset,
                                asset.type
                            )
                        )
                        // Returning here stops control falling through to the type check, which
                        // would start a second info activity.
                        return
                    }
                    else -> { }
                }
            }
            // This is reached when the subtype is null or not in the list. For example, subtype
            // null with type "LIVE" opens InfoCustomImageActivity, and subtype "movie" with type
            // "VOD" opens InfoChapterActivity.
            if (asset.type != "LIVE" && asset.type != "LIVE_CATCHUP" && asset.type != "LIVE_START_OVER") {
                context.startActivity(InfoChapterActivity.getIntent(context, asset))
            } else {
                context.startActivity(
                    InfoCustomImageActivity.getIntent(
                        context,
                        asset,
                        asset.type
                    )
                )
            }
        } else {

            // Only series and season open InfoActivity; any other subtype, including null, opens
            // InfoChapterActivity.
            when (asset.subType?.lowercase()) {
                "series",
                "season" -> context.startActivity(InfoActivity.getIntent(context, asset))
                else -> context.startActivity(InfoChapterActivity.getIntent(context, asset))
            }
        }
    }

    override fun goToGeneralRecordings() {
        context.startActivity(RecordingsSettingsActivity.getIntent(context))
    }

    override fun goToNewPassword() {
        context.startActivity(NewPasswordActivity.getIntent(context))
    }

    override fun goToNewUsername(changeType: String) {
        context.startActivity(
            NewUsernameActivity.getIntent(
                context,
                changeType
            )
        )
    }

    override fun goToVideo(
        asset: IAsset,
        isLive: Boolean,
        shouldWatch: Boolean,
        parentalPinChecked: Boolean,
        shouldUseData: Boolean
    ) {
        // A stored token counts as logged in; without one, playback is replaced by the login flow.
        if (preferences.getPreference(PreferenceService.TOKEN) != null) {
            // The warning appears only when all three hold: the active network is not Wi-Fi, the
            // PLAYBACK_WIFI preference is true (it defaults to false), and the caller has not
            // already accepted mobile data.
            if (!networkService.isWifiConnected &&
                preferences.getPreference("PLAYBACK_WIFI", false) &&
                !shouldUseData
            ) {
                if (clientConfigurationProvider.hasCustomNoWifiDialog()) {
                    // Accepting calls goToVideo again with shouldUseData true, so the next pass
                    // skips this check. Cancelling ends the request.
                    SimpleMessageDialog.createInstance(
                        title = context.getString(R.string.dialog_no_wifi_title),
                        message = context.getString(R.string.dialog_no_wifi_desc),
                        positiveButtonText = context.getString(R.string.watch_catchup),
                        negativeButtonText = context.getString(R.string.cancel),
                        onAcceptListener = {
                            goToVideo(
                                asset,
                                isLive,
                                shouldWatch,
                                parentalPinChecked,
                                true
                            )
                        }
                    ).show(
                        (context as ActivityBase<*>).supportFragmentManager,
                        "SimpleMessageDialogTag"
                    )
                } else {
                    // This dialog does not call goToVideo again, so playback stops at this point.
                    NoWifiDialog().createDialog(context).show()
                }
            } else
                if (!shouldWatch) {
                    // When shouldWatch is false, the parental rating check on asset.prlevel runs
                    // first. Its callback calls goToVideo again with shouldWatch true and its
                    // result as parentalPinChecked, so that pass reaches loadMedia.
                    ParentalRatingCheck({ found ->
                        goToVideo(asset, isLive, true, found, shouldUseData)
                    }).checkRating(
                        asset.prlevel,
                        false,
                        (context as Activity).window.decorView.rootView,
                        context
                    )
                } else {
                    loadMedia(asset, isLive, parentalPinChecked)
                }
        } else {
            goToLogin(asset)
        }
    }

    /**
     * An active cast session sends the asset to the Chromecast device instead; in that case no
     * VideoActivity starts and LAST_CHANNEL_ID is not updated.
     */
    private fun loadMedia(asset: IAsset, isLive: Boolean, parentalPinChecked: Boolean) {
        val castSession = ChromecastUtils.session
        if (castSession != null) {
            ChromecastUtils.loadChannel(
                asset,
                asset.drmToken,
                preferences,
                clientConfigurationProvider
            )
        } else {
            context.startActivity(VideoActivity.getIntent(context).apply {
                // The cast requires the IAsset implementation to be Serializable; otherwise it
                // throws ClassCastException before the activity starts.
                putExtra("asset", asset as Serializable)
                putExtra("url", asset.uri)
                putExtra("id", asset.idAsset)
                putExtra("type", asset.type)
                putExtra("title", asset.titleAsset)
                putExtra("live", isLive)
                putExtra("drm-token", asset.drmToken)
                putExtra("parental", parentalPinChecked)
                // CLEAR_TOP removes any activities above an existing VideoActivity in the task, so
                // a new playback request replaces the current player rather than stacking another
                // one.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            // The last channel is recorded only for local playback.
            preferences.savePreference(PreferenceService.LAST_CHANNEL_ID, asset.idAsset)
        }
    }

    override fun goToLogin(asset: IAsset?, cleanStack: Boolean, errorMessage: String) {
        // In this branch the asset, cleanStack and errorMessage are all ignored, and the
        // configured ISP login URL opens in LoginProviderActivity.
        if (clientConfigurationProvider.isGuigoISP()) {
            goToLoginProvider(clientConfigurationProvider.loginISPUrl())
        } else {
            context.startActivity(LoginActivity.getIntent(context).apply {
                // The asset's fields are passed along so login can resume the requested content;
                // with a null asset every one of these extras is null.
                putExtra("url", asset?.uri)
                putExtra("id", asset?.idAsset)
                putExtra("type", asset?.type)
                putExtra("title", asset?.titleAsset)
                putExtra("prLevel", asset?.prlevel)
                if (errorMessage.isNotEmpty())
                    putExtra("ERROR_MESSAGE", errorMessage)
                // CLEAR_TASK together with NEW_TASK makes the login screen the only activity in
                // the task, so Back cannot return to screens that needed a session.
                if (cleanStack) {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
            })
        }
    }

    override fun goToRememberPassword() {
        if (clientConfigurationProvider.isPasswordRecoveryEnabled()) {
            context.startActivity(PasswordRecoveryActivity.getIntent(context))
        } else {
            context.startActivity(RememberActivity.getIntent(context))
        }
    }

    override fun goToMyTv() {
        // The token check matches goToVideo; without a token, a message appears on the current
        // ActivityBase and nothing is started.
        if (preferences.getPreference(PreferenceService.TOKEN) != null) {
            context.startActivity(MyTvActivity.getIntent(context))
        } else {
            (context as ActivityBase<*>).showMessage(
                R.string.user_not_logged
            )
        }
    }

    override fun goToSearchAll() {
        context.startActivity(SearchAllActivity.getIntent(context))
    }

    override fun goToDownloadsSeries(downloadEvent: DownloadEvent) {
        context.startActivity(
            DownloadsSeriesActivity.getIntent(context).apply {
                putExtra("event", downloadEvent)
            }
        )
    }

    override fun goToProducts(products: List<Product>, asset: IAsset?) {
        context.startActivity(
            ChooseProductActivity.getIntent(context).apply {
                // The cast succeeds only for list implementations that are Serializable, such as
                // ArrayList.
                putExtra("products", products as Serializable)
                if (asset != null) putExtra("asset", asset as Serializable)
            }
        )
    }

    override fun goToProfileSelector(
        extraId: String,
        flag: Boolean,
        cleanStack: Boolean,
        hasProfiles: Boolean
    ) {
        context.startActivity(
            ProfileSelectorActivity.getIntent(context).apply {
                // The extra's key comes from the caller, so the receiving activity reads the flag
                // under whatever key was passed in.
                putExtra(extraId, flag)
                putExtra("hasProfiles", hasProfiles)
                if (cleanStack) {
                    // With cleanStack, the profile selector starts as the root of a fresh task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        )
    }

    override fun getInternalDeeplinkInfo(url: String, onRequestInfo: (DeepLinkInfo) -> Unit) {
        // An empty url returns without calling the callback.
        if (url.isEmpty()) return
        if (url.contains(SectionsLink.DOMAIN)) {
            var uri = Uri.parse(url)

            if (uri.getQueryParameter("section") == "app.info" &&
                uri.getQueryParameter("type") == DeepLinkAssetType.PACKAGE.value
            ) {
                uri = Uri.parse(uri.toString().replace("app.info", "app.info.package"))
            }

            try {
                // Missing query parameters become empty strings, so DeepLinkInfo always gets
                // non-null values.
                val type = uri.getQueryParameter("type") ?: ""
                val externalId = uri.getQueryParameter("externalId") ?: ""
                val deepLinkInfo = DeepLinkInfo(externalId, type)
                when {
                    url.contains(SectionsLink.INFO) -> {
                        deepLinkInfo.sectionLinkTypes = SectionLinkTypes.INFO
                        onRequestInfo(deepLinkInfo)
                    }
                    url.contains(SectionsLink.VIDEO) -> {
                        deepLinkInfo.sectionLinkTypes = SectionLinkTypes.VIDEO
                        onRequestInfo(deepLinkInfo)
                    }
                    else -> onRequestInfo(deepLinkInfo)
                }
            } catch (e: Exception) {
                // On an exception the callback is not called; the error is only logged.
                Timber.d("DEEPLINK_NAVIGATION: Error ${e.localizedMessage}")
            }
        } else {
            // Links outside the app domain that URLUtil accepts as URLs open in whichever app
            // handles ACTION_VIEW.
            if (URLUtil.isValidUrl(url)) {
                context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                })
                return
            }
            val packageManager = context.packageManager
            // Any other string is treated as a package name: the normal launcher intent is tried
            // first, then the leanback launcher intent used on TV devices.
            var intent = packageManager.getLaunchIntentForPackage(url)
            if (intent == null) {
                intent = packageManager.getLeanbackLaunchIntentForPackage(url)
            }
            if (intent != null) {
                context.startActivity(intent)
            } else {
                // As a last resort the string is opened as a URI, and any exception is swallowed,
                // so the call does nothing if no app can handle it.
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(i)
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun goToRemoveDevices(code: String) {
        context.startActivity(RemoveDevicesActivity.getIntent(context).apply {
            // The receiving screen reads the code under "codeError".
            putExtra("codeError", code)
        })
    }

    override fun goToSignUp(username: String?) {
        val intent = RegisterActivity.getIntent(context)
        // The username is added only when it is non-null and non-empty; otherwise the register
        // screen opens with no username extra.
        username?.let {
            if (it.isNotEmpty()) {
                intent.putExtra("username", it)
            }
        }
        context.startActivity(intent)
    }
}
