package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

/**
 * Stores the uploaded voice comment key on the student (or on the selected sub question)
 * and, unless it is a repulse, refreshes the item.
 */
internal fun updateUploadedComment(
    adapter: HomeWorkCorrectMarkAdapter,
    current: HwCorrectWorkItemEntity,
    isRepulse: Boolean,
    position: Int,
    isBigSmall: Boolean,
    curPos: Int,
    commentKey: String?
) {
    current.student.needSave = true
    // curPos must be a valid index into qs, or this throws.
    if (isBigSmall) {
        current.student.qs[curPos].commentBean.voice.url = commentKey
        current.student.qs[curPos].commentBean.voice.path = ""
    } else {
        current.student.commentBean.voice.url = commentKey
        current.student.commentBean.voice.path = ""
    }
    // Runs in both branches, so the comment is saved whichever target was updated.
    current.student.saveComment()
    if (!isRepulse) {
        adapter.notifyItemChanged(position)
    }
}
