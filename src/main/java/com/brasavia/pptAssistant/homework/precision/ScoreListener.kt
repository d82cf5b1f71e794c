/*
 * Callback for score marks added to or removed from a page, identified by parent id.
 */
package com.brasavia.pptAssistant.homework.precision

interface ScoreListener {
    fun onAddScore(
        parent: String,
        score: String,
        x: Float,
        y: Float,
        operate: Int,
        isPen: Boolean
    )
    fun onRemoveScore(parent: String, score: String, operate: Int)
}
