/*
 * Callbacks for a chart entry being selected, with its highlight, or for nothing being selected.
 */
package app.chart2;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public interface ChartSelectListener {

    void onValueSelected(Entry e, Highlight highlight);
    void onNothingSelected();
}
