/*
 * Fetches a bookmark or extra channel info through injected use cases, running each request in
 * viewModelScope and reporting LOADING, then SUCCESS or ERROR, on the inherited state. Bookmarks
 * are published through read-only LiveData, and the live-info use case is passed to
 * NavigableToVideoViewModel. Calls may overlap, and then the state shows whichever callback posts
 * last.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.usecases.GetBookmarkUseCase
import com.galnevex.core.usecases.GetExtraInfoUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase

import kotlinx.coroutines.launch

class InfoChapterActivityViewModel(
    private val getBookmarkUseCase: GetBookmarkUseCase,
    private val getLiveInfoUseCase: GetLiveInfoUseCase,
    private val getExtraInfoUseCase: GetExtraInfoUseCase
) : NavigableToVideoViewModel(getLiveInfoUseCase) {
    private val mutableBookmark = MutableLiveData<Bookmark>()
    val bookmark: LiveData<Bookmark> = mutableBookmark

    fun getBookmark(bookmarkId: BookmarkAssetParams) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getBookmarkUseCase(bookmarkId,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableBookmark.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }

    /**
     * Only the state changes here: the result handed to onSuccess is not stored, and the use case
     * receives just the asset's external id.
     */
    fun getChannel(asset: IAsset) {
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getExtraInfoUseCase(asset.assetExternalId,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
