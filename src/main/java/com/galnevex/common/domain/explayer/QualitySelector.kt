/*
 * Holds a video quality option's bitrate, height and width and names it by height alone.
 * writeToParcel writes the three ints in field order and CREATOR reads them back in that same
 * order.
 */
package com.galnevex.common.domain.explayer

import android.os.Parcel
import android.os.Parcelable

data class QualitySelector(
        val bitrate: Int,
        val height: Int,
        val width: Int
): Parcelable{
    /**
     * Only height counts here: a height of 720 gives "720p" whatever the width or bitrate.
     */
    private val resolutionName: String
        get() = "${height}p"

    val name:String
        get() = resolutionName

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bitrate)
        parcel.writeInt(height)
        parcel.writeInt(width)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QualitySelector> {
        override fun createFromParcel(parcel: Parcel): QualitySelector {
            return QualitySelector(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<QualitySelector?> {
            return arrayOfNulls(size)
        }
    }
}
