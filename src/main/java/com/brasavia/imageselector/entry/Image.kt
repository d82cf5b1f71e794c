/*
 * Carries one picked media item between components as a Parcelable; writeToParcel writes path,
 * time, name and videoDuration in the same order that Creator reads them back.
 */
package com.brasavia.imageselector.entry

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 实体类
 */
class Image(var path: String?, var time: Long, var name: String?, var videoDuration: Long = 0L) : Parcelable {
    /**
     * Not written to the parcel, so an unparcelled copy always starts unselected.
     */
    var isSelected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeLong(time)
        out.writeString(name)
        out.writeLong(videoDuration)
    }

    class Creator : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            // Reordering either side would misassign fields, for example by swapping the two
            // longs.
            return Image(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
