/*
 * Parcelable pair of a nullable id and title, written and read back by hand.
 */
package com.galnevex.common.domain.content

import android.os.Parcel
import android.os.Parcelable

/**
 * A content entry of a menu item.
 */
data class ContentItem(
    val id: String?,
    val title: String?
) : Parcelable {

    /**
     * Writes id then title; createFromParcel reads them in that same order, so reordering either
     * side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ContentItem> {
        override fun createFromParcel(parcel: Parcel): ContentItem =
            ContentItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<ContentItem?> = arrayOfNulls(size)
    }
}
