/*
 * One provider for line, bar, bubble, candle and scatter data, plus combined data.
 */
package chart.data;

import chart.model.CombinedData;

public interface CombinedDataProvider extends LineDataProvider, BarDataProvider, BubbleDataProvider, CandleDataProvider, ScatterDataProvider {
    CombinedData getCombinedData();
}
