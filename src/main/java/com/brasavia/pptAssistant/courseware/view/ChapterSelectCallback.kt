/*
 * Handles a book dialog selection by passing the chosen ShareSchoolCacheBean to the view's
 * moveChapter; the list of selected files is ignored.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

class ChapterSelectCallback(private val view: ResourceFileView) : ((ShareSchoolCacheBean, List<ResourceFile>) -> Unit) {
    override fun invoke(selected: ShareSchoolCacheBean, selectedFiles: List<ResourceFile>) {
        view.moveChapter(selected)
    }
}
