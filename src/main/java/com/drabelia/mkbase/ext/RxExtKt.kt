package com.drabelia.mkbase.ext

import io.reactivex.disposables.Disposable

/**
 * 检查 Disposable 是否未被释放。
 *
 * @return 如果 Disposable 不为 null 且未被释放，则返回 true，否则返回 false。
 */
fun Disposable?.isNotDisposed(): Boolean {
    // A null receiver returns false, the same as an already disposed one.
    return this != null && !this.isDisposed
}

val Disposable?.isNotDisposed: Boolean
    @JvmName("notDisposed") get() = isNotDisposed()

@JvmName("isNotDisposedOf")
fun isNotDisposed(d: Disposable?): Boolean = d.isNotDisposed()
