package com.brasavia.pptAssistant.homework.check.correction.view

/** Step scoring of the correction page. */
interface CorrectScoreListener {
    fun onStepScoreSelected(score: Float)

    fun setScoreHeader(header: String)

    fun getStepMap(): Map<String, Float>
}
