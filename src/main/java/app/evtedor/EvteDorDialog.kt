/*
 * Shows a resource model's toString text in an alert dialog, but only when
 * ConnectivityHelper.canDebugResource() returns true.
 */
package app.evtedor

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

import environment.ConnectivityHelper

object EvteDorDialog {
    fun ensureReady(context: Context?) {
        // only evaluates the check; its result is not used
        ConnectivityHelper.canDebugResource()
    }

    /**
     * Returns true only when the dialog was shown. The context must be non-null whenever the check
     * passes, because the !! throws otherwise.
     */
    fun showModel(context: Context?, model: ResourceModel): Boolean {
        if (ConnectivityHelper.canDebugResource()) {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(model.toString())
            builder.show()
            return true
        }
        return false
    }
}
