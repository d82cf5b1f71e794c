/*
 * Keeps the shown floats by tag and shows global floats as overlay windows through WindowManager.
 * Each Entry pairs a float's options with the action that removes its view, so dismiss works the
 * same for activity floats and window floats. put always dismisses whatever is under the tag
 * first, so a tag holds at most one float, and a null tag maps to "default".
 */
package floatmanager

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager
import floatconfig.FloatOptions

/** The floats on screen, by tag; global ones live in their own window. */
object FloatStore {

    private const val DEFAULT_TAG = "default"

    /**
     * remove detaches the view and is run when the entry leaves the map through dismiss.
     */
    class Entry(val config: FloatOptions, val remove: () -> Unit)

    private val entries = HashMap<String, Entry>()

    fun put(tag: String?, entry: Entry) {
        dismiss(tag)
        entries[tag ?: DEFAULT_TAG] = entry
    }

    fun findEntry(tag: String?): Entry? = entries[tag ?: DEFAULT_TAG]

    fun dismiss(tag: String?) {
        entries.remove(tag ?: DEFAULT_TAG)?.remove?.invoke()
    }

    fun show(context: Context, config: FloatOptions) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams().apply {
            // From Android O app overlays use TYPE_APPLICATION_OVERLAY, while older versions use
            // TYPE_PHONE; both need the overlay permission.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            // Touches outside the float pass to the windows behind it, and the float never takes
            // key focus.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = config.layoutGravity
            x = config.offsetXY.first
            y = config.offsetXY.second
        }
        // Inflated with no parent; the window params above give it size and position.
        val view = LayoutInflater.from(context).inflate(config.layout!!, null)
        config.view = view
        config.invokeView?.invoke(view)
        // addView can throw, for example without overlay permission; the failure is reported
        // through notifyResult and nothing is stored.
        try {
            windowManager.addView(view, params)
        } catch (e: Exception) {
            config.view = null
            config.notifyResult(false, e.message, null)
            return
        }
        // Stored only after the window has been added; on dismiss, removeViewImmediate detaches
        // the view synchronously.
        put(config.floatTag, Entry(config) { windowManager.removeViewImmediate(view) })
        config.notifyResult(true, null, view)
    }
}
