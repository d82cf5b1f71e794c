/*
 * Keeps one rotation flag in a ViewModel, so it outlives configuration changes.
 */
package com.drabelia.mkwebview.model

import androidx.lifecycle.ViewModel

/**
 * Describe:通过模型控制横竖屏改变
 */
class OrientationViewModel : ViewModel() {

  var supportRotation: Boolean = false

}
