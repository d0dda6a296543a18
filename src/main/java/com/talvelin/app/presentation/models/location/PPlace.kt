/*
 * A place that Android can pass between components as a Parcelable. writeToParcel and the private
 * Parcel constructor must use the same field order: two strings, two doubles, then a long. If one
 * side is reordered without the other, fields are read back wrongly.
 */
package com.talvelin.app.presentation.models.location

import android.os.Parcel
import android.os.Parcelable

data class PPlace(
    val formattedAddress: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val createdAt: Long
) : Parcelable {

    /**
     * Reads fields back in the order writeToParcel wrote them; the !! holds because both strings
     * are non-null when written.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedAddress)
        parcel.writeString(name)
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PPlace> {
            override fun createFromParcel(parcel: Parcel): PPlace {
                return PPlace(parcel)
            }

            override fun newArray(size: Int): Array<PPlace?> {
                return arrayOfNulls(size)
            }
        }
    }
}
