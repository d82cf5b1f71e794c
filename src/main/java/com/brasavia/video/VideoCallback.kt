/*
 * Events a video player reports back to the screen that hosts it.
 */
package com.brasavia.video

interface VideoCallback {
    fun onPlayComplete()
    fun onPlayPrepared()
    fun onPlayError(error: String)
    fun onBackClick()
}
