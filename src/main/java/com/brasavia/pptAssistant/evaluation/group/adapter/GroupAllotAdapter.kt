/*
 * Binds each GroupEntity to a row with a name field that accepts at most 20 characters and filters
 * emoji. A TitleWatcher writes every edit straight back into the entity. Because rows are
 * recycled, the watcher attached for the previously bound item is kept in the EditText's tag and
 * is detached before the row is rebound.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.drabelia.mkbase.utils.InputUtils
import res.R

/**
 * 类的介绍:分组等级adapter
 */
class GroupAllotAdapter(data: List<GroupEntity>) : BaseQuickAdapter<GroupEntity, BaseViewHolder>(R.layout.item_group_allot, data) {

    override fun convert(helper: BaseViewHolder, item: GroupEntity) {
        val view = helper.getView<EditText>(R.id.edt_group_name)
        val tag = view.tag
        // If the old watcher stayed attached, the setText below would fire it and overwrite the
        // previous item's title, and watchers would pile up on the field.
        if (tag is TextWatcher) {
            view.removeTextChangedListener(tag)
        }

        view.setText(item.title)
        view.filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(20), InputUtils.EmojiInputFilter())

        // The new watcher is added after setText, so loading the initial text does not trigger a
        // write-back.
        val mTextWatcher = TitleWatcher(item)
        view.addTextChangedListener(mTextWatcher)
        view.tag = mTextWatcher
    }
}
