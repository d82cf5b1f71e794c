/*
 * Process-wide entry point that picks a recorder backend by API level, forwards calls to it and
 * tracks a small integer state. pause and resume are passed on only from the matching state, so
 * repeated calls do nothing.
 */
package screenrecord

import android.media.projection.MediaProjection
import android.os.Build

object RecorderController : Recorder {
    // 0->未初始化recorder;1->已停止;2->recording;3->pause_recording;
    private var state: Int = 0
    private var recorder: Recorder? = null

    fun getState(): Int = state

    val isRecording: Boolean
        get() = state == 2

    val isActive: Boolean
        get() = state == 2 || state == 3

    override fun resume() {
        if (state == 3) {
            recorder?.resume()
            state = 2
        }
    }


    override fun start(mp: MediaProjection, filePath: String, whd: IntArray) {
        // MediaRecorderImpl relies on MediaRecorder.pause and resume, which need API 24; older
        // devices use the MediaCodec backend.
        val rec: Recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaRecorderImpl()
        } else {
            MediaCodecRecorder()
        }
        try {
            rec.start(mp, filePath, whd)
        } catch (e: Throwable) {
            // A failed start stops the half-built recorder, attaches any stop error as suppressed,
            // and rethrows, leaving state and recorder unchanged.
            try {
                rec.stop()
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        recorder = rec
        state = 2
    }

    override fun pause() {
        if (state == 2) {
            recorder?.pause()
            state = 3
        }
    }

    /**
     * Sets state 1 even when nothing was started.
     */
    override fun stop() {
        recorder?.stop()
        recorder = null
        state = 1
    }
}
