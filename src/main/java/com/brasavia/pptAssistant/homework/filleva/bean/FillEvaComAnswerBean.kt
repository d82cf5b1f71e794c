/*
 * Carries the comparison of a student's fill-in answers with the reference answers and passes it
 * between components as a Parcelable. The secondary constructor builds the list from two raw
 * strings through HomeWorkUtils.buildComAnswers. Each nested list is written as a count followed
 * by its elements, so each CREATOR must read fields in exactly the order writeToParcel wrote them.
 * Null strings read back as empty strings.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

import android.os.Parcel
import android.os.Parcelable
import app.quiz.HomeWorkUtils

/**
 * 类描述：参考答案和学生对照的bean
 */
class FillEvaComAnswerBean(var comAnswerBeanList: List<ComAnswerBean> = ArrayList()) : Parcelable {

    constructor(rightAnswerString: String, stuAnswerString: String) : this(
        HomeWorkUtils.buildComAnswers(
            rightAnswerString,
            stuAnswerString
        )
    )

    /**
     * One blank of the item: the student's answer and score, plus every reference answer it is
     * compared against.
     */
    class ComAnswerBean(
        var stuAnswer: String = "",
        var stuAddress: String = "",
        var stuContainFormula: Boolean = false,
        var rightAnswers: List<RightAnswerBean> = ArrayList(),
        var isRight: Int = 0,
        var stuScore: String = ""
    ) : Parcelable {
        class RightAnswerBean(
            var rightAnswer: String = "",
            var rightAddress: String = "",
            var containFormula: Boolean = false
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(rightAnswer)
                dest.writeString(rightAddress)
                // The Boolean is stored as an Int; the reader treats any nonzero value as true.
                dest.writeInt(if (containFormula) 1 else 0)
            }

            companion object CREATOR : Parcelable.Creator<RightAnswerBean> {
                override fun createFromParcel(parcel: Parcel): RightAnswerBean {
                    val rightAnswer = parcel.readString() ?: ""
                    val rightAddress = parcel.readString() ?: ""
                    val containFormula = parcel.readInt() != 0
                    return RightAnswerBean(rightAnswer, rightAddress, containFormula)
                }

                override fun newArray(size: Int): Array<RightAnswerBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(stuAnswer)
            dest.writeString(stuAddress)
            dest.writeInt(if (stuContainFormula) 1 else 0)
            // The count goes first so the reader knows how many RightAnswerBean records follow;
            // two answers write 2 and then the three fields of each.
            dest.writeInt(rightAnswers.size)
            for (answer in rightAnswers) {
                // Nested beans are written inline rather than through writeParcelable, so no class
                // name goes into the parcel and the reader calls RightAnswerBean.CREATOR directly.
                answer.writeToParcel(dest, flags)
            }
            // These come after the nested list, so the reader must consume every list entry before
            // reading them.
            dest.writeInt(isRight)
            dest.writeString(stuScore)
        }

        companion object CREATOR : Parcelable.Creator<ComAnswerBean> {
            override fun createFromParcel(parcel: Parcel): ComAnswerBean {
                val stuAnswer = parcel.readString() ?: ""
                val stuAddress = parcel.readString() ?: ""
                val stuContainFormula = parcel.readInt() != 0
                val stuRightAnswerBeans = mutableListOf<RightAnswerBean>()
                val rightAnswerBeanSize = parcel.readInt()
                // A count of zero or a negative count makes this loop run no times and gives an
                // empty list.
                for (i in 0 until rightAnswerBeanSize) {
                    stuRightAnswerBeans.add(RightAnswerBean.CREATOR.createFromParcel(parcel))
                }
                val isRight = parcel.readInt()
                val stuScore = parcel.readString() ?: ""
                return ComAnswerBean(
                    stuAnswer,
                    stuAddress,
                    stuContainFormula,
                    stuRightAnswerBeans,
                    isRight,
                    stuScore
                )
            }

            override fun newArray(size: Int): Array<ComAnswerBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The outer list uses the same pattern as the nested one: the size, then each
        // ComAnswerBean written in place.
        dest.writeInt(comAnswerBeanList.size)
        for (answer in comAnswerBeanList) {
            answer.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<FillEvaComAnswerBean> {
        override fun createFromParcel(parcel: Parcel): FillEvaComAnswerBean {
            val comAnswerBeanList = mutableListOf<ComAnswerBean>()
            val comAnswerBeanListSize = parcel.readInt()
            for (i in 0 until comAnswerBeanListSize) {
                // Each call advances the parcel past one complete ComAnswerBean, including its
                // nested answers, before the next one is read.
                comAnswerBeanList.add(ComAnswerBean.CREATOR.createFromParcel(parcel))
            }
            return FillEvaComAnswerBean(comAnswerBeanList)
        }

        override fun newArray(size: Int): Array<FillEvaComAnswerBean?> {
            return arrayOfNulls(size)
        }
    }
}
