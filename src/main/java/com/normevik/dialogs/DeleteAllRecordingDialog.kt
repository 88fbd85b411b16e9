package com.normevik.dialogs

import android.content.Context
import com.galnevex.common.domain.channel.RecordingType

/**
 * Confirms deleting every recording: the plural delete confirmation, whose accept runs
 * onAcceptListener.
 */
object DeleteAllRecordingDialog {

    fun createDialog(context: Context, onAcceptListener: () -> Unit) {
        DeleteRecordingDialog.createDialog(RecordingType.RECORDED, true, context, onAcceptListener)
    }
}
