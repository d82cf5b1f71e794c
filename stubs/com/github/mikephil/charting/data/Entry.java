// Stands in for MPAndroidChart's Entry: one x/y value (c() is the obfuscated getY).
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Obfuscated name of getY. */
    public float c() {
        return y;
    }
}
