/*
 * Repeating one-second timer that steps a shared Ref.IntRef counter on each tick. When the given
 * millis elapse, it calls startCountDown on the fragment again with the same amount and false.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

class CountdownTimer(
    private val countdown: Ref.IntRef,
    private val fragment: HomeWorkCorrectionMarkNewFragment,
    private val amount: Float,
    millis: Long
) : CountDownTimer(millis, 1000) {

    override fun onFinish() {
        fragment.startCountDown(amount, false)
    }

    override fun onTick(millisUntilFinished: Long) {
        // 计数每秒减一，减到 0 后回到 3
        if (countdown.element == 0) {
            countdown.element = 3
        } else {
            countdown.element--
        }
    }
}
