package app.chart2;

import com.github.mikephil.charting.data.Entry;

import highlight.ChartHighlight;

/**
 * Chart selection callback that receives the picked entry with its highlight, or a
 * nothing-selected event.
 */
public interface ChartSelectListener {

    void onValueSelected(Entry e, ChartHighlight highlight);
    void onNothingSelected();
}
