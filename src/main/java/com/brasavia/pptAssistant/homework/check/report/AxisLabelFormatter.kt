/*
 * Labels a chart axis by exact float-key lookup in the given map; unmatched positions show an
 * empty string.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.github.mikephil.charting.components.AxisBase
import app.chart.ValueFormatter

class AxisLabelFormatter(private val labels: Map<Float, String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return labels[value] ?: ""
    }
}
