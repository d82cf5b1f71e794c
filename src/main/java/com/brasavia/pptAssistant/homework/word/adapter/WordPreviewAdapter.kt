/*
 * Shows each word type as a section with a header line and the type's words laid out as tags in a
 * TagFlowLayout by a fresh WordTagAdapter. The mode set through setMode decides which header
 * controls show and whether tags carry delete icons. It is read only during binding, so it affects
 * rows bound after it changes. Header edit and delete clicks go through the adapter's child click
 * mechanism, while a tag's delete icon hands its word to the OnDeleteListener.
 */
package com.brasavia.pptAssistant.homework.word.adapter

import android.content.Context
import android.view.View
import res.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.FlowLayout.TagFlowLayout
import com.brasavia.pptAssistant.homework.word.model.WordModel
import java.text.DecimalFormat

class WordPreviewAdapter(private val context: Context) : BaseQuickAdapter<WordModel.Type, BaseViewHolder>(R.layout.item_word_preview) {
    private var deleteListener: OnDeleteListener? = null
    private var mode = 1

    override fun convert(helper: BaseViewHolder, item: WordModel.Type) {
        val df = DecimalFormat("0.#")
        df.isDecimalSeparatorAlwaysShown = false
        // The total is the per-word score times the word count, shown with at most one decimal: a
        // score of 1.5 with 3 words gives "4.5", and a score of 2 with 3 words gives "6".
        val totalScore = df.format(item.score * item.words.size.toFloat())
        val type = "${item.title} （${item.words.size}个，共${totalScore}分）"
        helper.setText(R.id.tv_type_name, type)
                .addOnClickListener(R.id.iv_edit, R.id.tv_delete)
        val tagAdapter = helper.getView<TagFlowLayout>(R.id.tfl_word)
        val selectAdapter = WordTagAdapter(context, item.words)
        // In modes 1, 3, 6 and 7 all three views show and tags are deletable. In modes 2 and 4 all
        // three are hidden. In mode 5 only the edit icon shows. Any other mode changes no
        // visibility and leaves tags non-deletable.
        when (mode) {
            1, 3, 6, 7 -> {
                helper.setGone(R.id.iv_edit, true)
                        .setGone(R.id.tv_delete, true)
                        .setGone(R.id.view_split, true)
                selectAdapter.setDeletable(true)
            }
            2, 4 -> {
                helper.setGone(R.id.iv_edit, false)
                        .setGone(R.id.tv_delete, false)
                        .setGone(R.id.view_split, false)
                selectAdapter.setDeletable(false)
            }
            5 -> {
                helper.setGone(R.id.iv_edit, true)
                        .setGone(R.id.tv_delete, false)
                        .setGone(R.id.view_split, false)
                selectAdapter.setDeletable(false)
            }
        }
        // The word is looked up from the tag adapter at click time, so the listener receives the
        // tapped word rather than a position.
        selectAdapter.setChildClickListener(object : WordTagAdapter.OnChildClickListener {
            override fun onChildClick(view: View, position: Int) {
                val word = selectAdapter.getItem(position)
                when (view.id) {
                    R.id.iv_delete -> deleteListener?.onDelete(word)
                }
            }
        })
        tagAdapter.adapter = selectAdapter
    }

    /**
     * The listener is read when a tag is clicked, so it can be set after rows are bound.
     */
    fun setDeleteListener(deleteListener: OnDeleteListener) {
        this.deleteListener = deleteListener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    interface OnDeleteListener {
        fun onDelete(word: WordModel.Word?)
    }
}
