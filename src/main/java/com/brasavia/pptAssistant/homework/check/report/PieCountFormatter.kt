/*
 * Labels each pie slice with the count mapped to its label plus 人; unknown labels show 0人.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.github.mikephil.charting.data.PieEntry
import app.chart.ValueFormatter

class PieCountFormatter(private val counts: Map<String, Int>) : ValueFormatter() {
    override fun getPieLabel(value: Float, pieEntry: PieEntry): String {
        return "${counts[pieEntry.label] ?: 0}人"
    }
}
