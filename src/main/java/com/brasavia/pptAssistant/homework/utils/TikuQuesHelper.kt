package com.brasavia.pptAssistant.homework.utils

import android.text.TextUtils
import api.ApiUrls
import app.quiz.QuestionTypeHelper
import app.quiz.YQTikuQuesHelper
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.response.TiKuQuesModelResponse
import com.drabelia.mkbase.http.MkHttp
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

    fun isType104(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType104(hwTypeCode)

    fun isBaseUseType(hwTypeCode: String?): Boolean = YQTikuQuesHelper.isType112(hwTypeCode)

    /**
     * Objective types, whose answers the platform marks itself.
     */
    fun isRichTypeId(typeId: Int): Boolean = QuestionTypeHelper.isChoiceType(typeId)

    fun isRichType(typeId: Int): Boolean = isRichTypeId(typeId)
}
