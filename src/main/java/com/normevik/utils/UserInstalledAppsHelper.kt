/*
 * Builds the launcher app list from a package-manager query for main/launcher activities and turns
 * each app into an AbstractMediaElement tagged with the caller's block element type.
 */
package com.normevik.utils

import android.content.Context
import android.content.Intent
import com.galnevex.common.domain.home.menu.BlockElementTypes
import com.galnevex.common.domain.media.AbstractMediaElement
import com.galnevex.core.UserInstalledAppsInterface

/**
 * The apps on the device that a user can open from the launcher, this app left out, ordered by
 * their names.
 */
class UserInstalledAppsHelper(private val context: Context) : UserInstalledAppsInterface {

    override fun getUserInstalledApps(blockElementType: BlockElementTypes): List<AbstractMediaElement> {
        val packageManager = context.packageManager
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // distinctBy keeps the first activity returned for each package, so an app with several
        // launcher activities shows once; each label is loaded once and paired with its entry, and
        // sorting on the lowercased label puts "apple" before "Zoom".
        return packageManager.queryIntentActivities(launcherIntent, 0)
            .filter { it.activityInfo.packageName != context.packageName }
            .distinctBy { it.activityInfo.packageName }
            .map { it to it.loadLabel(packageManager).toString() }
            .sortedBy { it.second.lowercase() }
            .map { (app, name) ->
                AbstractMediaElement.mapApplicationInfoAbstractMediaElement(
                    name,
                    app.activityInfo.applicationInfo,
                    app.activityInfo.name,
                    app.loadIcon(packageManager),
                    blockElementType
                )
            }
    }
}
