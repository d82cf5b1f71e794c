/*
 * Extends the axis chart provider with access to the chart's scatter data.
 */
package chart.data;

import chart.model.ScatterData;

public interface ScatterDataProvider extends AxisChartDataProvider {
    ScatterData getScatterData();
}
