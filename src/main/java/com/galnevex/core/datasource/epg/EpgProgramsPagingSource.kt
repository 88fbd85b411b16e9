/*
 * Pages one channel's EPG programs one calendar day at a time, keyed by an Int day index where
 * INITIAL_DAY stands for today and key minus INITIAL_DAY is the day offset from now. loadInitial
 * fetches today and hands back neighbour keys 6 and 8, after which loadBefore and loadAfter fetch
 * one earlier or later day per key until getLastPage or getNextPage return null. Each fetch runs
 * in the supplied coroutineScope and clamps every event to its day's bounds. Each non-empty day is
 * prefixed by a program-less dummy item whose dummyUntil is the day's start. After the initial
 * load the view model is told which program to focus.
 */
package com.galnevex.core.datasource.epg

import androidx.paging.PageKeyedDataSource
import com.galnevex.common.domain.ClientConfigurationProvider
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.channel.ProgramPagination
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.core.usecases.GetEpgEventsNoFlowUseCase
import com.galnevex.common.domain.extensions.isFutureFromNow
import com.galnevex.core.viewmodels.tv.epg.EpgProgramsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EpgProgramsPagingSource(
    private val channelId: String,
    private val getEpgEventsUseCase: GetEpgEventsNoFlowUseCase,
    private val viewModel: EpgProgramsViewModel,
    private val coroutineScope: CoroutineScope,
    private val clientConfigurationProvider: ClientConfigurationProvider
) : PageKeyedDataSource<Int, ProgramPagination>() {

    companion object {
        /**
         * Any change here must also change the hard-coded 6/8 keys in loadInitial.
         */
        private const val INITIAL_DAY = 7
    }

    /**
     * With epgDaysForwardBackward() = 3, MAX_DAYS = 9 and MIN_DAYS = 5. Because the range check
     * happens before stepping, keys actually reach 4..10, meaning day offsets -3..+3.
     */
    private val MAX_DAYS = (INITIAL_DAY + clientConfigurationProvider.epgDaysForwardBackward()) - 1
    private val MIN_DAYS = (INITIAL_DAY - clientConfigurationProvider.epgDaysForwardBackward()) + 1

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ProgramPagination>
    ) {
        // Both bounds come from offset 0, so the initial page spans local midnight through the
        // last instant of today.
        val initialDate =
            DateUtils.restartDay(DateUtils.getCalendarFromCurrent(0)).timeInMillis
        val endOfInitialData =
            DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(0)).timeInMillis


        // The callback is invoked later from this coroutine, not before loadInitial returns.
        coroutineScope.launch {
            getEpgEventsUseCase.invoke(
                params = ProgramFilter(
                    startDate = initialDate,
                    endDate = endOfInitialData,
                    channelId = channelId
                ),
                onSuccess = { epgResponse ->
                    val list = if (epgResponse.isNotEmpty()) {
                        // Clamping assigns start and end on the returned Program objects
                        // themselves, so programs crossing midnight are cut to today's range.
                        epgResponse.map { event ->

                            if (event.start < initialDate) {
                                event.start = initialDate
                            }

                            if (event.end > endOfInitialData) {
                                event.end = endOfInitialData
                            }

                            ProgramPagination(
                                program = event,
                                dummyUntil = null,
                            )
                        }.toMutableList().also {
                            // The leading dummy has no program. It also makes the find calls below
                            // skip index 0.
                            it.add(
                                0, ProgramPagination(
                                    program = null,
                                    dummyUntil = initialDate
                                )
                            )
                        }
                    } else {
                        // An empty day still yields the dummy plus a blank full-day Program, so
                        // the list is never empty and paging keys 6 and 8 are still handed out.
                        mutableListOf<ProgramPagination>(
                            ProgramPagination(program = null, dummyUntil = initialDate),
                            ProgramPagination(
                                program = Program(
                                    id = "",
                                    channelId = "",
                                    title = "",
                                    start = initialDate,
                                    end = endOfInitialData,
                                    shortDescription = "",
                                    imageResources = ImageResources(),
                                    prLevel = 0,
                                    canShowCatchUp = false,
                                    canStartOver = false,
                                    reference = "",
                                    year = 0,
                                    categories = listOf()
                                ),
                                dummyUntil = null
                            )
                        )
                    }

                    callback.onResult(list, 6, 8)

                    if (epgResponse.isNotEmpty()) {
                        // Programa que se esta reproduciendo en este momento
                        val currentProgram = list.find { it.program?.isCurrentEvent == true }?.program

                        // Preference goes to the event flagged as current. This branch runs only
                        // when the response had events, so the blank placeholder never becomes the
                        // current program.
                        if (currentProgram != null) {
                            viewModel.setCurrentProgram(currentProgram)
                        } else {
                            // Failing that, the first program whose start and end both pass
                            // isFutureFromNow is used. If none matches, the view model is left
                            // unchanged.
                            list.find { it.program?.start.isFutureFromNow() && it.program?.end.isFutureFromNow() }?.program?.let {
                                viewModel.setCurrentProgram(it)
                            }
                        }
                    }
                },
                onError = {
                    callback.onResult(
                        mutableListOf<ProgramPagination>(
                            ProgramPagination(program = null, dummyUntil = initialDate),
                            ProgramPagination(
                                program = Program(
                                    id = "",
                                    channelId = "",
                                    title = "",
                                    start = initialDate,
                                    end = endOfInitialData,
                                    shortDescription = "",
                                    imageResources = ImageResources(),
                                    prLevel = 0,
                                    canShowCatchUp = false,
                                    canStartOver = false,
                                    reference = "",
                                    year = 0,
                                    categories = listOf()
                                ),
                                dummyUntil = null
                            )
                        ),
                        null,
                        null
                    )
                }
            )
        }
    }

    /**
     * Loads the day before the given key and hands back the key for the day before that.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProgramPagination>
    ) {
        // Key 6 gives offset -1, so from is the start of yesterday and to is its last instant.
        val from = DateUtils.restartDay(DateUtils.getCalendarFromCurrent((params.key - INITIAL_DAY)))
        val to = DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(params.key - INITIAL_DAY))

        coroutineScope.launch {
            getEpgEventsUseCase.invoke(
                params = ProgramFilter(
                    startDate = from.timeInMillis,
                    endDate = to.timeInMillis,
                    channelId = channelId
                ),
                onSuccess = { epgResponse ->
                    val list = if (epgResponse.isNotEmpty()) {
                        // Clamping works as in loadInitial but against this day's bounds.
                        epgResponse.map { event ->
                            if (event.start < from.timeInMillis) {
                                event.start = from.timeInMillis
                            }

                            if (event.end > to.timeInMillis) {
                                event.end = to.timeInMillis
                            }

                            ProgramPagination(
                                program = event,
                                dummyUntil = null,
                            )
                        }.toMutableList().also {
                            it.add(
                                0, ProgramPagination(
                                    program = null,
                                    dummyUntil = from.timeInMillis
                                )
                            )
                        }
                    } else {
                        // An empty day adds no items, yet the previous key is still returned, so
                        // paging keeps moving backwards.
                        mutableListOf<ProgramPagination>()
                    }

                    callback.onResult(list, getLastPage(params.key))
                },
                onError = {
                    callback.onResult(mutableListOf(), getLastPage(params.key))
                }
            )
        }
    }

    /**
     * Mirror of loadBefore toward later days, using getNextPage for the following key.
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ProgramPagination>
    ) {
        // Key 8 gives offset +1, so the window is tomorrow.
        val from = DateUtils.restartDay(DateUtils.getCalendarFromCurrent((params.key - INITIAL_DAY)))
        val to = DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(params.key - INITIAL_DAY))

        coroutineScope.launch {
            getEpgEventsUseCase.invoke(
                params = ProgramFilter(
                    startDate = from.timeInMillis,
                    endDate = to.timeInMillis,
                    channelId = channelId
                ),
                onSuccess = { epgResponse ->
                    val list = if (epgResponse.isNotEmpty()) {
                        epgResponse.map { event ->

                            if (event.start < from.timeInMillis) {
                                event.start = from.timeInMillis
                            }

                            if (event.end > to.timeInMillis) {
                                event.end = to.timeInMillis
                            }

                            ProgramPagination(
                                program = event,
                                dummyUntil = null
                            )
                        }.toMutableList().also {
                            it.add(
                                0, ProgramPagination(
                                    program = null,
                                    dummyUntil = from.timeInMillis
                                )
                            )
                        }
                    } else {
                        // Empty responses and errors both return no items but still advance the
                        // key, so a missing day does not stop paging.
                        mutableListOf<ProgramPagination>()
                    }

                    callback.onResult(list, getNextPage(params.key))
                },
                onError = {
                    callback.onResult(mutableListOf(), getNextPage(params.key))
                }
            )
        }
    }

    /**
     * Any key inside MIN_DAYS..MAX_DAYS steps forward by one, and anything outside ends forward
     * paging. For example, with MAX_DAYS 9, key 9 gives 10 and key 10 gives null.
     */
    private fun getNextPage(page: Int): Int? {
        return if (page <= MAX_DAYS && page >= MIN_DAYS) page + 1 else null
    }

    /**
     * Steps backward by one under the same range check. For example, with MIN_DAYS 5, key 5 gives
     * 4 and key 4 gives null.
     */
    private fun getLastPage(page: Int): Int? {
        return if (page <= MAX_DAYS && page >= MIN_DAYS) page - 1 else null
    }
}
