/*
 * Holds an audio track's language code, id and track name, and names the track from its code in
 * the device's default locale. writeToParcel writes the three strings in field order and CREATOR
 * reads them back in that same order, so the two must change together.
 */
package com.galnevex.common.domain.explayer

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class AudioSelector(
        val code: String,
        val id: String,
        val trackName: String
): Parcelable{
    @get:SuppressLint("DefaultLocale")
    private val localeName: String
        get(){
            // The code is read as a language, so for a default English locale a code of "en" gives
            // "English"; the result is capitalized.
            val locale = Locale(code)
            val displayName = locale.getDisplayName(Locale.getDefault())
            return displayName.capitalize()
        }

    val name:String
    get() = localeName

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(id)
        dest.writeString(trackName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AudioSelector> {
        override fun createFromParcel(parcel: Parcel): AudioSelector {
            // The !! assertions throw if any of the three strings comes back null.
            return AudioSelector(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioSelector?> {
            return arrayOfNulls(size)
        }
    }
}
