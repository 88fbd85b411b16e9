/*
 * Supplies the paging library with EPG program data sources for one channel, handing each source
 * the channel id, event use case, view model, coroutine scope and client configuration given to
 * this factory.
 */
package com.galnevex.core.datasource.epg

import androidx.paging.DataSource
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.ProgramPagination
import com.galnevex.core.pagination.PaginationFactory
import com.galnevex.core.usecases.GetEpgEventsNoFlowUseCase
import com.galnevex.core.viewmodels.tv.epg.EpgProgramsViewModel
import kotlinx.coroutines.CoroutineScope

class EpgProgramsDataFactory(
    private val channelId: String,
    private val getEpgEventsUseCase: GetEpgEventsNoFlowUseCase,
    private val epgProgramsViewModel: EpgProgramsViewModel,
    private val coroutineScope: CoroutineScope,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : PaginationFactory<ProgramPagination>() {
    /**
     * Builds a new source on every call and keeps no reference to earlier ones, so each source
     * shares only the constructor arguments.
     */
    override fun getDataSource(): DataSource<Int, ProgramPagination> {
        return EpgProgramsPagingSource(
            channelId,
            getEpgEventsUseCase,
            epgProgramsViewModel,
            coroutineScope,
            clientConfigurationProvider
        )
    }
}
