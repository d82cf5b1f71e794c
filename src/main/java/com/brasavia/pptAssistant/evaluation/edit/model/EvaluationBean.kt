/*
 * Evaluation item data, passed between Android components as a Parcelable. Only the six
 * constructor fields go through the parcel. Each field declared in the class body comes back with
 * its default value after unparcelling.
 */
package com.brasavia.pptAssistant.evaluation.edit.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 评价数据
 */
class EvaluationBean(
    var id: String = "",
    var img: String = "",
    var praise: Int = 0,
    var name: String = "",
    var score: Int = 1,
    var isAdd: Boolean = false
) : Parcelable {
    var evaType: Int = 0
    var isSelect: Boolean = false //是否选中
    var sourceType: Int = 0 //是否来源于自定义:0：系统  1：自定义
    var targetType: Int = 0 //评价对象类型:0：学生 1：小组
    var title: String = "" //评价标题
    var action: String = "" //评价场景
    var questionType: String = "" //题型
    var evaluateType: String = "" //评价类型
    var evaluateCategory: String = "" //评价分类
    var icon: String = "" //评价图标
    var relationId: String = ""//收藏标识ID
    var typeId: String = ""//评价模板标识ID
    var classifyId: String = ""//评价模板分类标识ID

    /**
     * The write order here must match the read order in Creator. Booleans go in as 1 or 0 because
     * the fields are written by position with no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(img)
        parcel.writeInt(praise)
        parcel.writeString(name)
        parcel.writeInt(score)
        parcel.writeInt(if (isAdd) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<EvaluationBean> {
        override fun createFromParcel(parcel: Parcel): EvaluationBean {
            // The values are read back in the same order they were written. The non-null string
            // fields always write a value, so the !! checks hold for parcels made by
            // writeToParcel.
            return EvaluationBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EvaluationBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up the static CREATOR field by reflection, so JvmField exposes it as a
         * plain static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluationBean> = Creator()
    }
}
