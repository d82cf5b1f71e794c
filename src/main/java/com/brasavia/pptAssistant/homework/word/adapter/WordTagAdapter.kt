/*
 * Builds one tag view per word for a flow layout, showing the word in green text on a tag
 * background with an optional delete icon. The deletable flag is read each time getView builds a
 * tag. The click listener is looked up only when a delete icon is pressed. A press forwards the
 * icon view and the tag's position to the OnChildClickListener.
 */
package com.brasavia.pptAssistant.homework.word.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import res.R
import com.brasavia.pptAssistant.FlowLayout.FlowLayout
import com.brasavia.pptAssistant.FlowLayout.TagAdapter
import com.brasavia.pptAssistant.homework.word.model.WordModel
import com.drabelia.mkbase.ext.colorInt

class WordTagAdapter(private val context: Context, private val words: List<WordModel.Word>) : TagAdapter<WordModel.Word>(words) {
    private var childClickListener: OnChildClickListener? = null
    private var deletable = false
    override fun getView(parent: FlowLayout, position: Int, word: WordModel.Word): View {
        val word = getItem(position)
        // Each call inflates a new view with no parent, so the item root's layout attributes are
        // not applied from the XML.
        val view = LayoutInflater.from(context).inflate(R.layout.item_word_select, null, false)
        val tv_name = view.findViewById<TextView>(R.id.tv_name)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        if (deletable) {
            iv_delete.visibility = View.VISIBLE
        } else {
            iv_delete.visibility = View.GONE
        }
        tv_name.text = word.word
        tv_name.setBackgroundResource(R.drawable.word_select_bg)
        tv_name.setTextColor(R.color.green_txt.colorInt())
        // Captures this tag's position so the listener can map the click back to its word.
        iv_delete.setOnClickListener { v -> dispatchClick(position, v) }
        return view
    }

    /**
     * Clicks made before any listener is set are ignored.
     */
    private fun dispatchClick(position: Int, v: View) {
        if (childClickListener != null) {
            childClickListener!!.onChildClick(v, position)
        }
    }

    fun setChildClickListener(childClickListener: OnChildClickListener) {
        this.childClickListener = childClickListener
    }

    /**
     * Affects only tag views built after this call.
     */
    fun setDeletable(deletable: Boolean) {
        this.deletable = deletable
    }

    interface OnChildClickListener {
        fun onChildClick(view: View, position: Int)
    }
}
