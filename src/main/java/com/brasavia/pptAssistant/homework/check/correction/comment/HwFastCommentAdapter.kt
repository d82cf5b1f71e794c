/*
 * Binds a mixed list of saved quick comments, an add row and edit rows, with the layout chosen by
 * each item's type. An edit row keeps its EditText and EditCommentItem in step through a
 * CommentTextWatcher stored in the view's tag. On Enter key release or a confirm tap, it passes
 * the typed content and the row's adapter position to the callback. Empty content shows a toast
 * instead.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.R
import com.drabelia.mkbase.ext.createRoundedDrawable
import com.drabelia.mkbase.ext.getDimensionPixel
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils

class HwFastCommentAdapter(private val callback: (position: Int, str: String) -> Unit) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // These numbers must match getItemType: 0 for FastComment, 1 for AddCommentItem and 2 for
        // EditCommentItem.
        addItemType(0, R.layout.item_hw_fast_comment_text)
        addItemType(1, R.layout.item_hw_fast_comment_add)
        addItemType(2, R.layout.item_hw_fast_comment_edit)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is FastComment -> {
                // The delete icon shows only for public comments, type 1, and its click goes to
                // the adapter's child-click listener.
                helper.setText(R.id.tv_comment, item.comments)
                        .setGone(R.id.iv_delete_comment, !item.isPublic)
                        .addOnClickListener(R.id.iv_delete_comment)
            }
            is AddCommentItem -> {
                //do nothing.
            }
            is EditCommentItem -> {
                helper.itemView.background = createRoundedDrawable(parseColor("#F7F9FC"), getDimensionPixel(R.dimen.dp_5).toFloat(), getDimensionPixel(R.dimen.dp_1), parseColor("#EEEEEE"))
                val edittext = helper.getView<EditText>(R.id.edt_add_user_comment)
                // Holds the most recently bound edit field for outside callers.
                currentEditText = edittext
                // A recycled view still carries its old watcher in the tag. Removing it first
                // keeps setText below and later typing from writing into a previous item.
                if (edittext.tag is TextWatcher) {
                    edittext.removeTextChangedListener(edittext.tag as TextWatcher)
                }
                edittext.setText(item.content)
                // Replaces any earlier filters with InputUtils' max-length filter, set to 500, and
                // its emoji filter.
                edittext.filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(500), InputUtils.EmojiInputFilter())
                val textWatcher = CommentTextWatcher(item)
                edittext.addTextChangedListener(textWatcher)
                edittext.tag = textWatcher
                // Only the Enter key's ACTION_UP is consumed by returning true; every other event
                // returns false for default handling.
                edittext.setOnKeyListener { _, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                        val st = (item as EditCommentItem).content
                        // The position is read when the key is pressed, not when the row was
                        // bound. It can be RecyclerView.NO_POSITION, which is -1, while the row is
                        // being removed.
                        val position = helper.adapterPosition
                        if (st.isEmpty()) {
                            ToastUtils.show("请输入评语")
                        } else {
                            callback(position, st)
                        }
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener false
                }
                helper.getView<View>(R.id.tv_confirm).setOnClickListener {
                    val st = (item as EditCommentItem).content
                    val position = helper.adapterPosition
                    if (st.isEmpty()) {
                        ToastUtils.show("请输入评语")
                    } else {
                        callback(position, st)
                    }
                }
            }
        }
    }


    var currentEditText: EditText? = null
        private set


}
