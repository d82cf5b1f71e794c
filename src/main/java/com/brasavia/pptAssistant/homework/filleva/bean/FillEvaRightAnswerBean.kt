/*
 * Holds the expected answers used when grading fill-in-the-blank answers, and writes them to and
 * reads them from an Android Parcel by hand. The outer bean writes its score and blank count, then
 * a size-prefixed list of AnswerBeans. Each AnswerBean writes its blankScore, then a size-prefixed
 * list of DetailAnswerBeans, then its isRightAnswer flag. Reading mirrors writing field by field
 * through the nested CREATOR objects, so the write and read order must stay identical at every
 * level, or every later field is read from the wrong position.
 */
package com.brasavia.pptAssistant.homework.filleva.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * description：填空题批阅，学生正确答案 bean
 */
class FillEvaRightAnswerBean(
        var score: Float = 0f,
        var blankCount: Int = 0,
        var answer: MutableList<AnswerBean> = mutableListOf()
) : Parcelable {
    /**
     * The list size is written before the elements so createFromParcel knows how many AnswerBeans
     * to read back. For example, two answers give score, blankCount, 2, and then the two
     * AnswerBean records in list order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(score)
        parcel.writeInt(blankCount)
        parcel.writeInt(answer.size)
        answer.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static member named CREATOR on Parcelable classes, and a companion object
     * with that name supplies it.
     */
    companion object CREATOR : Parcelable.Creator<FillEvaRightAnswerBean> {
        override fun createFromParcel(parcel: Parcel): FillEvaRightAnswerBean {
            val score = parcel.readFloat()
            val blankCount = parcel.readInt()
            // Reads the count that was written ahead of the list. A count of 0 leaves the list
            // empty.
            val answerSize = parcel.readInt()
            val answerList = mutableListOf<AnswerBean>()
            // Each AnswerBean reads its own fields, including its nested detail list, from the
            // shared parcel position, so the records are read back strictly in the order they were
            // written.
            repeat(answerSize) {
                answerList.add(AnswerBean.createFromParcel(parcel))
            }
            return FillEvaRightAnswerBean(score, blankCount, answerList)
        }

        override fun newArray(size: Int): Array<FillEvaRightAnswerBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * 具体某一题的答案
     *@param           blankScore 该题得分
     *@param           detailAnswer 该题答案
     *@param           isRightAnswer 该题是否正确
     */
    class AnswerBean(
        var blankScore: Float = 0f,
        var detailAnswer: MutableList<DetailAnswerBean> = mutableListOf(),
        var isRightAnswer: Int = 0
    ) : Parcelable {
        /**
         * isRightAnswer is written after the detail records, not next to blankScore, so the reader
         * has to take it only after the whole detail list.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(blankScore)
            parcel.writeInt(detailAnswer.size)
            detailAnswer.forEach {
                it.writeToParcel(parcel, flags)
            }
            parcel.writeInt(isRightAnswer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AnswerBean> {
            override fun createFromParcel(parcel: Parcel): AnswerBean {
                val blankScore = parcel.readFloat()
                val detailSize = parcel.readInt()
                val detailAnswerList = mutableListOf<DetailAnswerBean>()
                repeat(detailSize) {
                    detailAnswerList.add(DetailAnswerBean.createFromParcel(parcel))
                }
                // This value is read last because writeToParcel writes it after the detail
                // records.
                val isRightAnswer = parcel.readInt()
                return AnswerBean(blankScore, detailAnswerList, isRightAnswer)
            }

            override fun newArray(size: Int): Array<AnswerBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * 具体1个空的答案
         * @param blankAnswer 空的答案,例如$\frac{3}{4}$
         * @param answerAddress 该空的答案地址
         * @param containFormula 是否含有【latex公式】
         */
        class DetailAnswerBean(
            var blankAnswer: String = "",
            var answerAddress: String = "",
            var containFormula: Boolean = false
        ) : Parcelable {
            /**
             * The readers turn a null string back into an empty string, so the non-null String
             * properties stay non-null.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(blankAnswer)
                parcel.writeString(answerAddress)
                // The flag is stored as an Int, 1 for true and 0 for false. The reader treats any
                // non-zero value as true.
                parcel.writeInt(if (containFormula) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<DetailAnswerBean> {
                override fun createFromParcel(parcel: Parcel): DetailAnswerBean {
                    // Arguments are evaluated left to right, so the two strings and the flag are
                    // read in the same order writeToParcel wrote them.
                    return DetailAnswerBean(
                        parcel.readString() ?: "",
                        parcel.readString() ?: "",
                        (parcel.readInt() != 0)
                    )
                }

                override fun newArray(size: Int): Array<DetailAnswerBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
