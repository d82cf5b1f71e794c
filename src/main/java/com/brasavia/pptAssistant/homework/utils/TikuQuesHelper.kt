package com.brasavia.pptAssistant.homework.utils

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import api.ApiUrls
import app.quiz.QuestionTypeHelper
import app.quiz.YQTikuQuesHelper
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuSmallQuesBean
import com.brasavia.pptAssistant.homework.check.report.response.TiKuQuesModelResponse
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.ActivityHolder
import io.reactivex.Observable

/**
 * 题库题目的规则与缓存
 */
object TikuQuesHelper {

    @JvmStatic
    val instance: TikuQuesHelper
        get() = this

    /**
     * Set from the school or report configuration before a report page opens.
     */
    @JvmField
    var enabled = false

    val isEnable: Boolean
        get() = enabled

    val isShowTiku: Boolean
        get() = enabled

    /** Set where the report configuration is read: the report then shows levels instead of scores. */
    @JvmField
    var isRepeatTikuAsTwoType = false

    private val quesCache = HashMap<String, Any>()

    fun clearCache() {
        quesCache.clear()
    }

    /**
     * One question of the bank by id: code 103 asks the jyeoo bank, the other codes the question
     * details. A fetched question is cached by code and id; useCache false fetches it again.
     */
    fun fetchQuestion(
        quesId: String,
        hwTypeCode: String?,
        typeId: Int,
        subjectId: String?,
        useCache: Boolean = true
    ): Observable<ITikuQuestion> {
        val key = "$hwTypeCode-$quesId"
        val cached = quesCache[key]
        if (useCache && cached is ITikuQuestion) return Observable.just(cached)
        val request: Observable<out ITikuQuestion> = if (TextUtils.equals(hwTypeCode, "103")) {
            MkHttp.get(ApiUrls.getQues()).add("id", quesId).add("subjectId", subjectId)
                .asResponse(JYTiKuQuesModel::class.java)
        } else {
            MkHttp.get(ApiUrls.getQuesDetails()).add("id", quesId).add("subjectId", subjectId)
                .add("typeId", typeId).asClass(TiKuQuesModelResponse::class.java).map { it.data.data }
        }
        return request.map<ITikuQuestion> {
            quesCache[key] = it
            it
        }
    }

    /** Keeps a question's html from closing the page script it is handed to. */
    fun escapeForScript(html: String): String = html.replace("</script", "<\\/script", true)

    /** Inline html (code 105) keeps its line breaks as <br>. */
    fun escapeForInline(html: String): String =
        escapeForScript(html.replace("\r\n", "<br>").replace("\n", "<br>"))

    fun formatHtml(html: String): String = escapeForScript(html)

    /** A school question's page for one small question: the shared stem, the small question and, for choice types, its options. */
    fun buildSmallQuesHtml(small: TiKuSmallQuesBean, typeId: Int, ques: TiKuQuesModel): String {
        val sb = StringBuilder(ques.q_html).append(small.q_html)
        if (isRichTypeId(typeId)) small.opts_htmls.forEach { sb.append(it) }
        return sb.toString()
    }

    /** Subjects whose answers are typed with the formula keyboard: 数学、物理、化学. */
    fun isSubjectSupported(subjectId: String?): Boolean = subjectId in setOf("2", "4", "5")

    /** Opens a linked resource page in the browser. */
    fun previewUrl(url: String) {
        val activity = ActivityHolder.getTopActivity() ?: return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun isType104(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType104(hwTypeCode)

    fun isBaseUseType(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType112(hwTypeCode)

    /**
     * Objective types, whose answers the platform marks itself.
     */
    fun isRichTypeId(typeId: Int): Boolean = QuestionTypeHelper.isChoiceType(typeId)

    fun isRichTypeId(typeId: String?): Boolean = isRichTypeId(typeId?.toIntOrNull() ?: 0)

    fun isRichType(typeId: Int): Boolean = isRichTypeId(typeId)
}
