/*
 * Image download record holding its type, file path and deletion flag, with no defaults.
 */
package com.galnevex.common.domain.download

data class ImageDownload(
    val id: String,

    // image details
    val imageTypeId: Int,
    val path: String,
    val isDeleted: Boolean
)
