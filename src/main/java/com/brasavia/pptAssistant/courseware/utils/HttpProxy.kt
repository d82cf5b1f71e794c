/*
 * Builds server requests for cloud courseware, school resources, whiteboard lessons and topic
 * content on top of the MkHttp builder. Each method adds query or form parameters through
 * checkParam and takes the current user and school ids from UserInfo. Results come back in two
 * styles. Non-suspend methods return an Rx stream observed on the Android main thread. Suspend
 * methods end in await and hand back the parsed value. Several list queries also join each
 * returned ResourceFile with its local download record from DatabaseHolder's download DAO, keyed
 * by file id, and then return the rows without their paging wrapper.
 */
package com.brasavia.pptAssistant.courseware.utils

import api.ApiUrls as WebPath
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.FolderTree
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.courseware.model.ResourceWhiteBoard
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.model.TopicModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.utils.GsonUtil
import session2.UserInfo

/**
 * API Service 的二次封装类，方便调用者直接使用拿到数据
 */
object HttpProxy {
    /**
     * Rows arrive as ResourceWhiteBoard and leave as ResourceFile, so whiteboard lessons reach
     * callers in the same type as other courseware; page and limit are sent as strings, and
     * keyWord defaults to empty.
     */
    suspend fun getWhiteboardListNew(
        page: Int = 1,
        limit: Int = 10,
        keyWord: String? = ""
    ): List<ResourceFile> {
        // The request is scoped to the signed-in user through UserInfo.getUserId(), sent under the
        // lower-case key userid, while the other calls in this object use the key userId.
        return MkHttp.get(WebPath.getWhiteboardList())
            .checkParam("userid", UserInfo.getUserId())
            .checkParam("page", page.toString())
            .checkParam("limit", limit.toString())
            .checkParam("keyWord", keyWord)
            .asPageList(ResourceWhiteBoard::class.java)
            .map {
                // Only the rows of the page are kept; the rest of the PageList is dropped at this
                // step.
                it.rows.map { wb -> wb.toResourceFile() }
            }
            .map { data ->
                data.forEach { rf ->
                    val download = DatabaseHolder.instance.getDownloadResourceDao().findById(rf.id)
                    // The DAO result is assigned as is, replacing whatever downloadRes held
                    // before; this is one lookup per row, so a page of 10 rows costs 10 database
                    // queries.
                    rf.downloadRes = download
                }
                // The same list instance, now enriched, is passed on; await yields it and
                // toMutableList then hands the caller a fresh copy.
                data
            }.await()
            .toMutableList()
    }

    /**
     * 查询指定条件同步备课列表
     */
    suspend fun getsyncPrepareList(
        page: Int = 1,
        limit: Int = 10,
        bookCode: String? = "",
        catalogCode: String? = "",
        keyWord: String? = "",
        suffix: String? = "all"
    ) = MkHttp.get(WebPath.getResourcePublicList())
        .checkParam("page", page.toString())
        .checkParam("limit", limit.toString())
        .checkParam("suffix", suffix)
        .checkParam("bookCode", bookCode)
        .checkParam("catalogCode", catalogCode)
        .checkParam("keyWord", keyWord)
        .checkParam("typeCode", "")
        .checkParam("subCatalogRes", 1)
        .asPageList(ResourceFile::class.java)
        .map { data ->
            data.rows.forEach { rf ->
                val download = DatabaseHolder.instance.getDownloadResourceDao().findById(rf.id)
                // This is the same local join as the whiteboard list. Each row gets its own
                // findById, and whatever that call returns becomes the row's downloadRes, so a
                // page of 10 rows makes 10 lookups inside this mapping step.
                rf.downloadRes = download
            }
            // Only the rows are returned, so the suspend result is the list itself; typeCode is
            // fixed to empty and subCatalogRes to 1 on every call.
            data.rows
        }
        .await()


