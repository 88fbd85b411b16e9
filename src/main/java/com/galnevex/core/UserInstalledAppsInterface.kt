package com.galnevex.core

import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement

/**
 * The apps installed on the device, as rail elements of the given block type.
 */
interface UserInstalledAppsInterface {
    fun getUserInstalledApps(blockElementType: BlockElementTypes): List<AbstractMediaElement>
}
