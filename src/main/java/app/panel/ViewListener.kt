/*
 * Callback fired when the front view switches to the given view.
 */
package app.panel

import android.view.View

interface ViewListener {
    /**
     * 切换前置View 事件
     */
    fun onViewChanged(view: View)

}
