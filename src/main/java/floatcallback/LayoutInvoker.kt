package floatcallback

import android.view.View

/** Receives the float's inflated layout, to find and set up its views. */
fun interface LayoutInvoker {
    fun invoke(view: View)
}
