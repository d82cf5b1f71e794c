/*
 * Describes one teaching subject and makes it Parcelable so it can be passed in a Bundle or
 * Intent; writing and reading must follow the same order: code, name, id.
 */
package com.drabelia.tchlogin.register.model

import android.os.Parcel
import android.os.Parcelable

class SubjectEntity(var subject_code: String = "", var subject_name: String = "", var id: String = "") : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectEntity> = object : Parcelable.Creator<SubjectEntity> {
            override fun createFromParcel(source: Parcel): SubjectEntity {
                // The !! calls hold because writeToParcel writes only the three non-null String
                // properties.
                val info = SubjectEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
                return info;
            }

            override fun newArray(size: Int): Array<SubjectEntity?> {
                return arrayOfNulls(size);
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * This write order fixes the read order in createFromParcel, so a new field must be added at
     * the same place in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subject_code);
        out.writeString(subject_name);
        out.writeString(id);
    }
}
