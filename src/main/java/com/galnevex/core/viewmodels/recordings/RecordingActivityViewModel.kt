/*
 * Builds the recordings list that the screen observes as a PagedList LiveData, using one of two
 * loading paths depending on whether a series id is given. Without a series, one use-case call
 * fetches a whole list and posts it, and switchMap turns each posted list into a paged list. With
 * a series, a data factory loads pages of 25 on demand. data stays null until getAssets is called,
 * and each call replaces it, so observers must subscribe after the call.
 */
package com.galnevex.core.viewmodels.recordings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.galnevex.common.domain.PaginableList
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.channel.RecordingType
import com.galnevex.core.datasource.recordings.RecordingDataSource
import com.galnevex.core.pagination.ListDataSource
import com.galnevex.core.usecases.GetRecordingsUseCase
import com.galnevex.core.viewmodels.ViewModalBase

import kotlinx.coroutines.launch

class RecordingActivityViewModel(private val getRecordingUseCase: GetRecordingsUseCase) :
    ViewModalBase() {
    /**
     * Holds the full list from the use case, and each new value rebuilds data through the
     * switchMap.
     */
    private val _mutableLiveData: MutableLiveData<PaginableList<IAsset>> = MutableLiveData()
    var data: LiveData<PagedList<IAsset>>? = null

    fun getAssets(recordingType: RecordingType, seriesId: String? = null) {
        if (seriesId.isNullOrEmpty()) {
            // Page size matches the list size so everything fits on one page: a 40-item list gives
            // a page size of 40, and an empty list falls back to 100.
            data = _mutableLiveData.switchMap {
                ListDataSource(it)
                    .toLiveData(if (it.isNotEmpty()) it.size else 100)
            }
            viewModelScope.launch {
                val params = GetRecordingsUseCase.Params(
                    1, recordingType,
                    null, 0
                )
                getRecordingUseCase
                        .invoke(params, {
                            // postValue is used because it can be called from any thread, unlike
                            // setValue.
                            _mutableLiveData.postValue(it)
                        })
            }
        } else {
            val factory = RecordingDataSource.RecordingDataFactory(
                viewModelScope, getRecordingUseCase,
                recordingType, seriesId, 25
            )

            // With placeholders disabled, the paged list holds only the items that have already
            // loaded.
            val config = PagedList.Config.Builder()
                .setPageSize(25)
                .setInitialLoadSizeHint(1)
                .setEnablePlaceholders(false)
                .build()
            data = LivePagedListBuilder(factory, config).build()
        }
    }
}
