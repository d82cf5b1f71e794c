/*
 * A label with text and a rotatable icon. Each setter stores the value in a field and updates its
 * view, and each getter returns the field rather than reading the view. The tagViewText XML
 * attribute only sets the shown text.
 */
package com.brasavia.pptAssistant.homework.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasavia.pptAssistant.databinding.LayoutTagViewBinding
import res.R

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutTagViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays "" until setTagText is called, even when the XML attribute shows other text.
     */
    private var tagText: String = ""

    /**
     * Mirrors the icon's rotation: setTagImgRotation(90f) makes the getter return 90f.
     */
    private var tagImgRotation: Float = 0f

    /**
     * 设置文字
     */
    fun setTagText(text: String) {
        tagText = text
        binding.tagText.text = text
    }

    /**
     * 获取文字
     */
    fun getTagText(): String {
        return tagText
    }

    /**
     * 设置图片旋转角度
     */
    fun setTagImgRotation(rotation: Float) {
        tagImgRotation = rotation
        binding.tagIcon.rotation = rotation
    }

    /**
     * 获取图片旋转角度
     */
    fun getTagImgRotation(): Float {
        return tagImgRotation
    }

    init {
        val tp = context.obtainStyledAttributes(attrs, R.styleable.TagView)
        val text = tp.getString(R.styleable.TagView_tagViewText)
        tp.recycle()
        // 只更新显示的文字，不改变 getTagText() 的返回值
        if (text != null) {
            binding.tagText.text = text
        }
    }
}
