package app.floatwindow3

import android.content.Context
import com.gyf.immersionbar.ImmersionBar

import floatinterfaces.HeightProvider

/**
 * Adapts ImmersionBar to HeightProvider, asking it afresh on every call.
 */
class StatusBarHeightProvider : HeightProvider {
    override fun getHeight(context: Context): Int {
        return ImmersionBar.getStatusBarHeight(context)
    }
}
