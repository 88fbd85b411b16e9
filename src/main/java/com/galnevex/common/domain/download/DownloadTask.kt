/*
 * Download record; every field has a default, so an empty instance can be built.
 */
package com.galnevex.common.domain.download

data class DownloadTask(
    val id: Int = 0,
    val assetId: String = "",
    val userId: String = "",
    val eventDownloadId: Int = 0,
    val quality: Int = 0,
    val progress: Int = 0,
    val isDeleted: Boolean = false,
    val createdAt: String = ""
) {
    /**
     * True only when progress is exactly 100.
     */
    fun isCompleted() = progress == 100
}
