/*
 * Holds one small question, with its score, answer, answer details, indexes, nested SSQuesBean
 * sub-questions and scoring options, and moves it through an Android Parcel. writeToParcel and
 * Creator.createFromParcel walk the constructor fields in the same fixed order, and each list is
 * written as its size followed by its elements. The body properties optionCount, optioncount,
 * wordId and word are not written, so a copy rebuilt from a Parcel has them at their defaults.
 */
package com.brasavia.pptAssistant.homework.create.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class SmallQuesBean constructor(
    @Transient
    var isSelected: Boolean = false,
    var score: Float = 0f,
    var quesort: Int = 0,
    var answer: String = "",
    @SmallIgnore
    var answerDetail: MutableList<YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean> = mutableListOf(),
    var id: String = "",
    var isphoto: Int = 0,
    @SmallIgnore
    var smallIndex: Int = 0,
    @SmallIgnore
    var bigIndex: Int = 0,
    @SmallIgnore
    var questionId: String = "",
    @SmallIgnore
    var difficulty: Float = 0f,
    @SmallIgnore
    var ques: MutableList<SSQuesBean> = mutableListOf(),
    var iscorrect: Int = 0,
    var typeid: Int = 0,
    var typeId: Int = 0,
    var halfscore: Int = 0,
    var customscore: Float = 0f,
    var topicName: String = "",
    var sortName: String = "",
    var halfScore: String = "",
    var optionType: String = "",
    var scoreType: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmallQuesBean> = Creator()
    }
    // optioncount 为 0 时取此字段的值
    var optionCount: Int = 0

    /**
     * Falls back to optionCount only while the backing field is 0, and then stores that value.
     * With optioncount 0 and optionCount 4, it returns 4 and keeps 4, so later changes to
     * optionCount are not seen unless optioncount is set back to 0.
     */
    var optioncount: Int = 0
        get() {
            if (field == 0) {
                field = optionCount
            }
            return field
        }

    @SmallIgnore
    var wordId: String = ""

    var word: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // isSelected is written even though it is @Transient; the reader turns any nonzero int
        // back into true.
        out.writeInt(if (isSelected) 1 else 0)
        out.writeFloat(score)
        out.writeInt(quesort)
        out.writeString(answer)
        out.writeInt(answerDetail.size)
        for (answerDetailBean in answerDetail) {
            answerDetailBean.writeToParcel(out, flags)
        }
        out.writeString(id)
        out.writeInt(isphoto)
        out.writeInt(smallIndex)
        out.writeInt(bigIndex)
        out.writeString(questionId)
        out.writeFloat(difficulty)
        // Each SSQuesBean appends its own fields here. The loop variable shadows the list name.
        out.writeInt(ques.size)
        for (ques in ques) {
            ques.writeToParcel(out, flags)
        }
        // typeid and typeId, and halfscore (Int) and halfScore (String), are separate fields, and
        // each is written in its own slot.
        out.writeInt(iscorrect)
        out.writeInt(typeid)
        out.writeInt(typeId)
        out.writeInt(halfscore)
        out.writeFloat(customscore)
        out.writeString(topicName)
        out.writeString(sortName)
        out.writeString(halfScore)
        out.writeString(optionType)
        out.writeInt(scoreType)
    }

    internal class Creator : Parcelable.Creator<SmallQuesBean> {
        override fun createFromParcel(parcel: Parcel): SmallQuesBean {
            // Each argument consumes the next value in the parcel, so swapping two reads of the
            // same type would silently mix up fields rather than fail.
            return SmallQuesBean(
                parcel.readInt() != 0,
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    YQTikuQuesModel.DataBean.QsBean.AnswerDetailBean.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readFloat(),
                MutableList(parcel.readInt()) {
                    (SSQuesBean.CREATOR.createFromParcel(parcel))
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )

        }

        override fun newArray(size: Int): Array<SmallQuesBean?> {
            return arrayOfNulls(size)
        }
    }
}
