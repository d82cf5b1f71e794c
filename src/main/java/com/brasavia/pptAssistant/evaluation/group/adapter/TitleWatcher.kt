/*
 * Copies the full text of an EditText into the given GroupEntity's title after every change, and
 * the other two callbacks do nothing.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.text.Editable
import android.text.TextWatcher
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity

/**
 * 输入时同步更新分组标题
 */
class TitleWatcher(private val entity: GroupEntity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // The whole text replaces the title, so a cleared field leaves an empty title.
        entity.title = s.toString()
    }
}
