/*
 * Groups device-type labels as string properties of a singleton object.
 */
package com.galnevex.common.domain.cms

object DevicesTypes {

    /**
     * Plain vals rather than const, so annotations cannot use them.
     */
    val DEVICE_WEB = "PC"
    val DEVICE_MOBILE = "AndroidSmartphone"
    val DEVICE_TV = "TV"
    val DEVICE_TABLET = "Tablet"
    val DEVICE_ANDROID_TV = "Android-TV"
    val DEVICE_AOSP = "AOSP"
    val DEVICE_GENERAL_ANDROID = "Android"
    val DEVICE_SET_TOP_BOX = "Set-top box"
}
