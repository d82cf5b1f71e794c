/*
 * Gives axis chart renderers the chart data, a Transformer for each Y axis side, the visible X
 * range, and whether each axis is inverted.
 */
package chart.data;

import com.github.mikephil.charting.components.YAxis;

import chart.model.AxisChartData;
import chart.utils.Transformer;

public interface AxisChartDataProvider extends PenConfig {
    AxisChartData getData();

    Transformer getTransformer(YAxis.AxisDependency axisDependency);

    float getHighestVisibleX();

    float getLowestVisibleX();

    boolean isInverted(YAxis.AxisDependency axisDependency);
}
