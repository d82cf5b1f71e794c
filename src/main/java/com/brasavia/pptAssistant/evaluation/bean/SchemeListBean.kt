/*
 * Holds one evaluation scheme, public or private, so it can be shown in a nested popup and passed
 * through a Parcel. The popup entry uses the computed title together with the id.
 */
package com.brasavia.pptAssistant.evaluation.bean

import android.os.Parcel
import android.os.Parcelable

import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

/**
 * 公共方案=>1
 * 私人方案=>0
 */
class SchemeListBean(
        var id: String = "",
        var schemeType: Int = 1,
        var schemeName: String = "",
        var createTime: String = "",
        var teacherId: String = ""
) : Parcelable, PopBeanProvider {
    var title: String = ""
        get() {
            // The getter never reads the stored value, so title always follows schemeType and
            // schemeName. A schemeType of 1 adds the (公共) prefix, and any other value returns the
            // bare name.
            return if (schemeType == 1) {
                "(公共)$schemeName"
            } else {
                schemeName
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(schemeType)
        out.writeString(schemeName)
        out.writeString(createTime)
        out.writeString(teacherId)
    }

    class Creator : Parcelable.Creator<SchemeListBean> {
        override fun createFromParcel(parcel: Parcel): SchemeListBean {
            // Fields must be read in the same order that writeToParcel writes them: id, type,
            // name, time, teacher.
            return SchemeListBean(parcel.readString()!!, parcel.readInt(),
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SchemeListBean?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchemeListBean> = Creator()
    }

    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(title, id)
    }
}
