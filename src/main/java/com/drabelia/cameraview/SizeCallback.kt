/*
 * A single-method listener for a new width and height, usable as a lambda.
 */
package com.drabelia.cameraview

/**
 * 尺寸改变回调
 */
fun interface SizeCallback {

    fun onSizeChanged(w: Int, h: Int)
}
