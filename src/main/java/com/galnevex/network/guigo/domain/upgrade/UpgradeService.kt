package com.galnevex.network.guigo.domain.upgrade

import com.galnevex.common.domain.upgrade.UpgradeElement

internal data class UpgradeService(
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
            path = path,
            macInitRange = macRange?.initRange.orEmpty(),
            macEndRange = macRange?.endRange.orEmpty()
        )
    }
}
