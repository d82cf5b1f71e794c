/*
 * Wraps the evmerex and homework HTTP endpoints as Kotlin calls built on MkHttp. Each method takes
 * its URL from EvmeRexUrls, adds query or form fields, and passes the builder to executeT.
 * executeT picks whichever parameter kind is set and attaches a parser for the expected result
 * type. Suspend methods that end in await return the parsed value. The rest return a SuspendCall
 * that the caller must await.
 */
package app.evmerex.api

import rxhttp.toAwait
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.SuspendCall
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.paperpen.model.CorrectStudent
import com.drabelia.paperpen.model.Paper
import com.drabelia.paperpen.model.PenCloudDevice
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import session.UserUtils

/**
 * Checks noBodyParam, then formParam, then jsonParam, and uses the first that is non-null. The
 * reified T gives the parser its full Java Type, so generic results such as List<String> keep
 * their element type. If all three are null it throws IllegalStateException.
 */
object EvmeRexApi {
    // 依次尝试各类请求参数，生成可挂起等待的请求
    private inline fun <reified T> MkHttp.executeT(): SuspendCall<T> =
        noBodyParam()
            ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<T>(typeOf<T>().javaType)) }
            ?.let { toSuspendCall(it) }
            ?: formParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<T>(typeOf<T>().javaType)) }
                ?.let { toSuspendCall(it) }
            ?: jsonParam()
                ?.let { it.toAwait(ResponseParserFactory.wrapResponseParser<T>(typeOf<T>().javaType)) }
                ?.let { toSuspendCall(it) }
            ?: throw IllegalStateException("请先使用get或postForm")

    /**
     * Suspends until the response is parsed as Any, so the caller gets no typed fields back.
     */
    suspend fun deleteUserPen(penId: String?) = MkHttp.get(EvmeRexUrls.deleteUserPenUrl())
        .add("penId", penId)
        .executeT<Any>()
        .await()

    /**
     * The userId default is read from UserUtils.userId2 on each call that omits it, not once when
     * the object is created.
     */
    suspend fun insertOrUpdateUserPen(penId: String?, userId: String? = UserUtils.userId2) =
        MkHttp.get(EvmeRexUrls.insertAndUpdateUserPenUrl())
            .add("penId", penId)
            .add("userId", userId)
            .executeT<Any>()
            .await()

    /**
     * 查询笔纸码图片
     */
    fun queryPaperByCodeKey(
        codeKey: String,
        teacherId: String?,
        studentId: String?,
        classId: String?,
    ) =
        MkHttp.get(EvmeRexUrls.queryImgInfoUrl()).add("codeKey", codeKey)
            .add("teacherId", teacherId ?: "")
            .add("studentId", studentId ?: "")
            .add("classId", classId ?: "")
            .add("userType", if (ConfigFlags.isActive()) 1 else 2)
            .executeT<Paper>()

    //根据作业id查询图片列表
    suspend fun queryImgUrlList(workId: String?) = MkHttp.get(EvmeRexUrls.queryImgUrlListUrl())
        .add("workId", workId)
        .executeT<List<String>>()
        .await()

    //根据笔纸码key查询该用户
    suspend fun queryUserInfoByCodeKey(codeKey: String?, teaId: String?) =
        MkHttp.get(EvmeRexUrls.queryUserInfoByCodeKeyUrl())
            .add("codeKey", codeKey)
            .add("teaId", teaId)
            .executeT<CorrectStudent>()

    /**
     * This method is not suspend and does not await. It returns the SuspendCall, and the caller
     * must await it to get the PenCloudDevice.
     */
    fun queryUserPenByPenId(penId: String) =
        MkHttp.get(EvmeRexUrls.queryUserPenByPenIdUrl()).add("penId", penId).executeT<PenCloudDevice>()

    /**
     * Like insertOrUpdateUserPen, it takes its default userId from UserUtils.userId2 at call time.
     */
    suspend fun queryUserPenByUserId(userId: String? = UserUtils.userId2) =
        MkHttp.get(EvmeRexUrls.queryUserPenByUserIdUrl()).add("userId", userId).executeT<PenCloudDevice>().await()

    /**
     * Posts a form whose schoolId always comes from UserUtils.userSchoolId, not from an argument.
     * Only imageList has no default. bookId, uploadType and relationType default to 0 and pageList
     * to an empty list, and they are added like every other field.
     */
    suspend fun sendWorkMessage(
        teaId: String? = null, stuId: String? = null, classId: String? = null,
        url: String? = null, imageList: String?, tbId: String? = null,
        bookId: Int = 0, pageList: List<Int>? = emptyList(),
        workJson: String? = null, hwDuration: Int? = null,
        uploadType: Int = 0, relationType: Int = 0,
        correctType: Int? = null, permissionType: Int? = null,
    ) =
        MkHttp.postForm(EvmeRexUrls.sendEvmeRexWorkMessageUrl())
            .add("schoolId", UserUtils.userSchoolId)
            .add("teaId", teaId)
            .add("stuId", stuId)
            .add("classId", classId)
            .add("url", url)
            .add("imageList", imageList)
            .add("tbId", tbId)
            .add("bookId", bookId)
            .add("pageList", pageList)
            .add("workJson", workJson)
            .add("hwDuration", hwDuration)
            .add("uploadType", uploadType)
            .add("relationType", relationType)
            .add("correctType", correctType)
            .add("permissionType", permissionType)
            .executeT<Any>()
            .await()
}
