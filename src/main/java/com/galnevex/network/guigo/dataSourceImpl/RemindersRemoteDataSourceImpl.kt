/*
 * Stores a user's reminders as one comma-separated profile property on the remote API.
 * obtainRemindersList reads the property and parses it into ReminderElement objects. Each write
 * method first calls obtainRemindersList, changes that list in memory, then rebuilds the whole
 * string and sends it as "Reminders:<chain>", so every write replaces the stored value. Only
 * upcoming reminders are written back, and HttpException is rethrown as a plain Exception carrying
 * only its message.
 */
package com.galnevex.network.guigo.dataSourceImpl

import com.galnevex.common.domain.reminder.ReminderElement
import com.galnevex.common.domain.subscription.SimpleResponse
import com.galnevex.network.cloud.datasource.RemindersRemoteDataSource
import com.galnevex.network.guigo.calls.ChannelsApi
import com.galnevex.network.guigo.domain.model.RemindersResponse
import com.galnevex.network.guigo.domain.model.ResponseAttr
import retrofit2.HttpException

class RemindersRemoteDataSourceImpl(
    private val channelsApi: ChannelsApi): RemindersRemoteDataSource {

    /**
     * Uses the first profile property named "reminders" in any letter case; a missing property
     * list, property or value yields an empty list. Example: "p1:1700:c1,p2:1800:c2" gives two
     * elements.
     */
    override suspend fun obtainRemindersList(): List<ReminderElement> {
        try {
            val outList = mutableListOf<ReminderElement>()

            val remindersResponse: RemindersResponse = channelsApi.getReminders()

            val remindersChain: String = remindersResponse.response.profileProperties?.filter {
                it.name?.lowercase().equals("reminders", ignoreCase = true)
            }?.map { it.value }?.firstOrNull().orEmpty()

            // A string with no comma but a colon is treated as a single entry; one with neither,
            // such as the " " written for an empty list, parses to nothing.
            val chainList = if (remindersChain.isNotEmpty()) {
                if (remindersChain.contains(",")) {
                    remindersChain.split(",")
                } else if (remindersChain.contains(":")) {
                    listOf(remindersChain)
                } else listOf()
            } else listOf()

            // Each entry has the form programId:programStart:channelId
            for (chainListElement in chainList) {
                if (chainListElement.contains(":")) {
                    val chain = chainListElement.split(":")
                    // Entries with fewer than three parts are skipped and parts after the third
                    // are ignored; a non-numeric start makes toLong throw NumberFormatException,
                    // which the HttpException catch does not handle.
                    if (chain.size > 2) {
                        outList.add(
                            ReminderElement(
                                programId = chain[0],
                                programStart = chain[1].toLong(),
                                channelId = chain[2]
                            )
                        )
                    }
                }
            }
            return outList
        } catch (exception: HttpException) {
            throw Exception(exception.message)
        }
    }

    /**
     * Toggles a reminder: it is added when no stored reminder has the same programId and
     * programStart, otherwise remove drops the first element equal to params.
     */
    override suspend fun updateRemindersList(params: ReminderElement): SimpleResponse {
        try {
            val outList = obtainRemindersList().toMutableList()

            if (outList.filter { it.programId == params.programId && it.programStart == params.programStart }.isEmpty()) {
                outList.add(params)
            } else {
                outList.remove(params)
            }

            var reminderChainList = ""
            for (reminderElement in outList) {
                // Reminders starting before the current time in milliseconds are left out, so any
                // update also discards expired entries, e.g. start 1000 when now is 2000.
                if (reminderElement.programStart >= System.currentTimeMillis()) {
                    val comaDividerNeeded = if (reminderChainList.isNotEmpty()) "," else ""
                    reminderChainList += "$comaDividerNeeded${reminderElement.programId}:${reminderElement.programStart}:${reminderElement.channelId}"
                }
            }


            // A single space is sent when nothing remains; reading it back gives an empty list.
            reminderChainList = reminderChainList.ifEmpty { " " }

            val response = channelsApi.updateReminder(property = "Reminders:$reminderChainList")
            // Success only when the status is exactly "SUCCESS".
            return SimpleResponse(response.response.status == "SUCCESS")
        } catch (exception: HttpException) {
            throw Exception(exception.message)
        }
    }

    override suspend fun insertReminder(params: ReminderElement): SimpleResponse {
        try {
            val outList = obtainRemindersList().toMutableList()

            // Writes only when no reminder with the same programId and programStart exists; a
            // duplicate makes no remote call and returns false.
            val response: ResponseAttr? = if(outList.filter { it.programId == params.programId && it.programStart == params.programStart }.isEmpty()) {
                outList.add(params)
                val reminderChainList = reminderListToChain(outList)
                channelsApi.updateReminder(property = "Reminders:$reminderChainList").response
            } else null
            return SimpleResponse(response?.status == "SUCCESS")
        } catch (exception: HttpException) {
            throw Exception(exception.message)
        }
    }

    override suspend fun removeReminder(params: ReminderElement): SimpleResponse {
        try {
            val outList = obtainRemindersList().toMutableList()

            // With no matching reminder, nothing is sent and the result is false.
            val response: ResponseAttr? = if(outList.filter { it.programId == params.programId && it.programStart == params.programStart }.isEmpty()) {
                null
            } else {
                outList.remove(params)
                val reminderChainList = reminderListToChain(outList)
                channelsApi.updateReminder(property = "Reminders:$reminderChainList").response
            }
            return SimpleResponse(response?.status == "SUCCESS")
        } catch (exception: HttpException) {
            throw Exception(exception.message)
        }
    }

    // Joins upcoming reminders as comma-separated programId:programStart:channelId entries; a single space when none remain
    private fun reminderListToChain(reminderList: List<ReminderElement>): String {
        var reminderChainList = ""
        for (reminderElement in reminderList) {
            if (reminderElement.programStart >= System.currentTimeMillis()) {
                val comaDividerNeeded = if (reminderChainList.isNotEmpty()) "," else ""
                reminderChainList += "$comaDividerNeeded${reminderElement.programId}:${reminderElement.programStart}:${reminderElement.channelId}"
            }
        }
        return reminderChainList.ifEmpty { " " }
    }

}
