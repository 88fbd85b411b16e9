/*
 * Holds the folder name used for downloaded videos.
 */
package com.normevik.downloads

class DownloadsConstants {

    companion object {

        const val DOWNLOAD_PATH = "/Videos"

    }
}
