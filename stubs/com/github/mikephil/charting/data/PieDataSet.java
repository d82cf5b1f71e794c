// Stands in for MPAndroidChart's PieDataSet: the slices and how they are drawn, set through the obfuscated setters
// the callers use (T0 colours, U0 draw values, V0 value colour, W0 value text size, e1 slice space, f1 selection
// shift, g1 value line colour, h1/j1 value line part lengths, i1 value line offset percent, k1 value position).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private final List<PieEntry> entries;
    private final String label;
    public List<Integer> colors = new ArrayList<>();
    public boolean drawValues = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSizeDp = 17f;
    public float sliceSpaceDp;
    public float selectionShiftDp = 18f;
    public int valueLineColor = Color.BLACK;
    public float valueLinePart1Length = 0.3f;
    public float valueLinePart2Length = 0.4f;
    public float valueLinePart1OffsetPercentage = 75f;
    public ValuePosition valuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void T0(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void U0(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void V0(int color) {
        valueTextColor = color;
    }

    public void W0(float sizeDp) {
        valueTextSizeDp = sizeDp;
    }

    public void e1(float spaceDp) {
        sliceSpaceDp = spaceDp;
    }

    public void f1(float shiftDp) {
        selectionShiftDp = shiftDp;
    }

    public void g1(int color) {
        valueLineColor = color;
    }

    public void h1(float length) {
        valueLinePart1Length = length;
    }

    public void i1(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void j1(float length) {
        valueLinePart2Length = length;
    }

    public void k1(ValuePosition position) {
        valuePosition = position;
    }

    public int colorAt(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
