/*
 * Applies the comment dialog's audio, text and delete events to one student entity, then notifies
 * the fragment. Audio sets comment type 2 with the path and duration. Text sets type 1 with the
 * words. Both set needSave and call saveComment before notifying. Delete removes the comment and
 * sets needSave without calling saveComment.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

internal class CommentListenerCopy(
    private val entity: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : CommentDialog.AudioCommentListener {

    override fun onAudioRecorded(path: String, duration: Int) {
        //语音评语
        entity.commentBean.type = 2
        // Only the type and voice fields change, so any earlier words stay on commentBean.
        entity.commentBean.voice.path = path
        entity.commentBean.voice.duration = duration
        entity.needSave = true
        entity.saveComment()
        fragment.onStudentCommentChanged(entity)
    }

    override fun onWordCommentSaved(words: String) {
        //文字评语
        entity.commentBean.type = 1
        entity.commentBean.words = words
        entity.needSave = true
        entity.saveComment()
        fragment.onStudentCommentChanged(entity)
    }

    override fun onDelete() {
        entity.removeComment()
        entity.needSave = true
        fragment.onStudentCommentChanged(entity)
    }

}
