package com.normevik.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import com.galnevex.core.DeviceUtilsInterface

class DeviceUtils(private val context: Context) : DeviceUtilsInterface {

    /**
     * The device's Android id, the stable id an app may read; empty when the device has none.
     */
    @get:SuppressLint("HardwareIds")
    override val serialNumber: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Empty when Wi-Fi reports no address. Android 6 and later report 02:00:00:00:00:00 to apps.
     */
    @get:SuppressLint("HardwareIds")
    override val macAddress: String
        get() = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)
            ?.connectionInfo?.macAddress ?: ""

    /**
     * A tablet is a device whose smallest screen side is at least 600 dp.
     */
    override val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600

    companion object {

        /**
         * The screen's width and height in pixels.
         */
        fun getDeviceBounds(context: Context): Pair<Int, Int> =
            context.resources.displayMetrics.let { Pair(it.widthPixels, it.heightPixels) }

        /**
         * Height of one card when cardsInRow cards share deviceWidth, each losing spacing pixels to
         * the gap beside it; ratio is the card's width over its height.
         */
        fun getCardHeight(spacing: Float, cardsInRow: Double, deviceWidth: Int, ratio: Float): Double =
            (deviceWidth / cardsInRow - spacing) / ratio

        /**
         * The view's width, measured first when it has not been laid out yet.
         */
        fun getViewWidth(view: View): Int {
            if (view.width > 0) return view.width
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            return view.measuredWidth
        }

        /**
         * The system navigation bar's height in pixels, 0 when the platform defines none.
         */
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        fun getNavigationBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
