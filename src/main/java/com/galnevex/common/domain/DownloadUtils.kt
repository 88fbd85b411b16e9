/*
 * Turns raw numbers into display labels: byte counts into sizes scaled by 1024, and video heights
 * into quality names.
 */
package com.galnevex.common.domain

import kotlin.math.abs

class DownloadUtils {
    companion object {
        /**
         * The sign is dropped. For example, 1,572,864 gives "1.5 MB", 2048 gives "2 kB", and 512
         * gives "512.0 bytes". The decimal separator follows the default locale.
         */
        fun bytesToSizeString(bytes: Double): String {
            val absoluteBytes = abs(bytes)

            return when {
                absoluteBytes >= 1_073_741_824 -> String.format("%.1f GB", absoluteBytes / 1_073_741_824)
                absoluteBytes >= 1_048_576 -> String.format("%.1f MB", absoluteBytes / 1_048_576)
                absoluteBytes >= 1024 -> String.format("%.0f kB", absoluteBytes / 1024)
                else -> "$absoluteBytes bytes"
            }
        }

        /**
         * Known heights get a name and any other height gets a "p" suffix, so 1080 gives "1080
         * FULL HD" and 360 gives "360p".
         */
        fun processQuality(quality: Int) = "$quality${
            when (quality) {
                4320 -> " 8K"
                2160 -> " 4K"
                1440 -> " 2K"
                1080 -> " FULL HD"
                720 -> " HD"
                480 -> " SD"
                else -> "p"
            }
        }"
    }
}
