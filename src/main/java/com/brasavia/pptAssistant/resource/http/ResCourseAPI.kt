/*
 * Wraps the school and personal resource, course, whiteboard and storage-capacity endpoints as one
 * stateless object of request functions. Each function builds a GET or POST request with MkHttp,
 * adds its arguments as named parameters through checkParam and, in many of them, the current
 * user's userId and schoolId read from UserInfo at call time. It then awaits the decoded result as
 * a coroutine. Paged lists are unwrapped to their rows, sometimes converted row by row into
 * ResourceModel or ResourceFile, and the two capacity queries pull one number out of an untyped
 * response. deleteSchoolResources alone returns an RxJava Observable observed on the Android main
 * thread, so the request only runs once a caller subscribes.
 */
package com.brasavia.pptAssistant.resource.http

import api.ApiUrls as WebPath
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.ResourceWhiteBoard
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.resource.model.BlackBoardResponse
import com.brasavia.pptAssistant.resource.model.BookBean
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.response.ResourceResponse
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.await
import session2.UserInfo
import org.json.JSONObject

/**
 * 资源课件相关接口
 */

object ResCourseAPI {
    //------学校资源-----------------------

    /**
     * 查询用户资源列表
     */
    suspend fun getResourceList(
        bookCode: String = "",
        catalogCode: String = "",
        isFolder: Int? = 0,
        suffix: String = "",
        parentId: String = "",
        keyWord: String = "",
        page: Int = 1,
        appType: Int? = -1,
        limit: Int = 10,
        notContainSuffix: String = "",
        fileType: String = "",
        bkType: String = "",
        labelIds: String = "",
        reqTag: String = "",
        sortType: Int = 5,
        subCatalogRes: Int = 0,
        sortField: String? = null,
        name: String? = null,
        originList: String? = null,
        pageLimit: Int? = null,
        fromSource: Int? = null
    ): List<ResourceModel> = MkHttp.get(WebPath.getResourceList())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("bookCode", bookCode)
        .checkParam("catalogCode", catalogCode)
        .checkParam("isFolder", isFolder)
        .checkParam("suffix", suffix)
        .checkParam("keyWord", keyWord)
        .checkParam("parentId", parentId)
        .checkParam("appType", appType)
        .checkParam("page", page.toString())
        .checkParam("limit", limit.toString())
        .checkParam("fileType", fileType)
        .checkParam("bkType", bkType)
        .checkParam("labelIds", labelIds)
        .checkParam("sortType", sortType)
        .checkParam("req_tag", reqTag)
        .checkParam("subCatalogRes", subCatalogRes)
        .checkParam("notContainSuffix", notContainSuffix)
        .checkParam("sortField", sortField).checkParam("name", name).checkParam("originList", originList)
        .checkParam("pageLimit", pageLimit).checkParam("fromSource", fromSource)
        .asPageList(ResourceResponse.DataBean.RowsBean::class.java)
        .map {
            // The mapper keeps only the page's rows and drops any paging data, so callers get a
            // plain list and must track the page number themselves. A page holding three rows
            // yields a three-element list in the same order, and a page with no rows yields an
            // empty list rather than null.
            mutableListOf<ResourceModel>().apply {
                // This inner it is each row and hides the outer it, which is the whole page.
                // Inside the loop, the page is only reachable through the rows it was entered
                // from.
                it.rows.forEach {
                    // Each row is converted one by one and appended, so the list stays in server
                    // order and holds exactly one ResourceModel per row, with no filtering or
                    // merging of duplicates.
                    add(it.toResourceModel())
                }
            }
        }.await()

    //------ 平台资源 -----------------------

    /**
     * 分页获取校本课程
     */
    suspend fun getSchoolBookList(
        page: Int,
        limit: Int
    ): List<BookBean.SchoolBook> = MkHttp.get(WebPath.getSchoolBookList())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("page", page)
        .checkParam("limit", limit)
        .await<PageList<BookBean.SchoolBook>>().rows

    /**
     * 删除校本课程
     */
    suspend fun deleteBook2(
        id: String
    ): Any = MkHttp.post(WebPath.deleteUserbook())
        .checkParam("id", id)
        .checkParam("userId", UserInfo.getUserId())
        .await<Any>()

