/*
 * Hides axis labels by returning an empty string for every axis position, whatever the value.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.github.mikephil.charting.components.AxisBase
import app.chart.ValueFormatter

class EmptyAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return ""
    }
}
