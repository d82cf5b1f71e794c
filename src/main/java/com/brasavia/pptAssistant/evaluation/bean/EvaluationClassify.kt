/*
 * Describes an evaluation category that can be shown in a nested popup and passed through a
 * Parcel. The praise and improve counts start at -1 until they are set, and isAdd marks entries
 * that are built locally.
 */
package com.brasavia.pptAssistant.evaluation.bean

import android.os.Parcel
import android.os.Parcelable

import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class EvaluationClassify() : Parcelable, PopBeanProvider {
    //表扬数量
    var praiseCount = -1
    //待提升数量
    var improveCount = -1

    /**
     * 供本地构造使用
     */
    var isAdd = false
    var id = ""
    var schoolId = ""
    var title = ""
    var teacherId = ""
    var targetType = 0 // 1 评价分类 2 评价指标

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    /**
     * The popup entry carries only the title, so two categories with the same title produce
     * identical entries.
     */
    override fun createPopBean(): NestedPopBean {
        return NestedPopBean(title)
    }

    class Creator : Parcelable.Creator<EvaluationClassify> {
        override fun createFromParcel(parcel: Parcel): EvaluationClassify {
            // Reads the single int that writeToParcel writes, keeping reads in step with writes,
            // then returns a new instance with default values.
            parcel.readInt()
            return EvaluationClassify()
        }

        override fun newArray(size: Int): Array<EvaluationClassify?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationClassify> = Creator()
    }

}
