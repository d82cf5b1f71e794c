/*
 * Search bar for the resource library, with a text field and a clear icon. Pressing Enter hides
 * the keyboard and hands the trimmed text to the search callback. Tapping the clear icon empties
 * the field, hides the keyboard and fires the clear callback. The callbacks stay null, and these
 * events do nothing, until setCallBack is called.
 */
package com.brasavia.pptAssistant.courseware.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.brasavia.pptAssistant.databinding.ViewResoureSearchBinding
import com.drabelia.mkbase.ext.getDrawable
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.InputUtils
import com.weikaiyun.fragmentation.SupportHelper
import res.Drawables

/**
 * description:资源库搜索栏
 */
class ResourceSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewResoureSearchBinding.inflate(LayoutInflater.from(context), this)

    init {

        background = getDrawable(Drawables.common_item_bg)
        gravity = Gravity.CENTER_VERTICAL
        binding.edtInput.filters = arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(16))
        // Acting only on ACTION_UP runs the search once per Enter press, and returning true
        // consumes that key event.
        binding.edtInput.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                // hides the soft keyboard before starting the search
                SupportHelper.hideSoftInput(binding.edtInput)
                // Because of the trim, input made only of spaces arrives as an empty string.
                searchCallback?.invoke(binding.edtInput.text.trim().toString())
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.edtInput.doAfterTextChanged {
            binding.ivClear.setVisibilityState(!it.isNullOrEmpty())
        }
        binding.ivClear.setOnClickListener {
            // Setting empty text also triggers doAfterTextChanged, which hides this icon.
            binding.edtInput.setText("")
            SupportHelper.hideSoftInput(binding.edtInput)
            clearCallback?.invoke()
        }
    }

    fun getInputText(): String {
        return binding.edtInput.text.trim().toString()
    }

    private var searchCallback: ((String) -> Unit)? = null
    private var clearCallback: (() -> Unit)? = null

    /**
     * Both parameters default to null, so passing only one argument removes the other callback.
     */
    fun setCallBack(searchCallback: ((String) -> Unit)? = null, clearCallback: (() -> Unit)? = null) {
        this.searchCallback = searchCallback
        this.clearCallback = clearCallback
    }

    fun setInputHint(hint: String) {
        binding.edtInput.hint = hint
    }

    /**
     * This skips the keyboard hiding and the clear callback that the icon does.
     */
    fun clearInput() {
        binding.edtInput.setText("")
    }
}
