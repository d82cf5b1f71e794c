/*
 * Builds one tag view per word for a flow layout, showing each word in a selected or unselected
 * style with an optional delete icon. Taps on the word and on the delete icon both go to one
 * listener with the item position, so the receiver must compare the clicked view to tell them
 * apart.
 */
package app.wordselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brasavia.pptAssistant.FlowLayout.FlowLayout
import com.brasavia.pptAssistant.FlowLayout.TagAdapter
import com.brasavia.pptAssistant.homework.word.model.WordBean
import com.drabelia.mkbase.ext.ResourceExt

import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class WordSelectAdapter(private val context: Context, private val datas: List<WordBean>) :
    TagAdapter<WordBean>(datas) {
    private var listener: OnWordClickListener? = null
    /**
     * Read only inside getView, so changing it affects views built afterwards, not ones already
     * shown.
     */
    private var showDelete = false
    override fun getView(parent: FlowLayout, position: Int, t: WordBean): View {
        // The item is fetched again by position instead of using the t argument.
        val bean: WordBean = getItem(position)
        val view: View =
            LayoutInflater.from(context).inflate(LayoutIds.item_word_select, null, false)
        val tvWord =
            view.findViewById<TextView>(ViewIds.tv_name)
        val ivDelete =
            view.findViewById<ImageView>(ViewIds.iv_delete)
        if (showDelete) ivDelete.visibility = View.VISIBLE else ivDelete.visibility = View.GONE
        tvWord.text = bean.word
        if (bean.isSelect) {
            tvWord.setBackgroundResource(DrawableRes2.word_select_bg)
            tvWord.setTextColor(ResourceExt.getColor(ColorRes2.green_txt))
        } else {
            tvWord.setBackgroundResource(DrawableRes2.word_unselect_bg)
            tvWord.setTextColor(ResourceExt.getColor(ColorRes2.black))
        }
        // The listener is read at tap time, so one set after the views were built still receives
        // taps.
        tvWord.setOnClickListener { v ->
            if (listener != null) {
                listener!!.onWordClick(v, position)
            }
        }
        ivDelete.setOnClickListener { v ->
            if (listener != null) {
                listener!!.onWordClick(v, position)
            }
        }
        return view
    }

    fun setOnWordClickListener(listener: OnWordClickListener) {
        this.listener = listener
    }

    fun setShowDelete(showDelete: Boolean) {
        this.showDelete = showDelete
    }

    fun interface OnWordClickListener {
        fun onWordClick(view: View, position: Int)
    }
}
