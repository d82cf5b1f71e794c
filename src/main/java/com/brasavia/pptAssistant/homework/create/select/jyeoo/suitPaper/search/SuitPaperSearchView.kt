/*
 * A search bar that inflates an input field, a clear icon and a search icon into itself and wires
 * up their events. A search runs when the search icon is clicked or Enter is released in the
 * field. Each search trims the text, shows a toast if nothing is left, and otherwise hands the
 * text to the registered listener's onSearch. The clear icon empties the field and calls onCancel.
 * The clear icon is visible only while the field has text. With no listener set, these actions
 * still clear the field or show the toast but report nothing.
 */
package com.brasavia.pptAssistant.homework.create.select.jyeoo.suitPaper.search

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.ItemHomeWorkSuitPaperSearchViewBinding
import com.drabelia.mkbase.utils.ToastUtils

class SuitPaperSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener,
    View.OnKeyListener {

    /**
     * Optional receiver of search and cancel events; it stays null until setSearchListener is
     * called.
     */
    private var searchListener: SearchListener? = null

    /**
     * This is a getter rather than a stored field, so it reads binding on each access and does not
     * depend on the order in which properties are initialised.
     */
    val edtInput: EditText
            get() = binding.edtTxtSearch


    /**
     * The layout is inflated with this view as its parent, so its children become part of this
     * layout. It must be declared before the init block, because Kotlin runs initialisers in
     * declaration order.
     */
    private val binding: ItemHomeWorkSuitPaperSearchViewBinding = ItemHomeWorkSuitPaperSearchViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.ivClear.setOnClickListener(this)
        binding.ivRealSearch.setOnClickListener(this)
        binding.edtTxtSearch.setOnKeyListener(this)
        binding.edtTxtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button is only shown while there is text to clear
                binding.ivClear.visibility = if (s?.isNotEmpty() == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    fun setSearchListener(listener: SearchListener?) {
        searchListener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_clear -> {
                // Setting empty text fires onTextChanged, which hides the clear icon again.
                binding.edtTxtSearch.setText("")
                searchListener?.onCancel()
            }
            ViewIds.iv_real_search -> {
                val editText = binding.edtTxtSearch
                // Trimming means input made only of spaces counts as empty and is rejected.
                val input = editText.text.toString().trim()
                if (TextUtils.isEmpty(input)) {
                    ToastUtils.show("请输入搜索内容")
                    return
                }
                searchListener?.onSearch(input)
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Reacting only to key-up makes one Enter press search once instead of twice. The event is
        // consumed only in that case, and all other keys pass through.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            performSearch()
            return true
        }
        return false
    }

    /**
     * Uses the same trim-and-reject steps as the search icon branch in onClick.
     */
    private fun performSearch() {
        val editText = binding.edtTxtSearch
        val input = editText.text.toString().trim()
        if (TextUtils.isEmpty(input)) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        searchListener?.onSearch(input)
    }

    interface SearchListener {
        fun onSearch(content: String)

        fun onCancel()
    }
}
