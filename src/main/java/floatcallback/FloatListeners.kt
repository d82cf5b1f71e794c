/*
 * Holds the DSL form of the float result callback; build runs the block on a new Events and keeps
 * the result.
 */
package floatcallback

import android.view.View

class FloatListeners {

    var events: Events? = null

    fun build(builder: Events.() -> Unit) {
        events = Events().apply(builder)
    }

    /**
     * onResult only stores the lambda in onCreated, which FloatOptions.notifyResult calls.
     */
    class Events {
        var onCreated: ((Boolean, String?, View?) -> Unit)? = null

        fun onResult(action: (Boolean, String?, View?) -> Unit) {
            onCreated = action
        }
    }
}