    /**
     * 下载、预览统计
     */
    fun addDownloadOrPreview(id: String, isDownload: Boolean) =
        MkHttp.get(WebPath.addDownloadsOrPreviews())
            .checkParam("id", id)
            .checkParam("type", if (isDownload) "downloads" else "previews")
            .asResponse(Any::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 合并加入云课件
     */
    fun joinResources(origin: Int, files: List<ResourceFile>, toChapter: ShareSchoolCacheBean) =
        MkHttp.get(WebPath.batchJoinResource())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("files", files.map {
                // Each file becomes a six-key map, and the whole list is serialised with toJson
                // into a single string parameter, so two files give a JSON array of two objects.
                // originId is taken from resourceId, not from id. The grade, subject and edition
                // fields below are held on the chapter as JSON text and parsed again for code and
                // for name, so each such string is parsed twice.
                mapOf(
                    "originId" to it.resourceId,
                    "title" to it.title,
                    "url" to it.fileUrl,
                    "ext" to it.fileExt,
                    "size" to it.fileSize,
                    "md5" to it.fileMd5
                )
            }.toJson())
            .checkParam("gradeCode", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("gradeName", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("subjectCode", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("subjectName", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("editionCode", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.code)
            .checkParam("editionName", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.name)
            .checkParam("bookCode", toChapter.bookCode)
            .checkParam("bookName", toChapter.bookName)
            .checkParam("catalogCode", toChapter.cataCode)
            .checkParam("catalogName", toChapter.cataName)
            .checkParam("origin", origin)
            .asResponse(Any::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 取消分享到校本资源
     */
    fun cancelShareToSchool2(ids: String) =
        MkHttp.get(WebPath.cancelShareToSchool())
            .checkParam("ids", ids)
            .asResponse(Any::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 设置云课件目录
     */
    fun setResourceCatalog(
        ids: String,
        fromCode: String,
        toChapter: ShareSchoolCacheBean
    ) = MkHttp.get(WebPath.setResCatalog())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("ids", ids)
        .checkParam("oldCataCode", fromCode)
        .checkParam("gradeCode", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.code)
        .checkParam("gradeName", GsonUtil.fromJson(toChapter.gradeInfo, ShareSchoolTextbookBean::class.java)?.name)
        .checkParam("subjectCode", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.code)
        .checkParam("subjectName", GsonUtil.fromJson(toChapter.subjectInfo, ShareSchoolTextbookBean::class.java)?.name)
        .checkParam("editionCode", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.code)
        .checkParam("editionName", GsonUtil.fromJson(toChapter.editionInfo, ShareSchoolTextbookBean::class.java)?.name)
        .checkParam("bookCode", toChapter.bookCode)
        .checkParam("bookName", toChapter.bookName)
        .checkParam("cataCode", toChapter.cataCode)
        .checkParam("cataName", toChapter.cataName)
        .asResponse(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 移出目录
     */
    fun removeResourceCatalog(ids: String) = MkHttp.get(WebPath.removeResCatalog())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("ids", ids)
        .asResponse(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 移动资源
     */
    fun moveResources(ids: String, targetId: String) = MkHttp.get(WebPath.moveResource())
        .checkParam("targetId", targetId)
        .checkParam("ids", ids)
        .asResponse(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 删除资源
     */
    fun deleteResourcesByIds(ids: String) = MkHttp.get(WebPath.deleteResourceByIds())
        .checkParam("userId", UserInfo.getUserId())
        .checkParam("ids", ids)
        .asResponse(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 查询目录树
     */
    fun getFolderTree2() = MkHttp.get(WebPath.getFolderTree())
        .checkParam("userId", UserInfo.getUserId())
        .asList(FolderTree::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 重命名
     */
    fun renameResource(id: String, newName: String) = MkHttp.get(WebPath.renameResource())
        .checkParam("id", id)
        .checkParam("title", newName)
        .asResponse(Any::class.java)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 专题: 查询专题目录
     */
    suspend fun queryThematicCatalogues(thematicId: String?) = MkHttp.get(WebPath.queryScreenThematicCatalogue())
        .checkParam("schoolId", UserInfo.getSchoolId())
        .checkParam("thematicId", thematicId)
        .await<List<TopicBean.Catalogue>>()

    /**
     * 专题: 查询专题目录资源
     */
    suspend fun queryScreenThematicResourceList(
        thematicId: String?,
        parentCatalogueId: String?,
        catalogueId: String?,
        threeCatalogueId: String?,
        fourCatalogueId: String?,
        fiveCatalogueId: String?,
        page: Int?,
        limit: Int?,
        keyWord: String?
    ): List<ResourceFile> {
        // Unlike the other list queries, this one awaits the response directly as a PageList and
        // attaches no download records, so downloadRes on these rows stays as parsed. The nullable
        // page and limit go straight to checkParam, and only the rows are returned.
        return MkHttp.get(WebPath.queryScreenThematicResourceList())
            .checkParam("thematicId", thematicId)
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("parentCatalogueId", parentCatalogueId)
            .checkParam("catalogueId", catalogueId)
            .checkParam("threeCatalogueId", threeCatalogueId)
            .checkParam("fourCatalogueId", fourCatalogueId)
            .checkParam("fiveCatalogueId", fiveCatalogueId)
            .checkParam("page", page)
            .checkParam("limit", limit)
            .checkParam("keyWord", keyWord)
            .await<PageList<ResourceFile>>()
            .rows
    }

    /**
     * 专题: 查询专题列表
     */
    suspend fun screenQueryThematicManagement(
        keyWord: String?,
        gradeId: String?,
        subjectId: String?,
        page: Int?,
        limit: Int?
    ): List<TopicModel> {
        // Filters by keyword, grade and subject within the user's school, taken from UserInfo, and
        // returns only the page rows as TopicModel items. The nullable page and limit are passed
        // through unchanged.
        return MkHttp.get(WebPath.screenQueryThematicManagement())
            .checkParam("keyWord", keyWord)
            .checkParam("gradeId", gradeId)
            .checkParam("subjectId", subjectId)
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("page", page)
            .checkParam("limit", limit)
            .await<PageList<TopicModel>>()
            .rows
    }

    /**
     * 批量保存资源
     */
    suspend fun batchInsertResource2(
        appType: Int = 0, parentId: String? = "",
        files: String? = "",
        gradeCode: String? = "",
        gradeName: String? = "",
        subjectCode: String? = "",
        subjectName: String? = "",
        editionCode: String? = "",
        editionName: String? = "",
        bookCode: String? = "",
        bookName: String? = "",
        catalogCode: String? = "",
        catalogName: String? = ""
    ): Any {
        // This is the only call in this object that posts a form. isFolder and isRename are fixed
        // to 1, and req_tag is always empty.
        return MkHttp.postForm(WebPath.batchInsertResource())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("appType", appType)
            .checkParam("isFolder", 1)
            .checkParam("isRename", 1)
            .checkParam("files", files)
            .checkParam("parentId", parentId)
            .checkParam("gradeCode", gradeCode)
            .checkParam("gradeName", gradeName)
            .checkParam("subjectCode", subjectCode)
            .checkParam("subjectName", subjectName)
            .checkParam("editionCode", editionCode)
            .checkParam("editionName", editionName)
            .checkParam("bookCode", bookCode)
            .checkParam("bookName", bookName)
            .checkParam("catalogCode", catalogCode)
            .checkParam("catalogName", catalogName)
            .checkParam("req_tag", "")
            .await<Any>()
    }

    /**
     * 增加专题资源浏览次数
     */
    suspend fun addThematicView(id: String?): Any {
        // The server reply is returned untyped as Any, and id may be null because it goes straight
        // to checkParam.
        return MkHttp.get(WebPath.addThematicViews())
            .checkParam("id", id)
            .await<Any>()
    }

    /**
     * 专题: 删除专题资源
     */
    fun deleteThematicResource(id: String, thematicId: String) =
        MkHttp.get(WebPath.deleteScreenThematicResource())
            .checkParam("id", id)
            .checkParam("thematicId", thematicId)
            .checkParam("schoolId", UserInfo.getSchoolId())
            .asResponse(Any::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

    /**
     * 查询指定条件云课件列表
     *
     * @param notContainSuffix 过滤掉的文件后缀
     */
    suspend fun getResourceList(
        page: Int = 1,
        limit: Int = 10,
        keyWord: String? = "",
        appType: Int = -1,
        parentId: String? = "0",
        isFolder: Int = -1,
        sortType: Int = 5,
        bookCode: String? = "",
        catalogCode: String? = "",
        suffix: String? = "",
        reqTag: String? = "",
        fileType: String? = "",
        notContainSuffix: String? = ""
    ): List<ResourceFile> {
        // Every filter is sent on each call. The defaults go out as literal values: parentId "0",
        // appType and isFolder -1, and sortType 5. page and limit are sent as strings, while
        // sortType, appType and isFolder stay ints. subCatalogRes is fixed to 1, and reqTag is
        // sent under the key req_tag.
        return MkHttp.get(WebPath.getResourceList())
            .checkParam("userId", UserInfo.getUserId())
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
            .checkParam("sortType", sortType)
            .checkParam("notContainSuffix", notContainSuffix)
            .checkParam("subCatalogRes", 1)
            .checkParam("req_tag", reqTag)
            .asPageList(ResourceFile::class.java)
            .map { data ->
                data.rows.forEach { rf ->
                    val download =
                        DatabaseHolder.instance.getDownloadResourceDao().findById(rf.id)
                    // The join runs inside the request chain, so the list the caller receives
                    // already carries each file's local download record, or whatever findById
                    // returns when there is none.
                    rf.downloadRes = download
                }
                // Paging metadata is discarded; only the rows reach the caller.
                data.rows
            }.await()
    }

    /**
     * 查询校本资源列表
     */
    suspend fun getSchoolResourseList(
        page: Int = 1,
        limit: Int = 10,
        keyWord: String? = "",
        type: Int = 0,
        bookCode: String? = "",
        catalogCode: String? = "",
        suffix: String? = "",
        appType: Int = -1,
        reqTag: String? = "",
        isFolder: Int = -1,
        parentId: String? = "0",
        subjectCode: String? = "",
        gradeCode: String? = ""
    ): List<ResourceFile> {
        // Besides the caller's filters, typeCode is fixed to empty, authorityStatus to true and
        // subCatalogRes to 1. page and limit go out as ints here, not strings as in
        // getResourceList.
        return MkHttp.get(WebPath.getSchoolResourseList())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("keyWord", keyWord)
            .checkParam("page", page)
            .checkParam("limit", limit)
            .checkParam("type", type)
            .checkParam("bookCode", bookCode)
            .checkParam("catalogCode", catalogCode)
            .checkParam("typeCode", "")
            .checkParam("suffix", suffix)
            .checkParam("appType", appType)
            .checkParam("req_tag", reqTag)
            .checkParam("isFolder", isFolder)
            .checkParam("parentId", parentId)
            .checkParam("authorityStatus", true)
            .checkParam("subCatalogRes", 1)
            .checkParam("subjectCode", subjectCode)
            .checkParam("gradeCode", gradeCode)
            .asPageList(ResourceFile::class.java)
            .map { it.rows }
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .map { response ->
                response.forEach { rf ->
                    val download =
                        DatabaseHolder.instance.getDownloadResourceDao().findById(rf.id)
                    // The observeOn(Schedulers.io()) above moves this mapping, and so each DAO
                    // lookup, onto the RxJava io scheduler. Moving the switch below this map would
                    // leave the lookups on whatever thread delivered the response.
                    rf.downloadRes = download
                }
                // The enriched list is returned as is, without the copy that the whiteboard
                // methods make.
                response
            }.await()
    }

    /**
     * schoolId is sent as an empty string here, while the topic calls pass UserInfo.getSchoolId();
     * the reply is parsed as a list of ShareSchoolTextbookBean.
     */
    suspend fun getSchoolTextbookGrades() = MkHttp.get(WebPath.listGrade())
        .checkParam("schoolId", "")
        .await<List<ShareSchoolTextbookBean>>()

    /**
     * Uses the same empty schoolId as the grade lookup, but the reply is parsed into
     * TopicBean.Subject items.
     */
    suspend fun getSchoolTextSubjects() = MkHttp.get(WebPath.listSubjects())
        .checkParam("schoolId", "")
        .await<List<TopicBean.Subject>>()

    /**
     * 校本: 获取校本白板课件列表
     */
    suspend fun getSchoolWhiteboardListNew(
        suffix: String? = "all",
        page: Int = 1,
        limit: Int = 10,
        keyWord: String? = "",
        subjectCode: String? = "",
        gradeCode: String? = ""
    ): List<ResourceFile> {
        // The school id comes from UserInfo while userId is sent empty, and suffix defaults to
        // "all"; page and limit are sent as strings.
        return MkHttp.get(WebPath.getSchoolWhiteboardList())
            .checkParam("schoolId", UserInfo.getSchoolId())
            .checkParam("suffix", suffix)
            .checkParam("page", page.toString())
            .checkParam("limit", limit.toString())
            .checkParam("keyWord", keyWord)
            .checkParam("subjectCode", subjectCode)
            .checkParam("gradeCode", gradeCode)
            .checkParam("userId", "")
            .asPageList(ResourceWhiteBoard::class.java)
            .map {
                // Converts each ResourceWhiteBoard row to a ResourceFile before the local download
                // join, in the same way as getWhiteboardListNew.
                it.rows.map { wb -> wb.toResourceFile() }
            }
            .map { data ->
                data.forEach { rf ->
                    val download =
                        DatabaseHolder.instance.getDownloadResourceDao().findById(rf.id)
                    // One findById per converted file; the result replaces downloadRes as is.
                    rf.downloadRes = download
                }
                // The enriched list flows on to await, and toMutableList then gives the caller a
                // fresh copy.
                data
            }.await()
            .toMutableList()
    }
}
