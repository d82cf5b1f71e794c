/*
 * Plays one video in a SpeedPlayerView using the path and title passed as intent extras. initView2
 * sets up the player with the JZMediaSystem backend and registers this activity as its
 * VideoCallback. onPause releases all Jzvd players, and both lifecycle methods set the shared Jzvd
 * orientation fields.
 */
package com.brasavia.video

import android.content.Context
import android.content.Intent
import cn.jzvd.Jzvd
import cn.jzvd.JZMediaSystem
import com.brasavia.video.custom.SpeedPlayerView
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.LogUtils

open class SimpleVideoPlayActivity(
    layoutId: Int = LayoutIds.activity_speed_video_play,
    keepScreen: Boolean = true
) : BaseActivity(layoutId, keepScreen), VideoCallback {
    companion object {
        fun start(context: Context, title: String, path: String) {
            // The extra keys must match the ones read by videoPath and videoTitle.
            val localIntent = Intent(context, SimpleVideoPlayActivity::class.java)
            localIntent.putExtra("VIDEO_PATH", path)
            localIntent.putExtra("VIDEO_TITLE", title)
            context.startActivity(localIntent)
        }

    }

    /**
     * Read on first access; a missing or non-String extra throws IllegalArgumentException. The
     * property is open so a subclass can take the path from elsewhere.
     */
    protected open val videoPath: String by lazy { intent?.extras?.get("VIDEO_PATH") as? String ?: throw IllegalArgumentException("VIDEO_PATH") }
    protected open val videoTitle: String by lazy { intent?.extras?.get("VIDEO_TITLE") as? String ?: throw IllegalArgumentException("VIDEO_TITLE") }

    private var player: SpeedPlayerView? = null

    override fun onPlayComplete() {
    }

    override fun onPlayPrepared() {
    }

    override fun onPlayError(error: String) {
        LogUtils.e("SpeedPlayerActivity", "视频播放错误$error")
    }

    override fun onBackClick() {
        onBackPressedSupport()
    }

    override fun onPause() {
        super.onPause()
        // This activity does not set the player up again in onResume.
        Jzvd.releaseAllVideos()
        // These are static fields shared by every Jzvd player, so they are set again on both pause
        // and resume.
        Jzvd.FULLSCREEN_ORIENTATION = 6
        Jzvd.NORMAL_ORIENTATION = 6
    }

    override fun onResume() {
        super.onResume()
        Jzvd.FULLSCREEN_ORIENTATION = 6
        Jzvd.NORMAL_ORIENTATION = 6
    }


    override fun initView2() {
        // This first access to videoPath triggers the lazy read, so a missing extra throws here.
        LogUtils.d("SpeedPlayerActivity", "视频播放 url = $videoPath")
        player = findViewById(ViewIds.videoplayer)
        player?.setUp(videoPath, videoTitle, 1, JZMediaSystem::class.java)
        player?.setMyVideoCallback(this)
    }


}
