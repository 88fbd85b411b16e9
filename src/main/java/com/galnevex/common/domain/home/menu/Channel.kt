/*
 * Holds one channel and passes it through an Android Parcel. writeToParcel writes id, data,
 * attachments, displayNumber, prLevel and productsRef in that order, and CREATOR rebuilds the
 * channel through the private constructor, which reads them back in the same order.
 */
package com.galnevex.common.domain.home.menu

import android.os.Parcel
import android.os.Parcelable
import com.galnevex.common.domain.AbstractItem

data class Channel(
    override var id: String?,
    val data: ChannelData,
    val attachments: List<String> = emptyList(),
    val displayNumber: Int,
    val prLevel: Int,
    val productsRef: List<String> = emptyList()
) : AbstractItem(), Parcelable {
    /**
     * These reads must match writeToParcel field for field, because reordering either side shifts
     * every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readSerializable() as ChannelData,
        parcel.createStringArrayList() as List<String>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList() as List<String>,
    )

    fun getImage(): String {
        val firstAttachment = attachments.firstOrNull()
        // An empty attachments list and a null or empty first entry both yield the placeholder
        // "no-image".
        return if (firstAttachment.isNullOrEmpty()) "no-image" else firstAttachment
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run{
        writeString(id)
        writeSerializable(data)
        writeStringList(attachments)
        writeInt(displayNumber)
        writeInt(prLevel)
        writeStringList(productsRef)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel = Channel(parcel)
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
    }
}
