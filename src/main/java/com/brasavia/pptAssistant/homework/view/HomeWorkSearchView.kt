package com.brasavia.pptAssistant.homework.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.ItemHomeWorkSearchViewBinding
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import res.R

class HomeWorkSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    View.OnClickListener,
    View.OnKeyListener {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val binding = ItemHomeWorkSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 是否允许空搜索
     */
    private var allowEmptySearch = false

    /**
     *  搜索监听
     */
    private var searchListener: SearchListener? = null

    fun setSearchListener(listener: SearchListener?) {
        searchListener = listener
    }

    /**
     * 获取输入控件
     */
    val edtInput: EditText
        get() = binding.searchInput

    init {
        setBackgroundColor(ResourceExt.getColor(R.color.white_bg))
        // Both values are read before recycle(); the cancel button shows by default and the hint
        // defaults to empty.
        val tp = context.obtainStyledAttributes(attrs, R.styleable.HomeWorkSearchView)
        val showCancelButton = tp.getBoolean(R.styleable.HomeWorkSearchView_showCancelButton, true)
        val hintText = tp.getString(R.styleable.HomeWorkSearchView_hintText) ?: ""
        tp.recycle()
        binding.apply {
            clearIcon.setOnClickListener(this@HomeWorkSearchView)
            searchIcon.setOnClickListener(this@HomeWorkSearchView)
            cancel.setOnClickListener(this@HomeWorkSearchView)
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // The clear icon is visible only while the box holds text, so setText("") from
                    // the clear button also hides it.
                    clearIcon.setVisibilityState(editable?.isNotEmpty() == true)
                }

            })
            // Assigning filters replaces any set in XML; input is capped at 10 characters with
            // emoji rejected.
            searchInput.filters = arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(10))
            cancel.setVisibilityState(showCancelButton)
            searchInput.hint = hintText
            searchInput.setOnKeyListener(this@HomeWorkSearchView)
        }
    }

    interface SearchListener {
        fun onCancel()
        fun onSearch(name: String)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_clear -> {
                binding.searchInput.setText("")
            }
            R.id.tv_cancel -> {
                searchListener?.onCancel()
            }
            R.id.iv_real_search -> {
                performSearch()
            }
        }
    }

    private fun performSearch() {
        // Whitespace is trimmed, so an all-space entry counts as empty and is rejected with a
        // toast unless empty search is allowed.
        val name = binding.searchInput.text.toString().trim()
        if (name.isEmpty() && !allowEmptySearch) {
            ToastUtils.show("请输入搜索内容")
            return
        }
        searchListener?.onSearch(name)
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release searches, so one Enter press searches once; the release is consumed
        // while other keys pass on.
        if (event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    performSearch()
                    return true
                }
            }
        }
        return false
    }
}
