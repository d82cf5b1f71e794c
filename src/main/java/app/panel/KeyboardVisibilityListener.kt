/*
 * Callback contract reporting keyboard shown or hidden with its height.
 */
package app.panel

interface KeyboardVisibilityListener {
    fun onKeyboardVisibilityChanged(isVisible: Boolean, keyboardHeight: Int)
}
