/*
 * Counts down once per second, stepping the shared counter 3, 2, 1, 0, then back to 3, and
 * restarts itself through the fragment when time runs out.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

/**
 * 循环倒计时 从0到3循环
 */
internal class CountDownCycleTimer(
    private val countdownNum: Ref.IntRef,
    private val f: HomeWorkCorrectionMarkNewFragment,
    private val speed: Float,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Wraps from 0 to 3, so a counter at 1 goes to 0 on one tick and to 3 on the next.
        if (countdownNum.element == 0) {
            countdownNum.element = 3
        } else {
            countdownNum.element--
        }
    }

    /**
     * Passes the same speed so the restarted cycle keeps the current pace.
     */
    override fun onFinish() {
        //重新启动
        f.startCountDown(speed, false)
    }
}
