/*
 * Lets a search genre's name, external id and entity type cross Android Parcels as three strings
 * in fixed order.
 */
package com.galnevex.common.domain.search

import android.os.Parcel
import android.os.Parcelable

data class SearchGenre(val name: String,
                       val externalId:String,
                       val entityType: String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(externalId)
            writeString(entityType)
        }
    }

    class Creator : Parcelable.Creator<SearchGenre> {
        /**
         * Reads back in writeToParcel's order; !! throws if a read yields null.
         */
        override fun createFromParcel(parcel: Parcel): SearchGenre = SearchGenre(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int): Array<SearchGenre?> = arrayOfNulls(size)

    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Android looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchGenre> = Creator()
    }
}
