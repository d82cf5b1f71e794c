/*
 * Labels each bar with its y value truncated by toInt plus 人, so 3.7 shows 3人.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.github.mikephil.charting.data.BarEntry
import app.chart.ValueFormatter

class BarCountFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: BarEntry?): String {
        return "${barEntry?.y?.toInt()}人"
    }
}
