// Stands in for MPAndroidChart's AxisBase (only passed to formatters here).
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
