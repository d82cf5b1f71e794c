/*
 * Extends the axis chart provider with access to the chart's bubble data.
 */
package chart.data;

import chart.model.BubbleData;

public interface BubbleDataProvider extends AxisChartDataProvider {
    BubbleData getBubbleData();
}
