/*
 * Holds a text label at x, y, exposing its text as score.
 */
package com.brasavia.common.view.graffiti2

class CustomTextViewModel(
    val id: String,
    text: String,
    val x: Float,
    val y: Float,
    val isScoreAdd: Int
) {
    val score: String = text
}
