/*
 * Records the screen and microphone into an MPEG-4 file, using separate MediaCodec encoders for
 * H.264 video and AAC audio that share one MediaMuxer. start() sets the parameters, seeds both
 * timestamp clocks with the wall clock, creates the muxer and launches one video thread and one
 * audio thread. Each thread builds its encoder and then drains it in a loop until a stop is
 * requested. The muxer starts only after both threads have added their track, and samples are
 * written only while it is started. The video drain handles pausing by holding back frames and
 * subtracting the paused time from later timestamps, and the audio drain follows its pauseGap
 * flag.
 */
package screenrecord

import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodec.CONFIGURE_FLAG_ENCODE
import android.media.MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Bundle
import android.view.Surface
import com.brasavia.utils.RxMediaProjection
import com.drabelia.mkbase.utils.LogUtils
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

class MediaCodecRecorder : Recorder {

    /**
     * Set once a key frame is seen after a pause; until then post-pause video frames are dropped.
     */
    private var keyFrameFound = false
    /**
     * True while the video thread is skipping frames; the audio thread reads it and writes no
     * audio while it is set.
     */
    private var pauseGap = false
    /**
     * Running video clock in microseconds, seeded with the wall clock in start() and advanced by
     * the wall time between encoded frames, including frames that are not written.
     */
    private var videoPts = 0L
    /**
     * Audio counterpart of videoPts, advanced only for buffers that are actually written.
     */
    private var audioPts = 0L
    private var lastVideoTimeUs = 0L
    private var lastAudioTimeUs = 0L
    /**
     * Total paused time subtracted from videoPts before each video frame is written.
     */
    private var ptsOffset = 0L
    /**
     * Wall-clock microseconds at which the current pause began; 0 means no pause is pending.
     */
    private var pauseStartTimeUs = 0L
    /**
     * Scratch copy used by containsKeyFrame, grown to the largest frame seen so far and then
     * reused.
     */
    private var frameBuffer: ByteArray? = null

    private var width = 0
    private var height = 0
    private var bitRate = 0
    private var frameRate = 0
    private var iFrameInterval = 0
    private var dpi = 0
    private var projection: MediaProjection? = null

    private var sampleRate = 0
    private var audioBitRate = 0

    private var outputPath: String? = null

    // 视频
    private var videoCodec: MediaCodec? = null
    private var muxer: MediaMuxer? = null

    // 音频
    private var audioCodec: MediaCodec? = null
    private val audioMimeType = "audio/mp4a-latm"

    private var audioRecord: AudioRecord? = null
    private val audioBuffer = ByteArray(4096)

    private var lastPtsUs = 0L // 上一帧的 PTS（微秒）

    // virtualDisplay
    private var virtualDisplay: VirtualDisplay? = null
    private var inputSurface: Surface? = null

    // buffer
    private var yuvBuffer: ByteArray? = null

    /**
     * Written by pause() and resume() on the caller's thread and read by the video thread, hence
     * volatile.
     */
    @Volatile
    private var paused = false
    /**
     * Becomes true on the first frame encoded while paused and is cleared only by start(), so from
     * then on every frame goes through the key-frame check.
     */
    private var resumed = false


    /**
     * -1000 marks a track not yet added; each encoder thread stores its own index when its output
     * format arrives.
     */
    @Volatile
    private var videoTrack = -1000

    @Volatile
    private var audioTrack = -1000

    /**
     * Read by both threads before every write; set in createMuxer, startMuxerIfReady and
     * releaseAudio.
     */
    private val muxerStarted = AtomicBoolean(false)

    private val recording = AtomicBoolean(true)

    private companion object {
        // Dequeue timeout in microseconds, so each dequeue call waits at most 1 ms.
        const val TIMEOUT = 1000L
    }

    /**
     * whd carries width, height and dpi in that order; the bit rate is width*height*3/2, so
     * 720x1280 gives 1,382,400 bits per second.
     */
    private fun configure(mp: MediaProjection, filePath: String, whd: IntArray) {
        width = whd[0]
        height = whd[1]
        dpi = whd[2]
        bitRate = width * height * 3 / 2
        frameRate = 12
        iFrameInterval = 1
        projection = mp

        sampleRate = 44100
        audioBitRate = 128_000
        outputPath = filePath

        yuvBuffer = ByteArray(width * height * 3 / 2)

        LogUtils.log("ImageRecorder", "mWidth=$width" + "mHeight=" + height)
    }


