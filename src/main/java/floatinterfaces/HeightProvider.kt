package floatinterfaces

import android.content.Context

/**
 * Gives a height in pixels, e.g. of the status bar, for placing a float.
 */
interface HeightProvider {
    fun getHeight(context: Context): Int
}
