package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity

private fun updateCommentVoice(
    current: HwCorrectWorkItemEntity,
    isRepulse: Boolean,
    fragment: HomeWorkCorrectionMarkFragment,
    position: Int,
    isBigSmall: Boolean,
    curPos: Int,
    commentKey: String
) {
    current.student.run {
        needSave = true
        // In big/small mode the voice belongs to the sub-question at curPos, which must be a valid
        // index into qs.
        if (isBigSmall) {
            qs[curPos].commentBean.voice.url = commentKey
            qs[curPos].commentBean.voice.path = ""
        } else {
            commentBean.voice.url = commentKey
            commentBean.voice.path = ""
        }
        // Runs before the row refresh, so a redraw sees the saved comment.
        saveComment()
        if (!isRepulse) {
            fragment.mAdapter.notifyItemChanged(position)
        }
    }
}
