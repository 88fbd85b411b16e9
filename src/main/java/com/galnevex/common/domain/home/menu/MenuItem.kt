/*
 * Holds a titled menu entry with content items, channels or both, and passes it through an Android
 * Parcel. writeToParcel writes id and title, then a 0 or 1 presence flag for each list, followed
 * by its size and its elements when the flag is 1. The private constructor reads that same
 * sequence back, so the two sides must change together.
 */
package com.galnevex.common.domain.home.menu

import android.os.Parcel
import android.os.Parcelable
import com.galnevex.common.domain.AbstractItem
import com.galnevex.common.domain.content.ContentItem

data class MenuItem(
    override var id: String? = null,
    var title: String? = null,
    var contentItems: List<ContentItem>? = null,
    var channelItems: List<Channel>? = null
) : AbstractItem(), Parcelable {

    /**
     * @return Returns content items from MenuItem if they exist, otherwise returns Channels from MenuItem (if exist)
     */
    fun getItems(): List<Any>? {
        // Content items win whenever they are non-null, even when empty, and channels are returned
        // only when contentItems is null.
        return contentItems ?: channelItems
    }

    /**
     * Id and title go to the primary constructor, and each list stays null unless its flag reads
     * nonzero.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val contents = ArrayList<ContentItem>(size)
            // For example, a size of 2 reads exactly two ContentItem records before the channel
            // flag is read.
            for (i in 0 until size) {
                contents.add(ContentItem.CREATOR.createFromParcel(parcel))
            }
            contentItems = contents
        }
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val channels = ArrayList<Channel>(size)
            for (i in 0 until size) {
                channels.add(Channel.CREATOR.createFromParcel(parcel))
            }
            channelItems = channels
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // A null list writes only the 0 flag, while an empty list writes 1 and then size 0, so
        // null and empty stay distinct after reading.
        if (contentItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentItems!!.size)
            for (con in contentItems!!) {
                con.writeToParcel(dest, flags)
            }
        }
        if (channelItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(channelItems!!.size)
            for (channel in channelItems!!) {
                channel.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MenuItem> {
        override fun createFromParcel(parcel: Parcel): MenuItem = MenuItem(parcel)
        override fun newArray(size: Int): Array<MenuItem?> = arrayOfNulls(size)
    }
}
