package com.galnevex.common.domain

import java.util.Locale

/**
 * Writes titles in the client's style: textTransform follows ClientConfigurationProvider's
 * textTransform, formatTitle its capitalizeRails. Null gives "".
 */
class TextTransform {
    companion object {
        fun textTransform(text: String?): String =
            applyStyle(text, ConfigurationProviderInstance.configurationProvider.textTransform)

        @JvmName("textTransformOf")
        fun String?.textTransform(): String = textTransform(this)

        fun formatTitle(title: String?): String =
            applyStyle(title, ConfigurationProviderInstance.configurationProvider.capitalizeRails)

        /**
         * CAPITALIZE raises the first letter of each word split on single spaces and lowers the
         * rest: "the BIG show" becomes "The Big Show".
         */
        fun applyStyle(text: String?, style: TextStyle): String {
            val value = text.orEmpty()
            return when (style) {
                TextStyle.NONE -> value
                TextStyle.UPPERCASE -> value.uppercase(Locale.getDefault())
                TextStyle.LOWERCASE -> value.lowercase(Locale.getDefault())
                TextStyle.CAPITALIZE -> value.split(" ").joinToString(" ") { word ->
                    word.lowercase(Locale.getDefault())
                        .replaceFirstChar { it.titlecase(Locale.getDefault()) }
                }
            }
        }
    }
}