    /**
     * 获取单元列表
     */
    suspend fun getUnitBookList2(
    ): List<BookBean.UnitBook> = MkHttp.get(WebPath.getUnitBookList())
        .checkParam("userId", UserInfo.getUserId())
        .asList(BookBean.UnitBook::class.java).await()

    /**
     * 批量修改资源目录
     */
    suspend fun saveResCatalog(
        ids: String,
        gradeCode: String?,
        gradeName: String?,
        subjectCode: String?,
        subjectName: String?,
        editionCode: String?,
        editionName: String?,
        bookCode: String,
        bookName: String,
        cataCode: String,
        cataName: String,
        oldCataCode: String,
        oldBookCode: String
    ): Any = MkHttp.post(WebPath.setResCatalog())
        .checkParam("ids", ids)
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("gradeCode", gradeCode)
        .checkParam("gradeName", gradeName)
        .checkParam("subjectCode", subjectCode)
        .checkParam("subjectName", subjectName)
        .checkParam("editionCode", editionCode)
        .checkParam("editionName", editionName)
        .checkParam("bookCode", bookCode)
        .checkParam("bookName", bookName)
        .checkParam("cataCode", cataCode)
        .checkParam("cataName", cataName)
        .checkParam("oldCataCode", oldCataCode)
        .checkParam("oldBookCode", oldBookCode)
        .asResponse2(Any::class.java)
        .await()


    /**
     * 获取资源列表
     * bookCode 图书code
     * catalogCode 目录code
     * keyWord 关键字
     * page 分页
     * limit 分页
     */
    suspend fun getSchoolResourseList(
        bookCode: String = "",
        catalogCode: String = "",
        suffix: String = "",
        keyWord: String = "",
        page: Int? = 1,
        limit: Int? = 10,
        type: Int? = 0,
        appType: Int? = -1
    ): List<ResourceFile> = MkHttp.get(WebPath.getSchoolResourseList())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("bookCode", bookCode)
        .checkParam("catalogCode", catalogCode)
        .checkParam("suffix", suffix)
        .checkParam("keyWord", keyWord)
        .checkParam("page", page)
        .checkParam("limit", limit)
        .checkParam("type", type)
        .checkParam("appType", appType)
        .asPageList(ResourceFile::class.java)
        .await()
        .rows

    /**
     * 添加或编辑专题课资源
     */
    suspend fun addOrEditThematic2(
        title: String,
        thumbnail: String,
        regionId: String,
        gradeId: String,
        gradeName: String,
        subjectId: String,
        subjectName: String,
        id: String
    ): Any = MkHttp.get(WebPath.addOrEditThematic())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("title", title)
        .checkParam("thumbnail", thumbnail)
        .checkParam("regionId", regionId)
        .checkParam("gradeId", gradeId)
        .checkParam("gradeName", gradeName)
        .checkParam("subjectId", subjectId)
        .checkParam("subjectName", subjectName)
        .checkParam("id", id)
        .await<Any>()

    /**
     * 获取校本课学科信息
     */
    suspend fun getSchoolTextSubjectList2(
        gradeCode: String
    ): List<TopicBean.Subject> = MkHttp.get(WebPath.listSubjects())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("gradeCode", gradeCode)
        .await<List<TopicBean.Subject>>()

    /**
     * 删除专题课资源
     */
    suspend fun deleteThematic2(
        id: String = "",
        studioId: String = ""
    ): Any = MkHttp.post(WebPath.deleteThematic())
        .checkParam("id", id)
        .checkParam("studioId", studioId)
        .await<Any>()

