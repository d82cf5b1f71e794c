// Stands in for MPAndroidChart's BubbleEntry.
package com.github.mikephil.charting.data;

public class BubbleEntry extends Entry {
    /**
     * Fixed once constructed here, whereas MPAndroidChart's BubbleEntry also lets setSize change
     * it.
     */
    private final float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() {
        return size;
    }
}
