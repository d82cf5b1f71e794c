package com.brasavia.pptAssistant.homework.check.correction.view

/** Told by the score keyboard: the entry changed, or a score was given. */
interface ToolBarActionListener {
    fun onScoreChanged(score: Float)

    fun notifyScore(score: Float)
}
