/*
 * Sets a View's visibility or enabled state, with several names forwarding to gone, visible,
 * invisible and visibleF.
 */
package com.drabelia.mkbase.ext

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.show() = visible()
fun View.toGone() = gone()
fun View.toVisible() = visible()

/** Shown when visible is true, else GONE (or INVISIBLE when gone is false). */
fun View.visibleF(visible: Boolean, gone: Boolean = true) {
    // gone decides what hidden means: visibleF(false, false) gives INVISIBLE, which keeps the
    // view's layout space, while the default GONE releases it.
    visibility = if (visible) View.VISIBLE else if (gone) View.GONE else View.INVISIBLE
}

fun View.visibleOrGone(visible: Boolean) = visibleF(visible)
fun View.setVisibleOrGone(visible: Boolean) = visibleF(visible)
fun View.setShown(visible: Boolean) = visibleF(visible)

/** INVISIBLE when invisible is true, else GONE. */
fun View.invisibleOrGone(invisible: Boolean) {
    // Never shows the view; both outcomes hide it.
    visibility = if (invisible) View.INVISIBLE else View.GONE
}

fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

@JvmName("setVisibleOf") fun setVisible(view: View) = view.visible()
@JvmName("setGoneOf") fun setGone(view: View) = view.gone()
@JvmName("setInvisibleOf") fun setInvisible(view: View) = view.invisible()
