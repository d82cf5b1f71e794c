/*
 * Holds one question-bank question: identifiers, a lateinit payload of stem, HTML, type and
 * difficulty fields, and a list of sub-questions carrying answers, options, tags and answer
 * details. All four classes implement Parcelable the same way: writeToParcel writes one int, and
 * createFromParcel reads that int and returns a newly constructed instance, so field values are
 * not carried through a Parcel.
 */
package com.brasavia.pptAssistant.homework.entity

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.homework.check.report.entity.TikuTagBean

//题库题目实体类
class YQTikuQuesModel : BaseTikuQuesModel(), Parcelable {
    var qId: String = ""

    var dtQId: String = ""

    var _id: String = ""

    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException, and that includes reading it through isSchool.
     */
    lateinit var data: DataBean

    /**
     * The ID given to the base class is _id, not qId or dtQId.
     */
    override fun getID(): String {
        return _id
    }

    /**
     * True only when customType is exactly 1, so the default of 0 gives false.
     */
    fun isSchool(): Boolean {
        return data.customType == 1
    }

    class DataBean : Parcelable {
        var qs: List<QsBean> = ArrayList()
        var difficulty = 0
        var stem = ""
        var html = ""
        var type = 0
        var subtype = 0
        var typeName = ""
        var q_html = ""
        var desc_html = ""
        var levelcode = ""
        var bId = ""
        var bName = ""
        var description = ""
        var listen_url = ""
        var listen_text = ""
        var customType = 0

        class QsBean : Parcelable {
            var ans: Any? = null
            var score = 0f
            var type = 0
            var desc = ""
            var opts = emptyArray<Any>()
            var tag_ids: List<TikuTagBean> = ArrayList()
            var ans_details: List<AnswerDetailBean> = ArrayList()
            var opts_htmls: List<String> = ArrayList()
            var q_html = ""
            var desc_html = ""
            var listen_url = ""
            var exp = ""

            /**
             * as? yields null when ans is not a List, and also when it is null. Type erasure means
             * the element type goes unchecked, so a list of non-strings passes here and fails only
             * when an element is read as a String.
             */
            val ansList get() = ans as? List<String>

            class AnswerDetailBean : Parcelable {
                var ans = ""
                var sub_answers: List<String> = ArrayList()
                override fun describeContents(): Int {
                    return 0
                }

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    // The whole payload is one int, and the creator's readInt consumes exactly
                    // this value.
                    dest.writeInt(1)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<AnswerDetailBean> = object :
                        Parcelable.Creator<AnswerDetailBean> {
                        override fun createFromParcel(source: Parcel): AnswerDetailBean {
                            // Reading the single int written by writeToParcel keeps the Parcel
                            // position aligned for whatever follows. The returned object has only
                            // default field values.
                            source.readInt()
                            return AnswerDetailBean()
                        }

                        override fun newArray(size: Int): Array<AnswerDetailBean?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<QsBean> = object :
                    Parcelable.Creator<QsBean> {
                    override fun createFromParcel(source: Parcel): QsBean {
                        // A restored QsBean has ans null, score 0 and empty lists and strings.
                        source.readInt()
                        return QsBean()
                    }

                    override fun newArray(size: Int): Array<QsBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean> = object :
                Parcelable.Creator<DataBean> {
                override fun createFromParcel(source: Parcel): DataBean {
                    source.readInt()
                    return DataBean()
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YQTikuQuesModel> = object :
            Parcelable.Creator<YQTikuQuesModel> {
            override fun createFromParcel(source: Parcel): YQTikuQuesModel {
                // Reading back the lone int gives a fresh model whose data is still unassigned, so
                // calling isSchool on it throws until data is set.
                source.readInt()
                return YQTikuQuesModel()
            }

            override fun newArray(size: Int): Array<YQTikuQuesModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
