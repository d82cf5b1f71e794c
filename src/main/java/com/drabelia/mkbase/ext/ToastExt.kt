/*
 * Shows the receiver string as a toast through ToastUtils.
 */
package com.drabelia.mkbase.ext

import com.drabelia.mkbase.utils.ToastUtils

/**
 * Toast 相关扩展函数
 */

/**
 * 仅显示Toast
 */
fun String.showToast() {
    ToastUtils.show(this)
}
