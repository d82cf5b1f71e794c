/*
 * Models a question-bank question with its metadata, nested id/name pairs and its HTML body,
 * answer and explanation. It turns the HTML parts into a JSON HtmlModel whose image paths point at
 * the image host. Parceling carries only a marker int, so an unparceled instance has every field
 * at its default value.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import android.os.Parcel
import android.os.Parcelable
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.drabelia.mkbase.ext.toJson

class SubjectQuesModel : BaseTikuQuesModel(), Parcelable {
    var knowledge = ""
    var quesDiffValue = 0f
    var quesStar = 0
    var time = ""
    var quesChildNum = 0
    var quesScore = 0
    var quesParse = ""
    var title = ""
    var quesDiff = PairBean()
    var quesBody = ""
    var quesGuid = ""
    var quesAnswer = ""
    var id = ""
    var quesAttribute = PairBean()
    var areas = emptyList<PairBean>()
    var categories = emptyList<List<PairBean>>()
    var quesType = PairBean()
    var useSum = 0
    var paperTypes = emptyList<PairBean>()
    var chapters = emptyList<List<PairBean>>()
    var qbmId = ""
    var auditTime = ""
    var grades = emptyList<PairBean>()
    var from = ""

    /**
     * Id/name pair used for difficulty, type, attribute, areas and grades, and nested for category
     * and chapter paths.
     */
    class PairBean {
        var id = 0
        var name = ""
    }

    class Creator : Parcelable.Creator<SubjectQuesModel> {
        override fun createFromParcel(parcel: Parcel): SubjectQuesModel {
            // Reads back the single int that writeToParcel wrote, which keeps the parcel position
            // aligned; no fields are restored.
            parcel.readInt()
            return SubjectQuesModel()
        }

        override fun newArray(size: Int): Array<SubjectQuesModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectQuesModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun getID(): String {
        return "" + id
    }

    /**
     * Prefixes every "Upload" occurrence in the body, answer and explanation with the image host.
     * The answer goes into Method and the explanation into Analyse. Categories are flattened, so
     * [[A,B],[C]] gives the points [A,B,C].
     */
    fun createHtmlModelStr(publish: Boolean): String {
        val body = quesBody.replace("Upload", "https://staticzujuan.xkw.com/quesimg/Upload")
        val answer = quesAnswer.replace("Upload", "https://staticzujuan.xkw.com/quesimg/Upload")
        val parse = quesParse.replace("Upload", "https://staticzujuan.xkw.com/quesimg/Upload")
        val htmlModel = HtmlModel(
            publish,
            body,
            answer,
            parse,
            categories.flatMap { it }.map { it.name })
        return htmlModel.toJson()
    }


}
