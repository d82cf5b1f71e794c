/*
 * Carries a student's answers for fill-in-the-blank grading and writes them to and reads them from
 * Android Parcels. The outer bean writes the blank count and then a size-prefixed list of
 * per-blank AnswerBeans. Each AnswerBean writes its correctness flag, address, answer text, score
 * string and formula flag in that order. The CREATOR objects read them back in exactly the same
 * order.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * description：填空题批阅，学生答案bean
 */
class FillEvaStuAnswerBean(
    var blankCount: Int = 0,
    var answer: MutableList<AnswerBean> = mutableListOf()
) : Parcelable {
    /**
     * answer.size is written separately from blankCount. The reader uses only this size to decide
     * how many AnswerBeans to read, so the two values are not required to match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(blankCount)
        parcel.writeInt(answer.size)
        answer.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FillEvaStuAnswerBean> {
        override fun createFromParcel(parcel: Parcel): FillEvaStuAnswerBean {
            val blankCount = parcel.readInt()
            val answerSize = parcel.readInt()
            val answerList = mutableListOf<AnswerBean>()
            repeat(answerSize) {
                answerList.add(AnswerBean.createFromParcel(parcel))
            }
            return FillEvaStuAnswerBean(blankCount, answerList)
        }

        override fun newArray(size: Int): Array<FillEvaStuAnswerBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 具体1个空的答案
     * @param isRight 该空的答案是否正确
     * @param stuAddress 该空的学生答案地址
     * @param stuAnswer 该空的学生答案
     * @param stuScore 该空得分
     * @param containFormula 是否含有公式
     */
    class AnswerBean(
        var isRight: Int = 0,
        var stuAddress: String = "",
        var stuAnswer: String = "",
        var stuScore: String = "",
        var containFormula: Boolean = false
    ) : Parcelable {
        /**
         * stuScore is a String, so it goes into the parcel as text. containFormula is written as 1
         * or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(isRight)
            parcel.writeString(stuAddress)
            parcel.writeString(stuAnswer)
            parcel.writeString(stuScore)
            parcel.writeInt(if (containFormula) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AnswerBean> {
            override fun createFromParcel(parcel: Parcel): AnswerBean {
                // Arguments are evaluated in order, which matches the write order. Null strings
                // become empty, and any non-zero final Int means the answer contains a formula.
                return AnswerBean(
                    parcel.readInt(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    (parcel.readInt() != 0)
                )
            }


            override fun newArray(size: Int): Array<AnswerBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
