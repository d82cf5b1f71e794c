/*
 * Wraps evaluation-classify endpoints as suspend calls that build a request with MkHttp, send it
 * and return the parsed response. Each method adds the current UserInfo identity fields (school,
 * teacher) and its own arguments through checkParam, so UserInfo must be filled before any call.
 * List queries end in asList(...).await(). The other methods pick whichever of noBodyParam,
 * formParam or jsonParam is non-null, wrap it with a parser for the target type, and await that.
 * The opt-in at the top lets the file use the experimental javaType conversion on typeOf results.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.brasavia.pptAssistant.evaluation.api

import rxhttp.toAwait
import api.ApiUrls
import com.brasavia.pptAssistant.evaluation.bean.DefaultEvaImgBean
import com.brasavia.pptAssistant.evaluation.bean.EvaluationClassify
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.brasavia.pptAssistant.evaluation.edit.model.EvaluationBean
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.http.param.ResponseParserFactory
import session2.UserInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object EvaluationAPI {
    /**
     * Creates a classify from a title and typeJson, together with the teacher's real name and the
     * school and teacher ids; parentId has a default so callers may leave it out. The body is
     * returned untyped as Any.
     */
    suspend fun addClassify2(
        title: String,
        typeJson: String,
        parentId: String = ""
    ): Any {
        val http = MkHttp.postForm(ApiUrls.addClassify())
            .checkParam("teacherRealName", UserInfo.teacherRealName)
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
            .checkParam("title", title)
            .checkParam("typeJson", typeJson)
            .checkParam("parentId", parentId)
        // The first request param that was built is the one sent
        val call = http.noBodyParam()?.let {
            // The parser gets a java.lang.reflect.Type built from typeOf, so the reified type
            // argument and the runtime type it parses into stay the same.
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        // Suspends until the parsed body is available, then hands it back as Any.
        return call.await()
    }

    /**
     * Sends a new typeJson for the classify with the given id, scoped by the school and teacher
     * ids.
     */
    suspend fun batchModifyType2(
        id: String,
        typeJson: String
    ): Any {
        val http = MkHttp.postForm(ApiUrls.batchModifyType())
            .checkParam("id", id)
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
            .checkParam("typeJson", typeJson)
        // Uses the same three-way choice as addClassify2; the accessor that was built is wrapped
        // with an Any parser.
        val call = http.noBodyParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        return call.await()
    }

    /**
     * Deletes the classify with the given id; only the id and the school and teacher ids are sent.
     */
    suspend fun deleteClassify2(id: String): Any {
        val http = MkHttp.postForm(ApiUrls.deleteClassify())
            .checkParam("id", id)
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
        val call = http.noBodyParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        return call.await()
    }

    /**
     * Built with MkHttp.get rather than postForm, and the school id goes under the key "uId".
     * Which accessor in the chain below returns non-null depends on how the request was built.
     */
    suspend fun getCommonCatchList2(appType: String): Any {
        val http = MkHttp.get(ApiUrls.getCommonCatchList())
            .checkParam("uId", UserInfo.schoolId)
            .checkParam("appType", appType)
        val call = http.noBodyParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        return call.await()
    }

    /**
     * Each element of the response list is parsed as a DefaultEvaImgBean, and the Int type is sent
     * as is.
     */
    suspend fun getDefaultImgList2(type: Int): MutableList<DefaultEvaImgBean> {
        return MkHttp.postForm(ApiUrls.getDefaultImgList())
            .checkParam("type", type)
            .asList(DefaultEvaImgBean::class.java)
            .await()
    }

    /**
     * userId and praise are always sent, using their defaults when the caller gives none.
     * getUserClassifyList calls the same endpoint without those two fields and parses the rows
     * into EvaluationClassify instead.
     */
    suspend fun getSchoolMetrics2(userId: String = "", praise: Int = 0): MutableList<MetricsBean> {
        return MkHttp.postForm(ApiUrls.getSchoolMetrics())
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("userId", userId)
            .checkParam("praise", praise)
            .checkParam("teacherId", UserInfo.teacherId)
            .asList(MetricsBean::class.java)
            .await()
    }

    /**
     * The teacher's classifies: the top rows of the school's metrics, whose id, title and counts an
     * EvaluationClassify reads.
     */
    suspend fun getUserClassifyList(): MutableList<EvaluationClassify> {
        return MkHttp.postForm(ApiUrls.getSchoolMetrics())
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
            .asList(EvaluationClassify::class.java)
            .await()
    }

    /**
     * Page 1 with a limit of 200 is fixed, so only the first page is fetched. For example, a
     * classify with 250 types returns 200 beans, and no further page is requested.
     */
    suspend fun getTypeListInClassify(
        id: String, praise: Int,
        sourceType: Int = -1, targetType: Int = 3
    ): MutableList<EvaluationBean> {
        val http = MkHttp.postForm(ApiUrls.getTypeList())
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
            .checkParam("sourceType", sourceType)
            .checkParam("id", id)
            .checkParam("praise", praise)
            .checkParam("targetType", targetType)
            .checkParam("limit", 200)
            .checkParam("page", 1)
        val call = http.noBodyParam()?.let {
            // The full generic type PageList<EvaluationBean> is passed through typeOf so the
            // element type reaches the parser; a plain class literal would lose it.
            it.toAwait(ResponseParserFactory.wrapResponseParser<PageList<EvaluationBean>>(typeOf<PageList<EvaluationBean>>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<PageList<EvaluationBean>>(typeOf<PageList<EvaluationBean>>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<PageList<EvaluationBean>>(typeOf<PageList<EvaluationBean>>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        // Only the page's rows are returned, and the other PageList fields are dropped.
        return call.await().rows
    }

    /**
     * Sends a new title and parentId for the classify with the given id, with the school and
     * teacher ids.
     */
    suspend fun modifyClassify2(
        id: String, title: String,
        parentId: String = ""
    ): Any {
        val http = MkHttp.postForm(ApiUrls.modifyClassify())
            .checkParam("schoolId", UserInfo.schoolId)
            .checkParam("teacherId", UserInfo.teacherId)
            .checkParam("id", id)
            .checkParam("title", title)
            .checkParam("parentId", parentId)
        // Uses the same accessor choice as the other untyped calls, with an Any parser.
        val call = http.noBodyParam()?.let {
            it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
        }?.toSuspendCall()
            ?: http.formParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: http.jsonParam()?.let {
                it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType))
            }?.toSuspendCall()
            ?: throw IllegalStateException("\u8bf7\u5148\u4f7f\u7528get\u6216postForm")
        // Returns the raw parsed body, with no mapping to a bean.
        return call.await()
    }
}
