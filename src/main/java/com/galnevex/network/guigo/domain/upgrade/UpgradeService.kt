/*
 * Carries one package upgrade entry and maps it onto the common UpgradeElement model.
 */
package com.galnevex.network.guigo.domain.upgrade

import com.galnevex.common.domain.upgrade.UpgradeElement

data class UpgradeService(
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val path: String,
    val macRange: MacRange?
) {
    fun toDomain(): UpgradeElement {
        return UpgradeElement(
            packageName = packageName,
            versionName = versionName,
            versionCode = versionCode,
            pathToUpgrade = path,
            initMacRange = macRange?.initRange.orEmpty(),
            endMacRange = macRange?.endRange.orEmpty()
        )
    }
}
