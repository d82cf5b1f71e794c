/*
 * Settings for one float, filled by setters and read by ActivityFloatCreator and FloatStore.show.
 * Both of those write the inflated view back into it. notifyResult reports the outcome to the
 * FloatCallback and to the FloatListeners DSL alike.
 */
package floatconfig

import android.view.Gravity
import android.view.View
import com.lzf.easyfloat.enums.ShowPattern
import floatcallback.FloatCallback
import floatcallback.FloatListeners
import floatcallback.LayoutInvoker

class FloatOptions {
    /**
     * Must be set before showing, because both creators read it with !!.
     */
    var layout: Int? = null
    var invokeView: LayoutInvoker? = null
    /**
     * FloatStore stores a null tag as "default", so untagged floats replace one another.
     */
    var floatTag: String? = null
    var layoutGravity: Int = Gravity.TOP or Gravity.START
    /**
     * Becomes the left and top margins inside an activity, and the window x and y for a global
     * float.
     */
    var offsetXY: Pair<Int, Int> = Pair(0, 0)
    private var pattern: ShowPattern = ShowPattern.CURRENT_ACTIVITY
    val showPattern: ShowPattern get() = pattern
    val filters: MutableSet<String> = mutableSetOf()
    var callback: FloatCallback? = null
    private var listeners: FloatListeners? = null
    val callbacks: FloatListeners? get() = listeners
    /**
     * Set on inflation, and cleared by FloatStore.show when adding the window fails.
     */
    var view: View? = null

    fun setCallbacks(listeners: FloatListeners) {
        this.listeners = listeners
    }

    fun setTag(tag: String?) {
        floatTag = tag
    }

    /** FloatWindowManager.setGravity passes the layout id here. */
    fun setLayoutChangedGravity(layoutId: Int) {
        layout = layoutId
    }

    /** FloatWindowManager.setGravity passes the layout's set-up block here. */
    fun setSidePattern(invoker: LayoutInvoker?) {
        invokeView = invoker
    }

    fun setGravity(gravity: Int) {
        layoutGravity = gravity
    }

    fun setOffset(offset: Pair<Int, Int>) {
        offsetXY = offset
    }

    fun setShowPattern(showPattern: ShowPattern) {
        pattern = showPattern
    }

    /** Tells both callback styles the result of showing the float. */
    fun notifyResult(created: Boolean, msg: String?, view: View?) {
        // Either may be null, and each one that is set is called.
        callback?.onResult(created, msg, view)
        callbacks?.events?.onCreated?.invoke(created, msg, view)
    }
}
