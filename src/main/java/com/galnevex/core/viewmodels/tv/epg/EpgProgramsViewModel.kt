/*
 * Holds the selected EPG program and builds paged program lists for a channel. Each page request
 * goes through EpgProgramsDataFactory, which gets the events use case, this view model, its
 * coroutine scope and the client configuration. Pages load as the LiveData is observed, using the
 * config built here.
 */
package com.galnevex.core.viewmodels.tv.epg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramPagination
import com.galnevex.core.datasource.epg.EpgProgramsDataFactory
import com.galnevex.core.usecases.GetEpgEventsNoFlowUseCase
import com.galnevex.core.viewmodels.ViewModalBase

class EpgProgramsViewModel(
    private val getEpgEventsUseCase: GetEpgEventsNoFlowUseCase,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ViewModalBase() {

    private val mutableCurrentProgram: MutableLiveData<Program> = MutableLiveData()
    val currentProgram: LiveData<Program> = mutableCurrentProgram


    fun setCurrentProgram(program: Program){
        // postValue lets this be called from any thread; if several calls come before the main
        // thread runs, only the last program is delivered.
        mutableCurrentProgram.postValue(program)
    }

    /**
     * Each call builds a new factory and a new LiveData, so callers should keep the result instead
     * of calling again on every redraw.
     */
    fun getProgramsOfChannels(channelId: String): LiveData<PagedList<ProgramPagination>> {
        val sourceFactory = EpgProgramsDataFactory(
            channelId,
            getEpgEventsUseCase, this, viewModelScope, clientConfigurationProvider
        )

        // Pages hold 100 items, and a new load starts when fewer than 2 items remain before the
        // end. With placeholders off, the list grows only as pages arrive.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(100)
            .setPrefetchDistance(2)
            .setInitialLoadSizeHint(3)
            .setEnablePlaceholders(false)
            .build()

        return sourceFactory.toLiveData(
            config = pagedListConfig
        )
    }

}
