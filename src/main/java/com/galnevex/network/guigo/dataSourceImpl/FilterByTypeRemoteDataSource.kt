package com.galnevex.network.guigo.dataSourceImpl

import android.content.Context
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.PreferenceService
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.network.cloud.datasource.FilterRemoteBySectionDataSource
import com.galnevex.network.guigo.calls.MenuApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Section filters by type, bound in guigoModule: the filter items of the CMS menu sections named
 * sectionType, read as LiveFilterRemoteDataSource reads the EPG ones, without the local copy.
 */
internal class FilterByTypeRemoteDataSource(
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
    private val preferenceService: PreferenceService,
    private val context: Context
) : FilterRemoteBySectionDataSource {

    override suspend fun getFilters(sectionType: String): Flow<List<EpgFilter>> = flow {
        val items = menuApi.getCoroutineMenu(clientConfigurationProvider.cmsUrlMenu)
            .filter { it.name == sectionType }
            .flatMap { section -> section.items.flatMap { it.items ?: emptyList() } }
        emit(items.map {
            EpgFilter(
                id = it.id,
                title = it.title?.getCurrentLanguage(clientConfigurationProvider.language) ?: "",
                values = it.value ?: emptyList(),
                name = it.name ?: ""
            )
        })
    }
}
