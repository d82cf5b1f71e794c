/*
 * Reloads the class-selection screen by calling loadData with the fragment's draftId.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.ext.isJobActive

/**
 * 班级选择，重新加载数据
 *
 */
class ClassSelectReloader(private val fragment: ClassSelectFragment)  :()->Unit{
    override fun invoke(){
        // An active student request is cancelled first, so a stale request cannot finish after the
        // new load.
        if (fragment.requestStudentJob.isJobActive()) {
            fragment.requestStudentJob?.cancel()
        }
        fragment.loadData(fragment.draftId)
    }

}
