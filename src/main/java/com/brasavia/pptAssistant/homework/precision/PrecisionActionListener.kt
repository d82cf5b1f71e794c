/*
 * Single-method callback that tells a caller an action happened.
 */
package com.brasavia.pptAssistant.homework.precision

/**
 * 操作回调
 */
interface PrecisionActionListener {
    fun onAction()
}
