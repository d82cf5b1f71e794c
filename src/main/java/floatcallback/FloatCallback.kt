/*
 * Told whether a float was shown, with a message on failure and the view on success.
 */
package floatcallback

import android.view.View

interface FloatCallback {
    fun onResult(isCreated: Boolean, msg: String?, view: View?)
}
