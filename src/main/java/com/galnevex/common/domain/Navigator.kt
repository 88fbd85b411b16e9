/*
 * Declares the navigation calls the rest of the app uses to open screens. Each method names a
 * destination and takes the data that screen needs. The implementation decides how each screen is
 * actually shown.
 */
package com.galnevex.common.domain

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.common.domain.download.DownloadEvent
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.common.domain.login.Product
import com.galnevex.common.domain.navigation.DeepLinkInfo

interface Navigator {
    /**
     * cleanStack and errorMessage have defaults, so goToLogin(asset) is a complete call, and the
     * asset may be null.
     */
    fun goToLogin(asset: IAsset?, cleanStack: Boolean = false, errorMessage: String = "")
    fun goToLoginProvider(url: String?)
    fun goToProducts(products: List<Product>, asset: IAsset?)
    /**
     * Calling with only an asset passes isLive as true and the other three flags as false.
     */
    fun goToVideo(asset: IAsset, isLive: Boolean = true, shouldWatch: Boolean = false, parentalPinChecked: Boolean = false, shouldUseData: Boolean = false)
    fun gotToMosaicView(category: Category)
    /**
     * Overload for callers that hold just the title, id and type strings instead of a Category
     * object.
     */
    fun gotToMosaicView(title: String, id: String, type: String)
    fun goToInfoPage(content: IAsset)
    fun goToDownloadsSeries(downloadEvent: DownloadEvent)
    fun goToSignUp(user: String? = null)
    fun goToRecordings(recordingType: RecordingType, category: Category)
    fun goToRecordingSerie(recordingType: RecordingType, title: String?, uri: String?, seriesRef: String?)
    fun goToNewUsername(changeType: String)
    fun goToNewPassword()
    fun goToRememberPassword()
    fun goToRemoveDevices(accountNumber: String = "")
    fun goToMyTv()
    fun goToWebView(url: String?)
    fun goToProfileSelector(usernameId: String, cleanStack: Boolean, cleanHistory: Boolean, isFirstTime: Boolean)
    fun gotToMain()
    fun goToGeneralRecordings()
    fun goToSearchAll()
    fun goToDeepLink(url: String)

    //DeepLinks
    fun getInternalDeeplinkInfo(url: String, onRequestInfo: (DeepLinkInfo) -> Unit)
}
