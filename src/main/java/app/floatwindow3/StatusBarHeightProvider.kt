package app.floatwindow3

import android.content.Context

import floatinterfaces.HeightProvider

/**
 * Adapts StatusBarHelper to HeightProvider, asking it afresh on every call.
 */
class StatusBarHeightProvider : HeightProvider {
    override fun getHeight(context: Context): Int {
        return StatusBarHelper.getStatusBarHeight(context)
    }
}
