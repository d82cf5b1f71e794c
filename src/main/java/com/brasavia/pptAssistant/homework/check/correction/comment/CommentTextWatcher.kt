/*
 * Copies every text change into the EditCommentItem it was built with, so the row's content
 * survives rebinding and is ready when submitted.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.text.Editable
import android.text.TextWatcher

import com.chad.library.adapter.base.entity.MultiItemEntity

class CommentTextWatcher(private val entity: MultiItemEntity) : TextWatcher {
    /**
     * The cast throws if the entity passed in is not an EditCommentItem.
     */
    override fun afterTextChanged(s: Editable) {
        (entity as EditCommentItem).content = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

}
