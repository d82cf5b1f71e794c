/*
 * Callback contract reporting when a view gains or loses focus.
 */
package app.panel

import android.view.View

interface FocusChangeListener {
    fun onFocusChange(view: View, hasFocus: Boolean)
}