    /**
     * 删除学校资源
     * ids 资源id
     */
    fun deleteSchoolResources(
        ids: String
    ): io.reactivex.Observable<Any> = MkHttp.get(WebPath.deleteSchoolResource())
        .checkParam("ids", ids)
        .checkParam("userId", UserInfo.getUserId())
        .asResponse2(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 按id批量删除资源
     */
    suspend fun deleteResourceByIds(
        ids: String
    ): Any = MkHttp.post(WebPath.deleteResourceByIds())
        .checkParam("ids", ids)
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("isSyncBook", "no")
        .await<Any>()

    /**
     * 移动学校资源
     */
    suspend fun moveResource2(
        ids: String,
        targetId: String
    ): Any = MkHttp.post(WebPath.moveResource())
        .checkParam("ids", ids)
        .checkParam("targetId", targetId)
        .await<Any>()

    /**
     * 重命名资源
     */
    suspend fun renameResource(
        id: String,
        title: String
    ): Any = MkHttp.post(WebPath.renameResource())
        .checkParam("title", title)
        .checkParam("id", id)
        .await<Any>()

    /**
     * 获取专栏列表
     */
    suspend fun getSchoolWhiteboardList(
        bookCode: String,
        catalogCode: String,
        keyWord: String,
        page: Int?,
        limit: Int?
    ): List<ResourceFile> = MkHttp.get(WebPath.getSchoolWhiteboardList())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", "")
        .checkParam("bookCode", bookCode)
        .checkParam("catalogCode", catalogCode)
        .checkParam("keyWord", keyWord)
        .checkParam("page", page)
        .checkParam("limit", limit)
        .asPageList(ResourceWhiteBoard::class.java)
        .map { it.rows.map { s -> s.toResourceFile() } }
        .await()

    /**
     * 获取个人资源列表
     */
    suspend fun getWhiteboardList(
        keyWord: String,
        page: Int,
        limit: Int
    ): List<ResourceModel> = MkHttp.get(WebPath.getWhiteboardList())
        .checkParam("userid", UserInfo.getUserId())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("keyWord", keyWord)
        .checkParam("page", page.toString())
        .checkParam("limit", limit.toString())
        .asPageList(BlackBoardResponse.DataBean.RowsBean::class.java)
        .map {
            // Same rows-only conversion as getResourceList, but it reads BlackBoardResponse rows.
            // The user parameter above is sent under the key userid, unlike the userId key used by
            // the other requests, so any change to the parameter names has to keep that
            // difference.
            mutableListOf<ResourceModel>().apply {
                // Here it is each BlackBoardResponse row. The outer page object is not reachable
                // here, so total counts from the response are not passed on.
                it.rows.forEach {
                    // Each row's own toResourceModel produces the entry, keeping a one-to-one
                    // match with the page's rows and their order.
                    add(it.toResourceModel())
                }
            }
        }.await()

    /**
     * 中转上传
     */
    suspend fun batchInsertResources(
        parentId: String,
        files: String
    ): Any = MkHttp.post(WebPath.batchInsertResource())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("appType", 0)
        .checkParam("isFolder", 1)
        .checkParam("isRename", 1)
        .checkParam("files", files)
        .checkParam("parentId", parentId)
        .checkParam("req_tag", "")
        .await<Any>()

    /**
     * 查询总容量
     */
    suspend fun getUserCapacityLimit(
    ): Float = MkHttp.get(WebPath.getUserCapacityLimit())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())
        .await<Any>().let { JSONObject(it.toJson()) }.let {
            // The awaited result has no declared type, so it is turned back into JSON text and
            // parsed into a JSONObject before reading it. JSONObject's constructor throws if that
            // text is not a JSON object, for example if the data is a bare number. The value is
            // read only when the total key is present, so a response such as {"total": 2048.5}
            // gives 2048.5f.
            if (it.has("total")) {
                // getDouble accepts a numeric value or a numeric string and throws JSONException
                // otherwise. Narrowing it to Float keeps only about seven significant digits, so
                // very large totals come back rounded.
                it.getDouble("total").toFloat()
            } else {
                // A missing total key gives 0f rather than an error, so callers cannot tell an
                // absent field from a real zero limit.
                0f
            }
        }

    /**
     * 查询个人已使用网盘空间
     */
    suspend fun getUserUseCapacity(
    ): Float = MkHttp.get(WebPath.getUserUseCapacity())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("userId", UserInfo.getUserId())
        .await<Any>().let { JSONObject(it.toJson()) }.let {
            // Reads the used amount the same way getUserCapacityLimit reads the limit: untyped
            // data goes through JSON text into a JSONObject, which is checked for the useTotal
            // key. A reply of {"useTotal": 512} gives 512f.
            if (it.has("useTotal")) {
                // The same getDouble rules apply: a non-numeric useTotal throws JSONException, and
                // the Float result keeps roughly seven significant digits.
                it.getDouble("useTotal").toFloat()
            } else {
                // A missing useTotal gives 0f, the same value as no space used, so a missing field
                // looks like an empty drive.
                0f
            }
        }

}
