// Stands in for MPAndroidChart's CandleEntry.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float high;

    /**
     * Keeps only high and the mid-point y; low, open and close are dropped, while the library's
     * CandleEntry stores and returns all four.
     */
    public CandleEntry(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
