package com.normevik.utils

import android.annotation.SuppressLint
import android.content.Context
import com.galnevex.common.domain.ErrorHelperProvider
import com.galnevex.common.domain.ProvideLocale

/**
 * A server error code is shown through the string resource of the same name (for example
 * authentication_1141), in the language the user chose.
 */
class ErrorHelper(
    private val context: Context,
    private val localeUtils: ProvideLocale
) : ErrorHelperProvider {

    @SuppressLint("DiscouragedApi")
    override fun getError(code: String, defaultMessage: String): String {
        val id = if (code.isEmpty()) 0 else context.resources.getIdentifier(code, "string", context.packageName)
        return if (id != 0) localeUtils.setLocale(context).getString(id) else defaultMessage
    }
}
