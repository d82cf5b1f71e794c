/*
 * Applies the comment dialog's audio, text and delete events to one student entity, then notifies
 * the fragment. Audio sets comment type 2 with the recording path and duration. Text sets type 1
 * with the words. Both mark the entity as needing a save and call saveComment before notifying.
 * Delete removes the comment and sets needSave but does not call saveComment.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

internal class CommentListener(
    private val entity: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : CommentDialog.AudioCommentListener {

    override fun onAudioRecorded(path: String, duration: Int) {
        //语音评语
        entity.commentBean.type = 2
        entity.commentBean.voice.path = path
        entity.commentBean.voice.duration = duration
        entity.needSave = true
        entity.saveComment()
        fragment.onStudentCommentChanged(entity)
    }

    override fun onWordCommentSaved(words: String) {
        //文字评语
        entity.commentBean.type = 1
        // Only the type and words change, so any voice fields already on commentBean stay as they
        // were.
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
