/*
 * Draws the axis labels around a radar chart, one for each index up to the count the chart data
 * reports. Each label is placed on a ray at its slice's angle, just outside the chart's radius.
 * That radius is the chart's Y range times its factor plus half of this.h.L. The label is shifted
 * by half of this.h.M and drawn with the anchor fixed at (0.5, 0.25).
 */
package com.brasavia.pptAssistant.homework.check.report.view;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;

import l4.s_2;

import n4.e_2;
import n4.i_2;
import n4.j_2;

/**
 * 功能：雷达图X轴文字样式
 */

public class RadarXAxisRenderer extends s_2 {
    private RadarChart radarChart;


    public RadarXAxisRenderer(j_2 viewPortHandler, XAxis xAxis, RadarChart chart) {
        super(viewPortHandler, xAxis, chart);
        this.radarChart = chart;
    }

    @Override
    public void i(Canvas c) {

        if (!this.h.f() || !this.h.B()) return;

        float labelRotationAngleDegrees = this.h.M();

        e_2 drawLabelAnchor = e_2.c(0.5f, 0.25f);

        this.e.setTypeface(this.h.c());
        this.e.setTextSize(this.h.b());

        float sliceangle = radarChart.getSliceAngle();

        // calculate the factor that is needed for transforming the value to pixels
        float factor = radarChart.getFactor();

        e_2 center = radarChart.getCenterOffsets();
        e_2 pOut = e_2.c(0f, 0f);
        for (int i = 0; i < radarChart.getData().l().F0(); i++) {

            this.e.setColor(this.h.a());

            String label = this.h.w().a(i, this.h);

            // The angle is slice times index plus rotation, taken modulo 360: with a 72° slice and
            // a 270° rotation, label 2 sits at (144 + 270) % 360 = 54°.
            float angle = (sliceangle * i + radarChart.getRotationAngle()) % 360f;

            i_2.r(center, radarChart.getYRange() * factor + this.h.L / 2f, angle, pOut);

            f(c, label, pOut.c, pOut.d - this.h.M / 2.f, drawLabelAnchor,
                    labelRotationAngleDegrees);
        }

        e_2.f(center);
        e_2.f(pOut);
        e_2.f(drawLabelAnchor);
    }
}
