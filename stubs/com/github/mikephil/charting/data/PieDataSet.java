// Stands in for MPAndroidChart's PieDataSet: the slices and how they are drawn, set through the setters the callers
// use (colours, value text and lines, slice space, selection shift, value position).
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

    public void setColors(List<Integer> colors) {
        this.colors = new ArrayList<>(colors);
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float sizeDp) {
        valueTextSizeDp = sizeDp;
    }

    /**
     * Stores the value as given, with no clamping and no conversion; the library's setSliceSpace
     * clamps it to 0..20 dp and converts it to pixels.
     */
    public void setSliceSpace(float spaceDp) {
        sliceSpaceDp = spaceDp;
    }

    public void setSelectionShift(float shiftDp) {
        selectionShiftDp = shiftDp;
    }

    public void setValueLineColor(int color) {
        valueLineColor = color;
    }

    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public void setValueLinePart1OffsetPercentage(float percent) {
        valueLinePart1OffsetPercentage = percent;
    }

    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public void setYValuePosition(ValuePosition position) {
        valuePosition = position;
    }

    /**
     * An empty colour list gives gray here; the library's getColor has no such fallback.
     */
    public int colorAt(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }
}
