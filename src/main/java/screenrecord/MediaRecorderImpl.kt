/*
 * Records the screen and microphone into an MPEG-4 file through a single MediaRecorder that
 * encodes H.264 at 30 fps and 8*1024*1024 bit/s with AAC audio. start() prepares the recorder,
 * mirrors the projection onto the recorder's input surface through a virtual display, and then
 * starts recording. Pause and resume go straight to the recorder. stop() tears down the recorder
 * and the display in one pass and calls RxMediaProjection.release.
 */
package screenrecord

import android.annotation.SuppressLint
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.util.Log
import com.brasavia.utils.RxMediaProjection

@SuppressLint("NewApi")
class MediaRecorderImpl : Recorder {

    private var recorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null

    private fun prepareRecorder(projection: MediaProjection, filePath: String, whd: IntArray) {
        // MediaRecorder requires the sources before the output format, and the format before the
        // encoders and output settings, so this order matters.
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

            setOutputFile(filePath)
            setVideoSize(whd[0], whd[1])
            setVideoEncodingBitRate(8 * 1024 * 1024)
            setVideoFrameRate(30)
        }
        Log.d("ImageRecorderImlN", "initRecorder w=${whd[0]}, h=${whd[1]}")
        // prepare must come before the recorder's surface is read for the virtual display.
        recorder?.prepare()

        val width = whd[0]
        val height = whd[1]
        val dpi = whd[2]
        // 创建虚拟屏幕
        virtualDisplay = projection.createVirtualDisplay("MainScreen",
            width, height, dpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder?.surface,
            null, null)
    }

    override fun resume() {
        recorder?.resume()
    }

    override fun start(mp: MediaProjection, filePath: String, whd: IntArray) {
        prepareRecorder(mp, filePath, whd)
        recorder?.start()
    }

    override fun pause() {
        recorder?.pause()
    }

    override fun stop() {
        try {
            recorder?.apply {
                setOnErrorListener(null)
                setOnInfoListener(null)
                setPreviewDisplay(null)
                // stop throws if no valid data was recorded. release is then skipped here, but
                // finally still releases the recorder and the display.
                stop()
                release()
            }
            // Cleared after a clean release so the finally block does not release it a second
            // time.
            recorder = null
            Log.d("ImageRecorderImlN", "stop success")
        } catch (e: Exception) {
            Log.e("ImageRecorderImlN", "stopRecorder() error！" + e.message)
        } finally {
            recorder?.release()
            recorder = null
            virtualDisplay?.release()
            RxMediaProjection.release(RxMediaProjection.ACTION.ACTION_RECORD)
        }
    }

}
