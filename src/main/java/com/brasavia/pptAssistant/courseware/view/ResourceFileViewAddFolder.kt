/*
 * Creates a folder under the view's current folder through one batch insert request, then shows a
 * success toast and refreshes the view. If the view is in a StateChapter, the request also carries
 * grade, subject and edition data parsed from the chapter, plus its book and catalogue codes and
 * names. Otherwise a plain insert is sent.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.StateChapter
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils

suspend fun addFolderTask(view: ResourceFileView, folderName: String) {
    val data = HashMap<String, String>()
    data["title"] = folderName
    // Inside a textbook chapter the new folder carries the chapter's catalogue info
    (view.state as? StateChapter)?.also { stateChapter ->
        val grade = GsonUtil.fromJson(stateChapter.chapter.gradeInfo, ShareSchoolTextbookBean::class.java)
        // Each parse result may be null, so each code and name below falls back to an empty
        // string.
        val subject = GsonUtil.fromJson(stateChapter.chapter.subjectInfo, ShareSchoolTextbookBean::class.java)
        val edition = GsonUtil.fromJson(stateChapter.chapter.editionInfo, ShareSchoolTextbookBean::class.java)
        // The first argument is 2 here and 0 in the plain branch; the payload is a one-element
        // JSON list holding only the title.
        HttpProxy.batchInsertResource2(2, view.currentFolderId, listOf(data).toJson(),
            grade?.code ?: "", grade?.name ?: "",
            subject?.code ?: "", subject?.name ?: "",
            edition?.code ?: "", edition?.name ?: "",
            stateChapter.chapter.bookCode,
            stateChapter.chapter.bookName,
            stateChapter.chapter.cataCode,
            stateChapter.chapter.cataName)
    } ?: run {
        HttpProxy.batchInsertResource2(0, view.currentFolderId, listOf(data).toJson(), )
    }
    // Reached only if the insert returns without throwing, so the toast and refresh follow a
    // finished request.
    ToastUtils.showShort("文件夹新建成功")
    view.onRefresh()
}
