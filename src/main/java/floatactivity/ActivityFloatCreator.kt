/*
 * Adds a float to the activity's content view instead of a system window. It then records the
 * float in FloatStore, so a later float with the same tag replaces it and dismiss removes this
 * view.
 */
package floatactivity

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import floatconfig.FloatOptions
import floatmanager.FloatStore

/** Shows a float inside the activity's own content view. */
class ActivityFloatCreator(private val activity: Activity) {

    fun create(config: FloatOptions) {
        val parent = activity.findViewById<ViewGroup>(android.R.id.content)
        // layout must be set, because a null one throws here; attachToRoot is false so that
        // addView applies the params built below.
        val view = LayoutInflater.from(activity).inflate(config.layout!!, parent, false)
        config.view = view
        config.invokeView?.invoke(view)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            config.layoutGravity
        ).apply {
            leftMargin = config.offsetXY.first
            topMargin = config.offsetXY.second
        }
        parent.addView(view, lp)
        // FloatStore.put dismisses any float already under this tag before storing this one.
        FloatStore.put(config.floatTag, FloatStore.Entry(config) { parent.removeView(view) })
        config.notifyResult(true, null, view)
    }
}
