/*
 * Loads one channel's programs for a day and turns them into a continuous schedule for display.
 * getEvents runs the use case on the IO dispatcher of a scope supplied through setScope and posts
 * the load state. Results pass through formatChannelSchedule, which fills gaps via fillEmptyHours
 * and drops zero-length entries. Placeholder programs carry empty ids and the "no_info" text.
 */
package com.galnevex.core.viewmodels

import androidx.lifecycle.MutableLiveData
import com.galnevex.common.domain.DateUtils
import com.galnevex.common.domain.channel.Program
import com.galnevex.common.domain.channel.ProgramFilter
import com.galnevex.common.domain.images.ImageResources
import com.galnevex.common.domain.styles.ResourceProvider
import com.galnevex.core.usecases.GetEpgEventsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EpgChannelViewModel(
    private val getEpgEventsUseCase: GetEpgEventsUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModalBase() {

    /**
     * Must be set through setScope before getEvents, otherwise the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scope: CoroutineScope
    private val mutablePrograms = MutableLiveData<List<Program>>()
    val programs: MutableLiveData<List<Program>>
        get() = mutablePrograms

    fun setScope(scope: CoroutineScope) {
        this.scope = scope
    }

    fun getEvents(startDate: Long, endDate: Long, channelId: String, dayDifference: Int) {
        mutableState.postValue(ViewState.LOADING)
        // The job belongs to the supplied scope, so it is cancelled with that scope rather than
        // with this ViewModel.
        scope.launch(Dispatchers.IO) {
            Timber.d("PPV_FLOW call GetEpgEventsUseCase EpgChannelViewModel getEvents: $channelId")
            val filter = ProgramFilter(startDate, endDate, channelId)
            getEpgEventsUseCase(filter, onSuccess = {
                mutableState.postValue(ViewState.SUCCESS)
                mutablePrograms.postValue(formatChannelSchedule(dayDifference, it))
            }, onError = {
                mutableState.postValue(ViewState.ERROR)
            })
        }
    }

    private fun formatChannelSchedule(dayDifference: Int, programs: List<Program>): List<Program> {
        var localProgramList = programs.toMutableList()
        // A non-empty list is padded up to the last moment of the day derived from dayDifference;
        // an empty one becomes a single placeholder spanning the start to the end of that day.
        if (localProgramList.isNotEmpty()) {
            localProgramList =
                fillEmptyHours(
                    localProgramList,
                    DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis
                )
        } else {
            localProgramList.add(
                Program(
                    "",
                    resourceProvider.getText("no_info"),
                    "",
                    DateUtils.restartDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis,
                    DateUtils.setLastDateOfDay(DateUtils.getCalendarFromCurrent(dayDifference)).timeInMillis,
                    "",
                    ImageResources(),
                    0,
                    false,
                    emptyList(),
                    emptyList()
                )
            )
        }
        val filterProgramList = mutableListOf<Program>()

        // Entries whose start equals their end are dropped, whether real programs or placeholders.
        for (i in localProgramList) {
            if (i.start != i.end) {
                filterProgramList.add(i)
            }
        }

        return filterProgramList.toMutableList()
    }

    // Fills gaps between consecutive programs with placeholders and extends the schedule up to lastTime.
    private fun fillEmptyHours(list: List<Program>, lastTime: Long): MutableList<Program> {
        val result = mutableListOf<Program>()
        for (i in list.indices) {
            result.add(list[i])
            // Neighbours are compared in list order, so gaps are found correctly only for
            // time-ordered input; for 10:00–11:00 followed by 12:00–13:00, a placeholder for
            // 11:00–12:00 is inserted.
            if (i < list.size - 1 && list[i].end != list[i + 1].start) {
                result.add(
                    Program(
                        "", resourceProvider.getText("no_info") ?: "", "",
                        list[i].end, list[i + 1].start, "", ImageResources(), 0, false,
                        emptyList(), emptyList()
                    )
                )
            }
        }

        val lastProgram = result.lastOrNull()
        if (lastProgram != null && lastProgram.end < lastTime) {
            // Placeholders go only between entries, so this is always the input's last program.
            // With an empty id, that Program instance itself is stretched to lastTime; otherwise a
            // new placeholder covers lastProgram.end to lastTime.
            if (lastProgram.id.isEmpty()) {
                lastProgram.end = lastTime
            } else {
                val dummyProgram = Program(
                    "", resourceProvider.getText("no_info") ?: "", "",
                    lastProgram.end, lastTime, "", ImageResources(), 0, false,
                    emptyList(), emptyList()
                )
                result.add(dummyProgram)
            }
        }

        return result
    }
}
