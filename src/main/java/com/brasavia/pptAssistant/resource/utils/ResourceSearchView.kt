/*
 * A search bar view that inflates its own layout, reads a cancel-button flag and a hint from XML
 * attributes, and reports user actions through SearchListener. Text edits toggle the clear icon.
 * The search icon and the Enter key both go through performSearch, which trims the input and
 * rejects empty text unless canSearchEmpty is set. edtInput exposes the inner EditText to callers.
 */
package com.brasavia.pptAssistant.resource.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasavia.pptAssistant.databinding.ItemResourceSearchViewBinding
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils

import com.brasavia.pptAssistant.R.styleable as Styleable
import app.res3.ViewIds

class ResourceSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnKeyListener {

    private val binding: ItemResourceSearchViewBinding

    /**
     * With no listener set, search and cancel actions are dropped without notice.
     */
    var searchListener:SearchListener? = null

    /**
     * 能否搜索空字符串
     */
    var canSearchEmpty = false

    init {
        binding = ItemResourceSearchViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Values come from the HomeWorkSearchView styleable; when unset, the cancel button
        // defaults to shown and the hint to an empty string.
        val typeAttr = context.obtainStyledAttributes(attrs, Styleable.HomeWorkSearchView)
        val hasCancel = typeAttr.getBoolean(Styleable.HomeWorkSearchView_showCancelButton, true)
        val hint = typeAttr.getString(Styleable.HomeWorkSearchView_hintText) ?: ""
        typeAttr.recycle()
        binding.ivClear.setOnClickListener(this)
        binding.ivRealSearch.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.edtTxtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This check is made before trimming, so input of only spaces still shows the
                // clear icon.
                binding.ivClear.setVisibilityState(!(s.isNullOrEmpty()))
            }
        })
        // Caps input at 10 characters and passes it through the emoji filter; assigning filters
        // replaces any set in the layout.
        binding.edtTxtSearch.filters = arrayOf(
            InputUtils.EmojiInputFilter(),
            InputUtils.MaxLengthFilter(10)
        )
        binding.tvCancel.setVisibilityState(hasCancel)
        binding.edtTxtSearch.hint = hint
        binding.edtTxtSearch.setOnKeyListener(this)
    }

    private fun performSearch() {
        // Trimming makes input of only spaces count as empty, so "  " shows the toast unless
        // canSearchEmpty is true.
        val key = binding.edtTxtSearch.text.toString().trim()
        if (key.isEmpty() && !canSearchEmpty) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        searchListener?.onSearch(key)
    }

    val edtInput: EditText get() = binding.edtTxtSearch

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_clear -> {
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                binding.edtTxtSearch.setText("")
            }
            ViewIds.tv_cancel -> {
                searchListener?.onCancel()
            }
            ViewIds.iv_real_search -> {
                performSearch()
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up of Enter searches, so one press runs one search; returning true consumes
        // it, while other keys fall through.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            //执行搜索
            performSearch()
            return true
        }
        return false
    }

    interface SearchListener{
        fun onCancel()
        fun onSearch(text: String)
    }
}