    //生成视频的线程
    private val videoThread = object : Thread() {
        // Runs the video encoder until a stop is requested or the thread is interrupted; the
        // finally block releases the encoder, display and surface even when preparation or
        // draining throws.
        override fun run() {
            try {
                LogUtils.log("ImageRecorder", "开始截图")
                prepareVideoEncoder()
                while (!stopRequested.get() && !isInterrupted) {
                    drainVideoEncoder()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.log("ImageRecorder", "video error = " + e.message)
            } finally {
                releaseVideo()
            }
        }
    }

    /**
     * 检测是否包含关键帧
     */
    private fun containsKeyFrame(buffer: ByteBuffer, size: Int): Boolean {
        // Copies size bytes out of the encoded buffer and reports a key frame when the byte at
        // index 4 equals 0x65; frames of 4 bytes or fewer never count.
        if (frameBuffer != null) {
            if (frameBuffer!!.size < size) {
                frameBuffer = ByteArray(size)
            }
        } else {
            frameBuffer = ByteArray(size)
        }
        buffer[frameBuffer!!, 0, size]
        return size > 4 && frameBuffer!![4].toInt() == 0x65
    }

    private val audioThread = object : Thread() {
        // Prepares the AAC encoder and starts the microphone, then alternates one blocking read
        // into audioBuffer with one drain step until a stop is requested; its finally block also
        // finalises the muxer.
        override fun run() {
            try {
                prepareAudioEncoder()
                startAudioRecord()
                while (!stopRequested.get() && !isInterrupted) {
                    audioRecord!!.read(audioBuffer, 0, audioBuffer.size)
                    drainAudioEncoder()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.log("ImageRecorder", "audio error = " + e.message)
            } finally {
                releaseAudio()
            }
        }
    }

    private fun startAudioRecord() {
        // The minimum buffer size for 44.1 kHz stereo 16-bit PCM is used as the capture buffer
        // size.
        val bufferSize = AudioRecord.getMinBufferSize(
            sampleRate,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize
        )
        audioRecord!!.startRecording()
    }

    /**
     * Configures an H.264 encoder with Surface input, then points a mirroring virtual display of
     * the projection at that surface so screen frames reach the encoder; createInputSurface has to
     * come after configure and before start.
     */
    fun prepareVideoEncoder() {
        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            width,
            height
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        format.setInteger(
            MediaFormat.KEY_I_FRAME_INTERVAL,
            iFrameInterval
        )
        try {
            videoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
        videoCodec!!.configure(format, null, null, CONFIGURE_FLAG_ENCODE)
        inputSurface = videoCodec!!.createInputSurface()
        virtualDisplay = projection!!.createVirtualDisplay(
            "ImageRecorder-display",
            width, height, dpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, inputSurface,
            null, null
        )
        videoCodec!!.start()
    }

    /**
     * Builds and starts an AAC-LC encoder at 128 kbps; the channel count of 2 set through
     * KEY_CHANNEL_COUNT replaces the 1 passed to createAudioFormat.
     */
    @Throws(IOException::class)
    private fun prepareAudioEncoder() {
        val format = MediaFormat.createAudioFormat(
            audioMimeType,
            sampleRate, /*channelCount*/1
        )
        format.setInteger(
            MediaFormat.KEY_AAC_PROFILE,
            MediaCodecInfo.CodecProfileLevel.AACObjectLC
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitRate)
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2)
        val codec = MediaCodec.createEncoderByType(audioMimeType)
        codec.configure(format, null, null, CONFIGURE_FLAG_ENCODE)
        codec.start()
        audioCodec = codec
    }

    /**
     * Opens the MPEG-4 output at outputPath; it is started later in startMuxerIfReady, once both
     * tracks exist.
     */
    private fun createMuxer() {
        muxer = MediaMuxer(outputPath!!, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        muxerStarted.set(false)
    }


    /**
     * Called by both encoder threads after adding a track; synchronized so the muxer is started
     * exactly once, by whichever call first sees both indexes set.
     */
    @Synchronized
    private fun startMuxerIfReady() {
        if (videoTrack != -1000 && audioTrack != -1000 && !muxerStarted.get()) {
            val localMuxer: MediaMuxer? = muxer
            if (localMuxer != null) {
                localMuxer.start()
                muxerStarted.set(true)
                LogUtils.log("ImageRecorder", "startMediaMuxer")
            }
        }
    }

    //音频的pts：上一帧音频pts加上与上一帧的时间间隔
    private fun drainAudioEncoder() {
        // Feeds the whole 4096-byte audioBuffer, stamped with the current audioPts, whenever an
        // input slot frees up within the timeout.
        val inputIndex = audioCodec!!.dequeueInputBuffer(TIMEOUT)
        if (inputIndex >= 0) {
            val inputBuffer = audioCodec!!.getInputBuffer(inputIndex)
            if (inputBuffer != null) {
                inputBuffer.clear()
                inputBuffer.put(audioBuffer)
                audioCodec!!.queueInputBuffer(
                    inputIndex, 0, audioBuffer.size, audioPts,
                    0
                )
            }
        }
        val bufferInfo = MediaCodec.BufferInfo()
        val outputIndex = audioCodec!!.dequeueOutputBuffer(bufferInfo, TIMEOUT)

        when {
            // Arrives before the first encoded buffer; registers the audio track and tries to
            // start the muxer.
            outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                val format = audioCodec!!.outputFormat
                audioTrack = muxer!!.addTrack(format)
                LogUtils.log("ImageRecorder", "Audio addTrack $audioTrack")
                startMuxerIfReady()
            }
            outputIndex >= 0 -> {
                val outputBuffer = audioCodec!!.getOutputBuffer(outputIndex)

                // Codec-config buffers are turned into empty ones, so they are released without
                // being written as samples.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    bufferInfo.size = 0
                }
                if (bufferInfo.size != 0) {
                    // Missing timestamps become the wall clock, and a timestamp going backwards
                    // becomes lastPtsUs plus 23219 µs; for example, 5,000,000 after a lastPtsUs of
                    // 6,000,000 becomes 6,023,219.
                    if (bufferInfo.presentationTimeUs == 0L) {
                        bufferInfo.presentationTimeUs = System.nanoTime() / 1000
                    }
                    if (bufferInfo.presentationTimeUs < lastPtsUs) {
                        bufferInfo.presentationTimeUs =
                            lastPtsUs + 23219
                    }
                    lastPtsUs = bufferInfo.presentationTimeUs
                    val currentTime = System.nanoTime() / 1000
                    outputBuffer!!.position(bufferInfo.offset)
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                    // The written timestamp is audioPts advanced by the wall time since the last
                    // encoded buffer. lastAudioTimeUs moves on even when nothing is written, so
                    // time spent in a pause gap is not added. For example, buffers at 100,000 and
                    // 123,000 µs advance audioPts by 23,000.
                    if (!pauseGap && muxerStarted.get() && recording.get()) {
                        audioPts += currentTime - lastAudioTimeUs
                        bufferInfo.presentationTimeUs = audioPts
                        muxer!!.writeSampleData(
                            audioTrack, outputBuffer,
                            bufferInfo
                        )
                    }
                    lastAudioTimeUs = currentTime
                }

                // Every dequeued output buffer is returned to the codec, whether or not it was
                // written.
                audioCodec!!.releaseOutputBuffer(outputIndex, false)
            }
        }
    }

    // 请求视频和音频线程停止
    private val stopRequested = AtomicBoolean(false)
    /**
     * Both loops check this flag and their interrupt state at the top of each pass, so they end
     * after the current iteration; this call does not wait for them.
     */
    private fun requestStop() {
        stopRequested.set(true)
        videoThread.interrupt()
        audioThread.interrupt()
    }

    private fun drainVideoEncoder() {
        val bufferInfo = MediaCodec.BufferInfo()
        var currentTime: Long = 0
        val outputIndex = videoCodec!!.dequeueOutputBuffer(bufferInfo, TIMEOUT)

        when {
            // Registers the video track once the encoder reports its output format, then tries to
            // start the muxer.
            outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                val format = videoCodec!!.outputFormat
                videoTrack = muxer!!.addTrack(format)
                LogUtils.log("ImageRecorder", "Video addTrack $videoTrack")
                startMuxerIfReady()
            }
            outputIndex >= 0 -> {
                val outputBuffer = videoCodec!!.getOutputBuffer(outputIndex)

                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    bufferInfo.size = 0
                }
                if (bufferInfo.size != 0) {
                    outputBuffer!!.position(bufferInfo.offset)
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

                    //开始暂停
                    if (paused) {
                        // Any frame seen while paused marks the stream as resumed, so later frames
                        // must wait for a fresh key frame.
                        resumed = true
                        keyFrameFound = false
                    }
                    currentTime = System.nanoTime() / 1000

                    // Path used until the first pause: each frame is stamped with the running
                    // videoPts minus ptsOffset and written.
                    if (!paused && !resumed && muxerStarted.get() && recording.get()) {
                        pauseGap = false
                        videoPts += currentTime - lastVideoTimeUs
                        if (pauseStartTimeUs != 0L) {
                            ptsOffset = videoPts - pauseStartTimeUs
                            pauseStartTimeUs = 0L
                        }
                        bufferInfo.presentationTimeUs = videoPts - ptsOffset
                        muxer!!.writeSampleData(videoTrack, outputBuffer, bufferInfo)

                    } else if (!paused && resumed && muxerStarted.get() && recording.get()) {
                        // After a pause, frames are dropped until a key frame arrives while
                        // videoPts keeps advancing, and the first written frame grows ptsOffset by
                        // the time since the pause began. For example, a pause at 10,000,000 µs
                        // and a key frame at videoPts 13,000,000 add 3,000,000, so the timeline
                        // continues without the gap.
                        val isKeyFrame = containsKeyFrame(outputBuffer, bufferInfo.size)
                        if (isKeyFrame) {
                            keyFrameFound = true
                        }

                        videoPts += currentTime - lastVideoTimeUs
                        if (keyFrameFound) {
                            pauseGap = false
                            if (pauseStartTimeUs != 0L) {
                                ptsOffset += videoPts - pauseStartTimeUs
                                pauseStartTimeUs = 0L
                            }
                            bufferInfo.presentationTimeUs = videoPts - ptsOffset
                            muxer!!.writeSampleData(videoTrack, outputBuffer, bufferInfo)
                        }
                    } else {
                        // Paused, or the muxer not yet started: the frame is dropped, pauseGap
                        // tells the audio thread to drop its buffers too, and videoPts keeps
                        // advancing.
                        pauseGap = true
                        videoPts += currentTime - lastVideoTimeUs
                    }
                    lastVideoTimeUs = currentTime
                }

                videoCodec!!.releaseOutputBuffer(outputIndex, false)
            }
        }
        // The pause start is taken from a frame seen while paused; when this pass had no frame,
        // currentTime is 0 and the pause start stays unset until a frame arrives.
        if (paused && pauseStartTimeUs == 0L) {
            pauseStartTimeUs = currentTime
        }
    }

    /**
     * Each instance can start only once, because both threads are fields and Thread.start throws
     * on a second call. The muxer is created before the threads because their drain methods add
     * tracks to it.
     */
    override fun start(mp: MediaProjection, filePath: String, whd: IntArray) {
        configure(mp, filePath, whd)

        resumed = false
        keyFrameFound = false
        pauseGap = false

        // 初始化时间戳
        videoPts = System.nanoTime() / 1000
        audioPts = System.nanoTime() / 1000
        lastVideoTimeUs = System.nanoTime() / 1000
        lastAudioTimeUs = System.nanoTime() / 1000

        pauseStartTimeUs = 0
        ptsOffset = 0

        createMuxer()
        videoThread.start()
        audioThread.start()
    }

    override fun resume() {
        paused = false
        // A sync frame is requested right away because the video drain drops every post-pause
        // frame until a key frame arrives.
        val params = Bundle()
        params.putInt(PARAMETER_KEY_REQUEST_SYNC_FRAME, 0) // 立即请求关键帧
        videoCodec!!.setParameters(params)
    }

    /**
     * Only raises the flag; the video thread reacts on its next encoded frame.
     */
    override fun pause() {
        paused = true
    }

    //释放视频
    private fun releaseVideo() {
        // Runs in the video thread's finally block, so it also runs after a failed prepare; each
        // step is null-safe for objects that were never created.
        videoCodec?.stop()
        videoCodec?.release()
        videoCodec = null
        virtualDisplay?.release()
        inputSurface?.release()
        inputSurface = null
        RxMediaProjection.release(RxMediaProjection.ACTION.ACTION_RECORD)
    }

    //释放音频
    private fun releaseAudio() {
        // Runs in the audio thread's finally block; capture and the AAC encoder are torn down
        // before waiting on the video thread.
        audioRecord?.stop()
        audioRecord?.release()
        audioRecord = null
        audioCodec?.stop()
        audioCodec?.release()
        audioCodec = null
        // The muxer is released here, on the audio thread, once the video thread has exited. It is
        // stopped first only if it was started.
        while (videoThread.isAlive) {
            try { videoThread.join() } catch (e: InterruptedException) { }
        }
        if (muxerStarted.get()) {
            muxer?.stop()
        }
        muxer?.release()
        muxer = null
        muxerStarted.set(false)
    }

    /**
     * Returns right after signalling the threads; the file is finalised later, when the audio
     * thread releases the muxer.
     */
    override fun stop() {
        requestStop()
    }
}
