/*
 * Holds one question's score, answer, option count, difficulty, type and answer details, and moves
 * it through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so the two must always change
 * together.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class SSQuesBean constructor(
    var score: Float = 0f,
    var answer: String = "",
    var optioncount: Int = 0,
    var difficulty: Int = 0,
    var typeId: Int = 0,
    var typeName: String = "",
    var answerDetail: MutableList<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> = mutableListOf()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SSQuesBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(score)
        out.writeString(answer)
        out.writeInt(optioncount)
        out.writeInt(difficulty)
        out.writeInt(typeId)
        out.writeString(typeName)
        // The count tells the reader how many details follow; an empty list writes 0 and reads
        // back as an empty list.
        out.writeInt(answerDetail.size)
        for (answerDetailBean in answerDetail) {
            answerDetailBean.writeToParcel(out, flags)
        }
    }

    internal class Creator : Parcelable.Creator<SSQuesBean> {
        override fun createFromParcel(parcel: Parcel): SSQuesBean {
            // The arguments are read by position, so their order must match writeToParcel. The !!
            // on each readString holds because the writer only writes non-null String fields.
            return SSQuesBean(
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<SSQuesBean?> {
            return arrayOfNulls(size)
        }
    }
}
