package app.chart;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarEntry;

/**
 * Every method here ends in format(float), so a subclass that overrides only format changes all
 * label kinds.
 */
public abstract class ValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {

    /**
     * Formats the value of an entry.
     *
     * @param entry   One Entry.
     * @return formatted label ready for being drawn
     */
    public String formatEntry(Entry entry) {
        return format(entry.getY());
    }


    /**
     * Formats a single value.
     *
     * @param value the value to be formatted
     * @return formatted label ready for being drawn
     */
    public String format(float value) {
        // Float.toString adds no grouping, so 1234.5f prints as "1234.5". Values of 10^7 or more
        // switch to exponent form, such as "1.0E7".
        return String.valueOf(value);
    }

    /**
     * Formats the value of a bar entry.
     *
     * @param entry   One Entry.
     * @return formatted label ready for being drawn
     */
    public String formatBarEntry(BarEntry entry) {
        return format(entry.getY());
    }


    /**
     * The entry is ignored here. Subclasses get it so they can format each bar differently.
     */
    public String formatBarValue(float value, BarEntry entry) {
        return format(value);
    }

    /**
     * Formats the value of a bubble entry.
     *
     * @param entry   One Entry.
     * @return formatted label ready for being drawn
     */
    public String formatBubbleEntry(BubbleEntry entry) {
        return format(entry.getSize());
    }


    public String formatCandleEntry(CandleEntry entry) {
        return format(entry.getHigh());
    }

    public String formatAxisLabel(float value, AxisBase axis) {
        return format(value);
    }

    public String formatPieValue(float value, PieEntry entry) {
        return format(value);
    }

    public String formatRadarEntry(RadarEntry entry) {
        return format(entry.getY());
    }
}
