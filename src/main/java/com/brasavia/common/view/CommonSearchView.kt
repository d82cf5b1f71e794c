/*
 * A search bar with a text field, clear icon, search icon and cancel text, built from a view
 * binding. The init block reads the cancel-button and hint attributes, wires the click, text and
 * key listeners, and sets input filters. The clear icon follows the text: typing shows it and
 * clearing hides it. Tapping the search icon or releasing Enter checks whether the trimmed input
 * is blank and shows a toast if so.
 */
package com.brasavia.common.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.res3.ColorRes2 as ColorIds
import app.resource.ResourceIds
import com.brasavia.pptAssistant.R.styleable as StyleableIds
import com.brasavia.common.databinding.ItemCommonSearchViewBinding
import com.drabelia.mkbase.ext.getColorRes
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.InflateViewBinding

/**
 * 搜索栏
 */
class CommonSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnKeyListener {
  private val bindingDelegate =
      InflateViewBinding(ItemCommonSearchViewBinding::class.java, LayoutInflater.from(getContext()), this)
  private val binding by bindingDelegate

  init {
    setBackgroundColor(getColorRes(ColorIds.common_white))
    val array =
        context.obtainStyledAttributes(attrs, StyleableIds.CommonSearchView)
    val showCancelButton =
        array.getBoolean(StyleableIds.CommonSearchView_showCancelButton, true)
    val hintText = array.getString(StyleableIds.CommonSearchView_hintText) ?: ""
    array.recycle()
    // 绑定监听
    binding.ivClear.setOnClickListener(this)
    binding.ivRealSearch.setOnClickListener(this)
    binding.tvCancel.setOnClickListener(this)
    // Only afterTextChanged acts, and it runs for typing and for setText alike.
    binding.edtTxtSearch.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(
          charSequence: CharSequence,
          start: Int,
          beforeLength: Int,
          afterLength: Int
      ) {
      }

      override fun onTextChanged(
          charSequence: CharSequence,
          start: Int,
          beforeLength: Int,
          afterLength: Int
      ) {
      }

      override fun afterTextChanged(editable: Editable?) {
        binding.ivClear.setVisibilityState(editable.isNullOrEmpty().not())
      }
    })
    // Assigning filters replaces any set earlier, such as a maxLength from the layout; input is
    // capped at 10 characters and emoji are blocked.
    binding.edtTxtSearch.filters = arrayOf<InputFilter>(
        InputUtils.EmojiInputFilter(), //过滤表情，禁止输入表情符号
        InputUtils.MaxLengthFilter(10) //规定最大长度 10
    )
    binding.tvCancel.setVisibilityState(showCancelButton)
    binding.edtTxtSearch.hint = hintText
    binding.edtTxtSearch.setOnKeyListener(this)
  }

  /**
   * Exposes the field so callers can read or change the query directly.
   */
  val edtInput: EditText get() = binding.edtTxtSearch

  interface SearchListener

  fun setSearchListener(listener: SearchListener) {
  }

  //检测输入信息
  private fun checkSearchInput() {
    // trim { it <= ' ' } drops spaces and control characters, so "   " counts as empty; only blank
    // input produces a toast.
    if (TextUtils.isEmpty(binding.edtTxtSearch.text.toString().trim { it <= ' ' })) {
      ToastUtils.show("请输入搜索内容")
    }
  }

  override fun onClick(v: View) {
    when (v.id) {
      // Setting "" fires afterTextChanged, which hides this icon.
      ResourceIds.iv_clear ->                 //清除搜索框
        binding.edtTxtSearch.setText("")
      ResourceIds.tv_cancel -> {
      }
      ResourceIds.iv_real_search -> checkSearchInput()
    }
  }

  /**
   * 回车键抬起时检测输入信息
   */
  override fun onKey(
      v: View?,
      keyCode: Int,
      event: KeyEvent
  ): Boolean {
    // Only the key-up of Enter is consumed; the key-down returns false and keeps the field's
    // default handling.
    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
      checkSearchInput()
      return true
    }
    return false
  }
}
