/*
 * Carries the mode, whether a remote command started it, a page count and an index between screens
 * as a Parcelable.
 */
package com.brasavia.pptAssistant.func.model

import android.os.Parcel
import android.os.Parcelable

class FuncStatus(
    var clazz: String = TYPE_WB,
    var bRemote: Boolean,//是否由远端指令拉起
    var count: Int = -1,
    var index: Int = -1
) :
    Parcelable {

    /**
     * Fields go out in the same order that createFromParcel reads them. bRemote is written as 1 or
     * 0 and read back as true for any non-zero value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clazz)
        out.writeInt(if (bRemote) 1 else 0)
        out.writeInt(count)
        out.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val KEY_FUN_STATUS = "KEY_FUN_STATUS"
        const val TYPE_WB = "wb"
        const val TYPE_PPT = "ppt"

        @JvmField
        val CREATOR: Parcelable.Creator<FuncStatus> = object : Parcelable.Creator<FuncStatus> {
            override fun createFromParcel(source: Parcel) =
                FuncStatus(source.readString()!!, source.readInt() != 0, source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<FuncStatus?> = arrayOfNulls(size)
        }
    }
}
