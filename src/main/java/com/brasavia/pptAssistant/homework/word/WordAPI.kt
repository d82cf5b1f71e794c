/*
 * Wraps the backend endpoints used by the word-homework screens as suspend functions that each
 * build one MkHttp request, attach query or form parameters, and await a parsed result. Most
 * functions repeat the same parsing chain: they take the first of noBodyParam, formParam and
 * jsonParam that is non-null, pair it with a response parser built from the Kotlin type of the
 * expected result, convert that with toMAwait and await it. The remaining functions use the
 * builder's own asList, asPageList or asResponse helpers instead. The object keeps no mutable
 * state, so the functions can be called independently and in any order.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package com.brasavia.pptAssistant.homework.word

import rxhttp.toAwait
import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean
import com.brasavia.pptAssistant.homework.word.model.BookInfoModel
import com.brasavia.pptAssistant.homework.word.model.Catalog
import com.brasavia.pptAssistant.homework.word.model.PublishModel
import com.brasavia.pptAssistant.homework.word.model.WordBean
import com.brasavia.pptAssistant.homework.word.model.WordTypeBean
import com.brasavia.pptAssistant.fenlelio.model.SubjectInfoModel
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.colorInt
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.showLoading
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.http.param.ResponseParserFactory
import res.ColorRes
import session2.UserInfo
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object WordAPI {
    private val TYPE_601 = "601"
    /**
     * Sent as appType by getCommonCache and returned by getAppType, so callers and the cache
     * request use the same value.
     */
    private val APP_TYPE = "609"

    /**
     * Lists publishers for the given phase; the fixed all=1 and enable=1 flags are sent with every
     * request.
     */
    suspend fun getPublishModel(phase: String): PublishModel {
        // The elvis chain below stops at the first accessor that yields a param. If none does, it
        // throws IllegalStateException before any network call is made.
        val http = MkHttp.get(WordUrls.getPublishListUrl())
            .addParams("phase", phase)
            .addParams("all", 1)
            .addParams("enable", 1)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<PublishModel>(typeOf<PublishModel>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<PublishModel>(typeOf<PublishModel>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<PublishModel>(typeOf<PublishModel>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * Looks up book info by the four given ids. Every argument is forwarded unchanged as a query
     * parameter, together with the fixed all=1 and enable=1 flags.
     */
    suspend fun getBookInfo(
        phase: String,
        clazzLevel: String,
        subjectId: String,
        publisherId: String
    ): BookInfoModel {
        // Parsing works as in getPublishModel, except the target type is BookInfoModel.
        val http = MkHttp.get(WordUrls.getBookListUrl())
            .addParams("phase", phase)
            .addParams("clazzLevel", clazzLevel)
            .addParams("subjectId", subjectId)
            .addParams("publisherId", publisherId)
            .addParams("all", 1)
            .addParams("enable", 1)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<BookInfoModel>(typeOf<BookInfoModel>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<BookInfoModel>(typeOf<BookInfoModel>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<BookInfoModel>(typeOf<BookInfoModel>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * Unlike the functions around it, this skips the wrapped parser and uses asList. The ids
     * string is sent as one parameter, exactly as the caller formatted it.
     */
    suspend fun getSubjectSortList(ids: String): List<SubjectInfoModel> =
        MkHttp.get(WebPath.getSubjectSortByIds())
            .addParams("ids", ids)
            .asList(SubjectInfoModel::class.java)
            .await()

    /**
     * typeOf<List<Catalog>>().javaType keeps the Catalog type argument, so the parser receives a
     * parameterized List<Catalog> type rather than a raw List.
     */
    suspend fun getBookCatalogs(bookId: String): List<Catalog> {
        // This call sends all=0, whereas the publisher and book lookups send all=1.
        val http = MkHttp.get(WordUrls.getBookCatalogUrl())
            .addParams("bookId", bookId)
            .addParams("all", 0)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<Catalog>>(typeOf<List<Catalog>>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<Catalog>>(typeOf<List<Catalog>>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<Catalog>>(typeOf<List<Catalog>>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * Fetches the words for one catalog of one book. Both ids are required query parameters and
     * are passed through without checks.
     */
    suspend fun getWordList(bookId: String, catalogId: String): List<WordBean> {
        // As in getBookCatalogs, the full List<WordBean> type is handed to the parser so the
        // elements are built as WordBean.
        val http = MkHttp.get(WordUrls.getWordListUrl())
            .addParams("bookId", bookId)
            .addParams("catalogId", catalogId)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordBean>>(typeOf<List<WordBean>>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordBean>>(typeOf<List<WordBean>>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordBean>>(typeOf<List<WordBean>>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * Takes no arguments, so every call sends the same fixed subId, hwTypeCode and wordVersion
     * values and gets the same kind of list back.
     */
    suspend fun getWordTypes(): List<WordTypeBean> {
        val http = MkHttp.get(WebPath.getQueTypeList())
            .addParams("subId", "12")
            .addParams("hwTypeCode", "114")
            .addParams("wordVersion", 1)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordTypeBean>>(typeOf<List<WordTypeBean>>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordTypeBean>>(typeOf<List<WordTypeBean>>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<List<WordTypeBean>>(typeOf<List<WordTypeBean>>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * asPageList parses a paged response. Only its rows are returned, so any other fields of the
     * page are dropped here.
     */
    suspend fun getHomeworkFeedbackDictList(typecode: String): List<FeedbackWordBean> =
        MkHttp.get(WebPath.getDictList())
            .addParams("typecode", typecode)
            .asPageList(FeedbackWordBean::class.java)
            .await().rows

    /**
     * Exposes the private APP_TYPE so callers can match the appType used by getCommonCache.
     */
    fun getAppType() = APP_TYPE

    /**
     * 通过uid和appType获取缓存
     */
    suspend fun getCommonCache(): CommonCacheModel {
        // The user id is read from UserInfo on each call, so the cache returned belongs to whoever
        // is signed in at that moment.
        val http = MkHttp.get(WebPath.getCommonCatchList())
            .addParams("uId", UserInfo.getUserId())
            .addParams("appType", APP_TYPE)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .showLoading("加载中", ColorRes.myMainColor.colorInt())
            .await()
    }

    /**
     * Submits a homework as a form POST and returns the parsed result typed only as Any, so
     * callers must cast or ignore it.
     */
    suspend fun createHomework(
        workJson: String,
        cardId: String,
        darftId: String,
        subjectId: String,
        correctType: String,
        creatType: String,
        autoSubmit: String,
        state: String,
        permissionType: String,
        firstType: Int,
    ): Any {
        // Besides the caller's values, the request always adds the session user id, sendSource "1"
        // and workVersion 4. firstType is the only caller argument passed as an Int rather than a
        // String.
        val http = MkHttp.postForm(WebPath.createQuesHomework())
            .addParams("workJson", workJson)
            .addParams("userId", UserInfo.getUserId())
            .addParams("cardId", cardId)
            .addParams("darftId", darftId)
            .addParams("subjectId", subjectId)
            .addParams("correctType", correctType)
            .addParams("creatType", creatType)
            .addParams("sendSource", "1")
            .addParams("autoSubmit", autoSubmit)
            .addParams("state", state)
            .addParams("permissionType", permissionType)
            .addParams("firstType", firstType)
            .addParams("workVersion", 4)
        // Parse with whichever request param the builder holds
        return (http.noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
            ?.toMAwait()
            ?: http.formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
                ?.toMAwait()
            ?: http.jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<Any>(typeOf<Any>().javaType)) }
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm"))
            .await()
    }

    /**
     * Loads a draft by id through asResponse, which parses straight into DraftResponse.DataBean
     * instead of using the wrapped-parser chain.
     */
    suspend fun getTikuDraft(id: String): DraftResponse.DataBean =
        MkHttp.postForm(WebPath.getQuesDarftById())
            .addParams("id", id)
            .asResponse(DraftResponse.DataBean::class.java)
            .await()

    /**
     * Has the same shape and result type as getTikuDraft, but calls the work-info endpoint. Both
     * kinds of lookup therefore produce the same DataBean.
     */
    suspend fun getTikuWorkInfo(id: String): DraftResponse.DataBean =
        MkHttp.postForm(WebPath.getQueWorkInfoByWorkId())
            .addParams("id", id)
            .asResponse(DraftResponse.DataBean::class.java)
            .await()
}
