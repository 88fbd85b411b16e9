/*
 * Backs a header screen: it loads a category, drives a carousel timer, fetches or switches a
 * picture-in-picture channel and fetches a global rating, publishing each result through LiveData.
 * Network work runs in viewModelScope, and results are posted with postValue. The inherited
 * mutableState is shared by the PiP and rating calls, so a failure in one shows up as the same
 * ERROR state the other would post. Carousel timers run under a separate child job, so cancelJob
 * stops them without touching the other launches.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnevex.common.domain.channel.AssetLive
import com.galnevex.common.domain.channel.IAsset
import com.galnevex.common.domain.home.categories.Category
import com.galnevex.core.event.Event
import com.galnevex.core.event.postEvent
import com.galnevex.core.usecases.GetGlobalRatingUseCase
import com.galnevex.core.usecases.GetLiveInfoUseCase
import com.galnevex.network.cloud.FlowUseCase
import com.galnevex.network.cloud.repository.CategoryPagingRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HeaderFragmentViewModel(
    private val categoryPagingRepository: CategoryPagingRepository,
    getLiveInfoUseCase: GetLiveInfoUseCase,
    private val getGlobalRatingUseCase: GetGlobalRatingUseCase,
) : NavigableToVideoViewModel(getLiveInfoUseCase) {

    companion object {
        /**
         * Milliseconds between carousel movement events, so one slide every 5 seconds.
         */
        private const val CAROUSEL_SLIDE_TIME = 5_000L
        /**
         * Milliseconds to wait before calling a PiP use case.
         */
        private const val DELAY_TIME_PIP = 500L
    }

    /**
     * Child of the viewModelScope job, so clearing the ViewModel cancels it too, while cancelling
     * it reaches only coroutines launched with it.
     */
    private var job = Job(viewModelScope.coroutineContext[Job])

    private val mutableMovementEvent = MutableLiveData<Event<Unit>>()
    val movementEvent: LiveData<Event<Unit>> = mutableMovementEvent

    private val mutableCategory = MutableLiveData<Category?>()
    val category: LiveData<Category?> = mutableCategory

    private val mutablePiPChannel = MutableLiveData<AssetLive?>()
    val pipChannel: LiveData<AssetLive?> = mutablePiPChannel

    /**
     * Seeded with a placeholder pair so observers get a value before any rating is fetched.
     */
    private val mutableGlobalRating = MutableLiveData(Pair("", 0f))
    val globalRating: LiveData<Pair<String, Float>>
        get() = mutableGlobalRating

    // A cancelled job can't host new children, so a fresh one replaces it
    private fun getJob(): CompletableJob {
        if (job.isCancelled) job = Job(viewModelScope.coroutineContext[Job])
        return job
    }

    fun loadAsset(category: Category) {
        viewModelScope.launch {
            try {
                // The repository call runs on the IO dispatcher, and the result is handed back
                // with postValue.
                val loadedCategory = withContext(Dispatchers.IO) {
                    categoryPagingRepository.loadCategory(category)
                }
                mutableCategory.postValue(loadedCategory)
            } catch (e: Exception) {
                // Fall back to the category as it was passed in
                mutableCategory.postValue(category)
            }
        }
    }

    fun getPiPChannel(pipChannelUseCase: FlowUseCase<AssetLive, Unit>) {
        Timber.d("PIP_CHANNEL_RECEIVED: HeaderFragmentViewModel.getPipChannel")
        // LOADING is posted before the delay, so the loading state lasts at least 500 ms.
        mutableState.postValue(ViewState.LOADING)
        viewModelScope.launch {
            delay(DELAY_TIME_PIP)
            pipChannelUseCase.invoke(
                onSuccess = {
                    Timber.d("PIP_CHANNEL_RECEIVED: HeaderFragmentViewModel.getPipChannel.response ${it?.idAsset}")
                    mutablePiPChannel.postValue(it)
                    mutableState.postValue(ViewState.SUCCESS)
                },
                onError = {
                    Timber.d("PIP_CHANNEL_RECEIVED: HeaderFragmentViewModel.getPipChannel.error ${it.message}")
                    mutableState.postValue(ViewState.ERROR)
                },
                params = Unit
            )
        }
    }

    fun changePipChannel(pipChannelChangeUseCase: FlowUseCase<AssetLive, Int>, iAsset: IAsset) {
        mutableState.postValue(ViewState.LOADING)

        viewModelScope.launch {
            delay(DELAY_TIME_PIP)
            pipChannelChangeUseCase.invoke(
                onSuccess = {
                    it?.let { assetLive ->
                        Timber.d("PIP_CHANNEL_RECEIVED: HeaderFragmentViewModel.changePipChannel.response ${assetLive.idAsset}")
                        mutablePiPChannel.postValue(assetLive)
                        mutableState.postValue(ViewState.SUCCESS)
                    }
                },
                onError = {
                    Timber.d("PIP_CHANNEL_RECEIVED: HeaderFragmentViewModel.changePipChannel.error ${it.message}")
                    mutableState.postValue(ViewState.ERROR)
                },
                params = iAsset.dial
            )
        }
    }

    /**
     * If the job is already cancelled, getJob first swaps in a fresh one, so a repeated call
     * cancels that new, unused job.
     */
    fun cancelJob() {
        getJob().cancel()
    }

    /**
     * Each call posts one movement event after 5000 ms. Calls are not merged, so two calls within
     * that window post two events.
     */
    fun startMovement() {
        viewModelScope.launch(getJob()) {
            // False when the job was cancelled before this coroutine started, which skips both the
            // wait and the event.
            if (isActive) {
                delay(CAROUSEL_SLIDE_TIME)
                postEvent(mutableMovementEvent, Unit)
            }
        }
    }

    /**
     * The rating is paired with its content id so observers can match a result to the content it
     * was requested for.
     */
    fun getGlobalRating(externalContentId: String) {
        viewModelScope.launch {
            getGlobalRatingUseCase(
                params = externalContentId,
                onSuccess = { averageRating ->
                    mutableGlobalRating.postValue(Pair(externalContentId, averageRating))
                },
                onError = { throwable ->
                    Timber.e(throwable)
                    mutableState.postValue(ViewState.ERROR)
                }
            )
        }
    }
}
