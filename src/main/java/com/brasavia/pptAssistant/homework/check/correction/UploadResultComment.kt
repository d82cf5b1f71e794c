/*
 * Writes an uploaded voice comment key back onto a student entity. When isBigSmall is set, the key
 * goes on sub question curPos; otherwise it goes on the student's own commentBean. The student is
 * flagged needSave and saveComment is called. Outside a repulse, the adapter row at position is
 * then redrawn.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.adapter.HomeWorkCorrectMarkAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private fun updateCommentVoice(
    current: HwCorrectWorkItemEntity,
    isRepulse: Boolean,
    fragment: HomeWorkCorrectionMarkNewFragment,
    position: Int,
    isBigSmall: Boolean,
    curPos: Int,
    commentKey: String
) {
    current.student.run {
        needSave = true
        // curPos must be a valid index into qs, or the access throws.
        if (isBigSmall) {
            qs[curPos].commentBean.voice.url = commentKey
            qs[curPos].commentBean.voice.path = ""
        } else {
            commentBean.voice.url = commentKey
            commentBean.voice.path = ""
        }
        // needSave has already been set by the time saveComment runs.
        saveComment()
        if (!isRepulse) {
            fragment.mAdapter.notifyItemChanged(position)
        }
    }
}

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
    commentKey: String
) {
    current.student.needSave = true
    if (isBigSmall) {
        current.student.qs[curPos].commentBean.voice.url = commentKey
        current.student.qs[curPos].commentBean.voice.path = ""
    } else {
        current.student.commentBean.voice.url = commentKey
        current.student.commentBean.voice.path = ""
    }
    current.student.saveComment()
    // For a repulse the row is not redrawn; the comment is still saved.
    if (!isRepulse) {
        adapter.notifyItemChanged(position)
    }
}
