/*
 * Defines the contract for a screen-recording encoder (start encoding, check whether it is
 * recording, encode video, release) and builds the settings it consumes. MediaConfig fills itself
 * entirely in its init block: it reads the screen size, forces landscape order, may cap the size,
 * derives the bitrate from the final pixel count, picks the GOP from ConfigFlags, and then logs
 * the result. Implementations receive a finished MediaConfig through createEncoder.
 */
package com.brasavia.rtsp

import android.media.projection.MediaProjection
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import kotlin.math.max
import kotlin.math.min

abstract class MediaUseCase {
    /**
     * 是否正在录制
     */
    abstract fun isRecording(): Boolean

    abstract fun createEncoder(config: MediaConfig)

    /**
     * 视频编码
     */
    @Throws(InterruptedException::class)
    abstract fun videoEncode(): Boolean

    /**
     * 释放资源
     */
    abstract fun release()

    class MediaConfig {
        var url: String = ""//url 地址
        @Transient
        var mp: MediaProjection? = null // left out of the JSON that is logged

        var uid: String = "123456"//通信用户id
        var uName: String = "m_tea"//通信用户名
        var role: String = "teacher"//用户角色

        var recordAudio: Boolean = true//录屏时是否开启音频录制
        var id: Long = 0
        var channelId: Int = 0 //频道

        var width: Int//video width
        var height: Int//video height
        var dpi: Int
        var gop: Int//gop值
        var bitRate: Int
        var frameRate: Int

        init {
            // 屏幕宽、高、dpi
            val size = ScreenSizeUtils.getScreenInfo()
            // The larger side always becomes width and the smaller side height, so the config is
            // landscape whatever the current rotation; for example, 1080x2400 gives 2400x1080.
            width = max(size[0], size[1])
            height = min(size[0], size[1])
            dpi = size[2]
            // Frame rate comes from preferences and falls back to 20 when nothing is stored.
            frameRate = SPUtils.getInstance().getInt("FrameRate", 20)
            val isCPU = SPUtils.getInstance().getBoolean("ENCODING", true)
            if (!isCPU) {
                // The size is capped only when the stored "ENCODING" flag is false; the lambda
                // writes the capped values back into the fields.
                setConfigSize(width, height) { w, h ->
                    width = w
                    height = h
                }
            }
            //将pixels分为4个区间
            bitRate = calculateBitrate(width, height)
            gop = if (ConfigFlags.isActive()) {
                30
            } else {
                10
            }
            LogUtils.logWithTag(
                "MediaConfig size", "isCPU:${isCPU}", this.toJson()
            )
        }

        private fun calculateBitrate(width: Int, height: Int): Int {
            val pixels = width * height
            // Bitrate steps by pixel tier; above 1920x1080 it scales linearly from 6,000,000. For
            // example, 2560x1440 is 3,686,400 pixels, ratio about 1.78, giving about 10,666,666.
            val bitrate = when {
                pixels <= 640 * 480 -> 1_800_000 // 0.3MP（640x480以下）
                pixels <= 1280 * 720 -> 3_500_000 // 1MP（1280x720）
                pixels <= 1920 * 1080 -> 6_000_000 // 2MP（1920x1080及之前）
                else -> (2_000_000 * 3 * (pixels / (1920f * 1080))).toInt() // 按像素比例放大（1920x1080以上）
            }

            return bitrate
        }


        private fun setConfigSize(width: Int, height: Int, block: (w: Int, h: Int) -> Unit) {
            var configWidth = width
            var configHeight = height
            // The smaller of the two ratios is used so both sides fit inside 1920x1080. For
            // example, 2400x1080 gives ratios 1.0 and 0.8 and becomes 1920x864, while 2560x1440
            // gives 0.75 and 0.75 and becomes 1920x1080.
            if (width > 1920 || height > 1080) {
                //如果屏幕宽高大于1920x1080 只将宽高等比缩放到此[1920,1080]
                val scale = 1080f / height
                val scaleWidth = 1920f / width
                //取较小的缩放比例等比缩小
                if (scale < scaleWidth) {
                    configWidth = (width * scale).toInt()
                    configHeight = (height * scale).toInt()
                } else {
                    configWidth = (width * scaleWidth).toInt()
                    configHeight = (height * scaleWidth).toInt()
                }
            }
            block(configWidth, configHeight)
        }

        private fun setWidthAndHeight(
            width: Int, height: Int, block: (w: Int, h: Int) -> Unit
        ) {
            var configWidth = width
            var configHeight = height
            // Only width is capped at 1920, keeping the aspect ratio; height is never limited on
            // its own, so 2400x1080 becomes 1920x864.
            if (configWidth > 1920) {
                configHeight = (1920 * (height.toFloat() / width)).toInt()
                configWidth = 1920
            }
            block(configWidth, configHeight)
        }

        // The MediaProjection field is left out of this text.
        override fun toString(): String {
            return "MediaConfig(url='$url', uid='$uid', uName='$uName', role='$role', recordAudio=$recordAudio, id=$id, channelId=$channelId, width=$width, height=$height, dpi=$dpi, gop=$gop, bitRate=$bitRate, frameRate=$frameRate)"
        }


    }

}
