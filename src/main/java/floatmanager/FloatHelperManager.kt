package floatmanager

import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * The window of a global float shown by FloatStore, by tag.
 */
object FloatHelperManager {

    class Helper(val floatingView: View, val params: WindowManager.LayoutParams, val windowManager: WindowManager)

    /**
     * Null for an unknown tag or a float inside an activity, which has no window of its own.
     */
    fun getHelper(tag: String?): Helper? {
        val view = FloatStore.findEntry(tag)?.config?.view ?: return null
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return null
        return Helper(view, params, view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    }
}
