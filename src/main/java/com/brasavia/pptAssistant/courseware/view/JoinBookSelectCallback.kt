/*
 * Passes the selected files and the chosen ShareSchoolCacheBean to the view's joinBook; joinBook
 * takes them in the reverse order from invoke.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean

class JoinBookSelectCallback(private val view: ResourceFileView) : ((ShareSchoolCacheBean, List<ResourceFile>) -> Unit) {
    override fun invoke(selected: ShareSchoolCacheBean, selectedFiles: List<ResourceFile>) {
        view.joinBook(selectedFiles, selected)
    }
}
