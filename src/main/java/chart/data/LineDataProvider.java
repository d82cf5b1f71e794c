/*
 * Extends the axis chart provider with access to the chart's line data.
 */
package chart.data;

import chart.model.LineData;

public interface LineDataProvider extends AxisChartDataProvider {
    LineData getLineData();
}
