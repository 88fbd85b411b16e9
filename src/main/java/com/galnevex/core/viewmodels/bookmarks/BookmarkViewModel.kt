/*
 * Saves and loads bookmarks for an asset through two use cases, and reports the outcome through
 * LiveData and the inherited state. When the client configuration enables the timer, setupBookmark
 * starts a loop that saves the current position every ten seconds, and cancelBookmarkJob makes one
 * last save and stops the loop. Otherwise each of those calls saves once. Callers keep position up
 * to date between calls.
 */
package com.galnevex.core.viewmodels.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.asset.BookmarkAssetParams
import com.galnevex.common.domain.bookmark.Bookmark
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.DoBookmarkUseCase
import com.galnevex.core.usecases.GetBookmarkUseCase
import com.galnevex.core.viewmodels.ViewModalBase
import com.galnevex.core.viewmodels.ViewState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BookmarkViewModel(
    private val doBookmarkUseCase: DoBookmarkUseCase,
    private val getBookmarkUseCase: GetBookmarkUseCase,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : ViewModalBase() {
    /**
     * Runs the repeating save loop. It is lateinit, so it is checked with ::job.isInitialized
     * before it is cancelled.
     */
    private lateinit var job: Job
    var isInitialized = false
    /**
     * The latest position set by the caller, read at each save. A value of 0 is never saved.
     */
    var position: Int = 0

    private val mutableBookmark: MutableLiveData<Bookmark> = MutableLiveData()
    val bookmark: LiveData<Bookmark>
        get() = mutableBookmark

    fun setupBookmark(asset: IAsset) {
        if (clientConfigurationProvider.useTimerForBookmarks()) {
            // Cancels any earlier loop so only one timer saves at a time.
            if (::job.isInitialized) {
                job.cancel()
            }
            isInitialized = true
            // Saves the current position periodically until the job is cancelled
            job = viewModelScope.launch {
                while (isActive) {
                    // Reads the field each tick, so a position set between ticks is picked up.
                    doBookmark(asset, position)
                    delay(TimeUnit.SECONDS.toMillis(DO_BOOKMARK_DELAY_TIME))
                }
            }
            job.start()
        } else {
            doBookmark(asset, position)
        }
    }

    fun cancelBookmarkJob(asset: IAsset) {
        if (clientConfigurationProvider.useTimerForBookmarks()) {
            // The flag makes the final save happen only once per setup, so a second cancel does
            // not save again.
            if (isInitialized) {
                doBookmark(asset, position)
            }
            isInitialized = false
            if (::job.isInitialized) {
                job.cancel()
            }
        } else {
            doBookmark(asset, position)
        }
    }

    private fun doBookmark(
        asset: IAsset,
        position: Int
    ) {
        if (position != 0) {
            viewModelScope.launch {
                val params = BookmarkAssetParams(
                    position = position,
                    asset = asset
                )
                doBookmarkUseCase.invoke(
                    params,
                    onSuccess = {

                    }, onError = {
                        mutableState.postValue(ViewState.ERROR)
                    })
            }
        }
    }

    fun getBookmark(bookmark: BookmarkAssetParams) {
        // LOADING is posted before the request starts.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            getBookmarkUseCase.invoke(
                bookmark,
                onSuccess = {
                    mutableState.postValue(ViewState.SUCCESS)
                    mutableBookmark.postValue(it)
                },
                onError = {
                    mutableState.postValue(ViewState.ERROR)
                })
        }
    }

    fun getBookmarkEvent(
        bookmark:BookmarkAssetParams,
    ):LiveData<Event<Bookmark>>{
        // A new LiveData is made on each call, so each caller sees only its own result.
        val liveData = MutableLiveData<Event<Bookmark>>()

        viewModelScope.launch {
getBookmarkUseCase.invoke(
    params = bookmark,
    onSuccess = {
        liveData.postEvent(it)
    },
    onError = {
        liveData.postEvent(Bookmark(0))
    }
)
        }

        return liveData
    }
    companion object {
        /**
         * Seconds between timer saves, so 10 becomes 10000 ms in delay.
         */
        const val DO_BOOKMARK_DELAY_TIME = 10L
    }
}
