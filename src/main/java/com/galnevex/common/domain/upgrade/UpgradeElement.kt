/*
 * Describes one package upgrade entry with its version, path and an optional MAC range that
 * defaults to empty strings.
 */
package com.galnevex.common.domain.upgrade

data class UpgradeElement(val packageName: String,
                     val versionName: String,
                     val versionCode: Int,
                     val pathToUpgrade: String,
                          val initMacRange: String = "",
                           val endMacRange:  String = ""
) {
    /**
     * The no-argument constructor fills every field with an empty string or zero.
     */
    @Suppress("unused")
    constructor() : this("", "", 0, "", "", "")
}
