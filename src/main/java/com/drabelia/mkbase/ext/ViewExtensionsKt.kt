@file:JvmName("ViewExtensionsKt")

package com.drabelia.mkbase.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * 判断当前 View 所在的 [AppCompatActivity] 是否已销毁。
 *
 * @return 已销毁或找不到 [AppCompatActivity] 时返回 true，否则返回 false。
 */
fun View.isViewActivityDestroyed(): Boolean {
    // Returns true when no AppCompatActivity is found, so a view whose context is not an activity
    // counts as destroyed.
    val activity = findActivity()
    return activity?.isDestroyed ?: true
}

/**
 * 用于根据传入的可见性状态设置 View 的可见性。
 *
 * @param visible 如果为 true，则将 View 设置为可见，否则根据 `gone` 参数进行可见性设置。
 * @param gone 如果为 true，并且 `visible` 也为 false，则将 View 设置为 gone；否则将其设置为 invisible。
 */
fun View.setVisibilityState(visible: Boolean, gone: Boolean = true) {
    when {
        visible -> setVisible()
        gone -> setGone()
        else -> setInvisible()
    }
}

/**
 * 查找并返回当前 View 绑定的 Activity（如果有的话）。
 *
 * @return 绑定于当前 View 的 Activity，如果不存在则返回 null。
 */
fun View.findActivity(): AppCompatActivity? {
    var context = context
    // Unwraps theme wrappers one layer at a time until an AppCompatActivity appears; any other
    // context, such as the Application, ends the search with null.
    while (true) {
        context = when (context) {
            is AppCompatActivity -> return context
            is ContextThemeWrapper -> context.baseContext
            is android.view.ContextThemeWrapper -> context.baseContext
            else -> return null
        }
    }
}

/**
 * 将 View 设置为 gone。
 */
fun View.setGone() {
    visibility = View.GONE
}

/**
 * 用于将 View 设置为 invisible。
 */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 将 View 设置为可见。
 */
fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setVisible(visible: Boolean) = setVisibilityState(visible)

/**
 * 为数组中的每个可空 View 设置点击事件监听器。
 *
 * @param v 可空的 View 数组。
 * @param block 一个 lambda 表达式，定义点击事件的处理逻辑，接收被点击的 View。
 */
fun setOnClickListeners(v: Array<out View?>, block: (View) -> Unit) {
    // One shared listener is set on every non-null view; null entries are skipped.
    val listener = View.OnClickListener { block(it) }
    v.forEach { it?.setOnClickListener(listener) }
}

/**
 * 为 View 的四边设置相同的内边距。
 *
 * @param padding 内边距，单位为像素。
 */
fun View.setPaddingAll(@androidx.annotation.Px padding: Int) {
    setPadding(padding, padding, padding, padding)
}

/**
 * 将 EditText 的文本变化转换为 Flow，收集结束时移除文本监听。
 *
 * @return 发送每次变化后文本的 Flow。
 */
fun EditText.textChangeFlow(): Flow<CharSequence> = channelFlow {
    val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend does not suspend inside the UI callback; if the channel buffer is full the
            // value is dropped, and a null sequence is never sent.
            s?.let { trySend(it) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(textWatcher)
    // Keeps the flow open until the collector cancels, then removes the watcher so the EditText
    // stops holding the channel.
    awaitClose { removeTextChangedListener(textWatcher) }
}

/**
 * 切换 View 的可见性。
 *
 * @param visible 为 true 时，gone 状态切换为可见，其余状态切换为 gone；
 * 为 false 时，可见状态切换为 gone，其余状态切换为可见。
 */
fun View.toggleVisibility(visible: Boolean = true) {
    if (visible) {
        visibility = if (visibility == View.GONE) View.VISIBLE else View.GONE
    } else {
        // Here INVISIBLE also counts as hidden and becomes VISIBLE; with visible true, INVISIBLE
        // becomes GONE instead.
        visibility = if (visibility != View.VISIBLE) View.VISIBLE else View.GONE
    }
}
