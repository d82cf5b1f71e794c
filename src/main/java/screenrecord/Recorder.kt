/*
 * Lifecycle contract shared by both recorder backends and the controller; whd is width, height and
 * dpi.
 */
package screenrecord

import android.media.projection.MediaProjection

interface Recorder {
    fun start(mp: MediaProjection, filePath: String, whd: IntArray)
    fun resume()
    fun pause()
    fun stop()
}
