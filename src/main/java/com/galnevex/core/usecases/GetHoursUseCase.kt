/*
 * Builds an hour list once at construction, and each execute call returns that same list.
 */
package com.galnevex.core.usecases

class GetHoursUseCase {
    protected var hours: MutableList<String> = mutableListOf()

    init {
        // A blank entry comes first, then 00:00 through 23:00, for 25 items.
        hours.add("")
        for (i in 0..23) {
            // Hour 7 becomes "07" while hour 12 stays "12".
            val paddedHour = if (i.toString().length == 1) "0$i" else {
                i.toString()
            }
            hours.add("$paddedHour:00")
        }
    }

    fun execute(): List<String> {
        return hours
    }
}
