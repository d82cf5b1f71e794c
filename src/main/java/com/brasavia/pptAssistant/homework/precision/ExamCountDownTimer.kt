/*
 * Runs for millisInFuture in one-second ticks and updates a counter that the caller shares through
 * IntRef.
 */
package com.brasavia.pptAssistant.homework.precision

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

/**
 * 每秒将计数减一，减到0时重置为初始值；倒计时结束时提交分数
 */
class ExamCountDownTimer(
    private val counter: Ref.IntRef, private val resetValue: Ref.IntRef, private val fragment: PrecisionCorrectExamNewFragment,
    private val score: Float,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // For example, with resetValue 5 the counter goes 2, 1, 0 and then back to 5 on the next
        // tick.
        if (counter.element == 0) {
            counter.element = resetValue.element
        } else {
            counter.element--
        }
    }

    override fun onFinish() {
        fragment.submitScore(score, true)
        // After the score is submitted with true as the second argument, the fragment's exam timer
        // is set to null.
        fragment.setExamTimer(null)
    }

}
