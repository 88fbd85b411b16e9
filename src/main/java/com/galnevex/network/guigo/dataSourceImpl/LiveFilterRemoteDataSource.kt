/*
 * Fetches the CMS menu, keeps the filter items of EPG sections, saves them through the filter DAO
 * and returns them as a one-value Flow. The fetch and the save both run when getFilters is called,
 * before anyone collects, and the flow only reshapes items already loaded.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.EpgFilter
import com.galnevex.common.domain.home.menu.MenuSectionTypes
import com.galnevex.network.cloud.datasource.ILiveFilterRemoteDataSource
import com.galnevex.network.db.datasource.EpgFilterInterface
import com.galnevex.network.guigo.calls.MenuApi
import com.galnevex.network.guigo.domain.model.SectionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LiveFilterRemoteDataSource(
    private val epgFilterDao: EpgFilterInterface,
    private val menuApi: MenuApi,
    private val clientConfigurationProvider: ClientConfigurationProvider,
) : ILiveFilterRemoteDataSource {

    override suspend fun getFilters(): Flow<List<EpgFilter>> {
        val res =
            menuApi.getCoroutineMenu(clientConfigurationProvider.cmsUrlMenu)

        // Several sections can match the EPG name, and their items are merged in menu order. With
        // no match, an empty list is saved and emitted.
        val epgSections = res.filter {
            it.name == MenuSectionTypes.EPG.value
        }
        val sectionItem: MutableList<SectionItem> = mutableListOf()
        epgSections.forEach { section ->
            val items = section.items.flatMap { it.items ?: emptyList() }
            sectionItem.addAll(items)
        }
        saveLocal(sectionItem.map {
            it.toDomain()
        })

        return flow {
            emit(sectionItem.map {
                // A null title or name becomes an empty string and a null value list becomes
                // empty. The title is picked for the configured language.
                EpgFilter(
                    id = it.id,
                    title = it.title?.getCurrentLanguage(clientConfigurationProvider.language) ?: "",
                    values = it.value ?: emptyList(),
                    name = it.name ?: ""
                )
            })
        }
    }

    private fun saveLocal(filters: List<com.galnevex.common.domain.section.SectionItem>) {
        epgFilterDao.saveFilters(filters)
    }


}
