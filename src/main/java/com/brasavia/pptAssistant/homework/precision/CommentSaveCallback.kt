/*
 * Applies the comment dialog's result to one student's answer entity and then asks the fragment to
 * redisplay that entity's comment. Each of the three paths sets needSave and refreshes through
 * updateCurComment. Only the voice and text paths call saveComment.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

/** 批改评论保存结果回调 */
class CommentSaveCallback(
    private val entity: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamFragment
) : CommentDialog.AudioCommentListener {
    override fun onAudioRecorded(audioPath: String, duration: Int) {
        entity.commentBean.run {
            // Type 2 is set together with the voice path and duration, while the text path below
            // uses type 1.
            type = 2
            voice.path = audioPath
            voice.duration = duration
        }
        entity.needSave = true
        entity.saveComment()
        fragment.updateCurComment(entity)
    }

    override fun onWordCommentSaved(comment: String) {
        entity.commentBean.run {
            type = 1
            words = comment
        }
        entity.needSave = true
        entity.saveComment()
        fragment.updateCurComment(entity)
    }

    override fun onDelete() {
        // Deletion removes the comment before setting needSave and makes no saveComment call.
        entity.removeComment()
        entity.needSave = true
        fragment.updateCurComment(entity)
    }
}
