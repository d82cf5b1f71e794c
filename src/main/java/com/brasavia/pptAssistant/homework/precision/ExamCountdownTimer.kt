/*
 * Ticks once per second and decrements the shared remaining counter, reloading it from initial
 * once it reaches zero. When the countdown ends, the score is submitted through onOkClick.
 */
package com.brasavia.pptAssistant.homework.precision

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

class ExamCountdownTimer(
    private val remaining: Ref.IntRef,
    private val initial: Ref.IntRef,
    private val fragment: PrecisionCorrectExamFragment,
    private val score: Float,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        fragment.onOkClick(score, true)
        // After submitting, the fragment's reference to this timer is dropped.
        fragment.countDownTimer = null
    }

    override fun onTick(millisUntilFinished: Long) {
        if (remaining.element == 0) {
            remaining.element = initial.element
        } else {
            remaining.element--
        }
    }
}
