/*
 * Supplies the app's OMTV logger. createLogger starts a builder prefilled with the current
 * timestamp and a fixed application name, version, INFO level and component. showLog prints the
 * built log's JSON to standard output and to Timber at info level.
 */
package com.normevik

import com.galnevex.common.domain.log.OMTVLog
import com.galnevex.common.domain.log.OMTVLoggerInterface

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

class OMTVLoggerInterfaceImpl : OMTVLoggerInterface {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())


    override fun createLogger(): OMTVLog.Builder {
        return OMTVLog.Builder()
            .timestamp(dateFormat.format(Date()).toString())
            .applicationName("app.gtd.mobile")
            .applicationVersion("1.0.29")
            .level("INFO")
            .component("app.gtd.mobile")
    }


    override fun showLog(log: OMTVLog) {
        val json = log.toJson()
        System.out.println(json)
        Timber.i(json)
    }
}
