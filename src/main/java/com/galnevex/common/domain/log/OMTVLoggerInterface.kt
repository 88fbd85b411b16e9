package com.galnevex.common.domain.log

interface OMTVLoggerInterface {
    /**
     * A builder already filled with what every log of the app carries.
     */
    fun createLogger(): OMTVLog.Builder

    fun showLog(log: OMTVLog)
}
