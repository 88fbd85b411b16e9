/*
 * Looks up a folder asset by parent folder id and content path and streams it, skipping null
 * emissions so collectors only see assets.
 */
package com.galnevex.core.usecases

import com.galnevex.common.domain.channel.IAsset
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.ExtraInfoRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class GetExtraInfoFolderUseCase(
    private val extraInfoRepository: ExtraInfoRepository
) : FlowUseCase<IAsset, Pair<String, String>>() {
    override suspend fun execute(params: Pair<String, String>): Flow<IAsset> {
        // The first pair element is the parent folder id and the second is the relative path, so
        // swapping them asks for a different folder.
        val (parentFolderId, folderContentRelativePath) = params
        return extraInfoRepository.getFolder(
            parentFolderId,
            folderContentRelativePath
        ).filterNotNull()
    }
}
