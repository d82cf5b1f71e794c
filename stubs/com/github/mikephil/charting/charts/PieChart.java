// Stands in for MPAndroidChart's PieChart: draws the data set's slices from the rotation angle on, optionally as a
// ring, with value labels inside or outside the slices (text from the data's ValueFormatter, in percent when asked),
// entry labels, a colour legend placed as the Legend says, and reports a tapped slice to the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class PieChart extends View {
    /**
     * The description is never drawn, unlike MPAndroidChart, which draws the text of an enabled
     * description.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private boolean usePercentValues;
    /**
     * Stored only: this stub draws no centre text, unlike MPAndroidChart.
     */
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSizeDp = 13f;
    private float rotationAngle = 270f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private final float[] extraOffsetsDp = new float[4];
    private OnChartValueSelectedListener listener;
    private int selected = -1;
    private float centerX, centerY, radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsetsDp[0] = left;
        extraOffsetsDp[1] = top;
        extraOffsetsDp[2] = right;
        extraOffsetsDp[3] = bottom;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * MPAndroidChart clamps this to 0 through 0.999 and uses it to slow a fling; this stub keeps
     * any value and never reads it.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        entryLabelTextSizeDp = sizeDp;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    private float total(List<PieEntry> entries) {
        float total = 0f;
        for (PieEntry entry : entries) total += Math.max(0f, entry.getValue());
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data nothing is drawn, while MPAndroidChart writes its no-data text.
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total(entries);
        float legendWidth = drawLegend(canvas, set, entries);
        float left = dp(extraOffsetsDp[0]);
        float top = dp(extraOffsetsDp[1]);
        float right = getWidth() - dp(extraOffsetsDp[2]) - legendWidth;
        float bottom = getHeight() - dp(extraOffsetsDp[3]);
        boolean outside = set.valuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float labelRoom = outside ? (set.valueLinePart1Length + set.valueLinePart2Length) : 0f;
        centerX = (left + right) / 2f;
        centerY = (top + bottom) / 2f;
        radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f / (1f + labelRoom * 0.6f));
        if (total <= 0f || radius <= 0f) return;
        float start = rotationAngle;
        float space = dp(set.sliceSpaceDp);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.max(0f, entries.get(i).getValue()) / total * 360f;
            float shift = i == selected ? dp(set.selectionShiftDp) : 0f;
            double mid = Math.toRadians(start + sweep / 2f);
            float dx = (float) Math.cos(mid) * shift, dy = (float) Math.sin(mid) * shift;
            oval.set(centerX - radius + dx, centerY - radius + dy, centerX + radius + dx, centerY + radius + dy);
            paint.setColor(set.colorAt(i));
            if (sweep > 0f) canvas.drawArc(oval, start, Math.max(0f, sweep - (space > 0 ? space * 180f / (float) (Math.PI * radius) : 0f)), true, paint);
            start += sweep;
        }
        // Only the white hole at half the radius is drawn; MPAndroidChart by default also draws a
        // half-transparent circle out to 55 per cent of the radius around the hole.
        if (drawHoleEnabled) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius * 0.5f, paint);
        }
        drawLabels(canvas, set, entries, total, outside);
    }

    private void drawLabels(Canvas canvas, PieDataSet set, List<PieEntry> entries, float total, boolean outside) {
        ValueFormatter formatter = data.getValueFormatter();
        float start = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.max(0f, entry.getValue()) / total * 360f;
            double mid = Math.toRadians(start + sweep / 2f);
            float cos = (float) Math.cos(mid), sin = (float) Math.sin(mid);
            start += sweep;
            float shown = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String text = formatter != null ? formatter.getPieLabel(shown, entry) : String.valueOf(shown);
            if (set.drawValues) {
                paint.setColor(set.valueTextColor);
                paint.setTextSize(dp(set.valueTextSizeDp));
                if (outside) {
                    float r1 = radius * set.valueLinePart1OffsetPercentage / 100f;
                    float r2 = radius * (1f + set.valueLinePart1Length);
                    float x1 = centerX + cos * r1, y1 = centerY + sin * r1;
                    float x2 = centerX + cos * r2, y2 = centerY + sin * r2;
                    float x3 = x2 + (cos >= 0 ? 1 : -1) * radius * set.valueLinePart2Length;
                    Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
                    line.setColor(set.valueLineColor);
                    line.setStrokeWidth(dp(1f));
                    canvas.drawLine(x1, y1, x2, y2, line);
                    canvas.drawLine(x2, y2, x3, y2, line);
                    paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 - (paint.ascent() + paint.descent()) / 2f, paint);
                } else {
                    paint.setTextAlign(Paint.Align.CENTER);
                    float r = drawHoleEnabled ? radius * 0.75f : radius * 0.6f;
                    canvas.drawText(text, centerX + cos * r, centerY + sin * r, paint);
                }
            }
            if (drawEntryLabels && entry.getLabel() != null) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(dp(entryLabelTextSizeDp));
                paint.setTextAlign(Paint.Align.CENTER);
                float r = drawHoleEnabled ? radius * 0.75f : radius * 0.6f;
                canvas.drawText(entry.getLabel(), centerX + cos * r, centerY + sin * r - paint.ascent(), paint);
            }
        }
    }

    /** Draws the colour key and returns the width it takes on the right, if it is a vertical legend on the right. */
    private float drawLegend(Canvas canvas, PieDataSet set, List<PieEntry> entries) {
        paint.setTextSize(dp(11f));
        paint.setTextAlign(Paint.Align.LEFT);
        float box = dp(8f), gap = dp(4f);
        float lineHeight = Math.max(box, paint.descent() - paint.ascent()) + dp(legend.getYEntrySpaceDp());
        float textWidth = 0f;
        for (PieEntry entry : entries) textWidth = Math.max(textWidth, paint.measureText(entry.getLabel() == null ? "" : entry.getLabel()));
        float width = box + gap + textWidth;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float height = vertical ? lineHeight * entries.size() : lineHeight;
        float totalWidth = vertical ? width : entries.size() * (width + gap * 2);
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT: x = getWidth() - dp(legend.getXOffsetDp()) - totalWidth; break;
            case CENTER: x = (getWidth() - totalWidth) / 2f; break;
            default: x = dp(legend.getXOffsetDp());
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP: y = dp(legend.getYOffsetDp()); break;
            case CENTER: y = (getHeight() - height) / 2f; break;
            default: y = getHeight() - dp(legend.getYOffsetDp()) - height;
        }
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.colorAt(i));
            canvas.drawRect(x, y + (lineHeight - box) / 2f, x + box, y + (lineHeight + box) / 2f, paint);
            paint.setColor(Color.BLACK);
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x + box + gap, y + lineHeight / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            if (vertical) y += lineHeight;
            else x += width + gap * 2;
        }
        return vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? totalWidth + dp(legend.getXOffsetDp()) : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled: MPAndroidChart also turns the chart by dragging when rotation is
        // enabled and lets it coast by the friction coefficient, so here setRotationEnabled and
        // that coefficient change nothing.
        if (!highlightPerTapEnabled || data == null || radius <= 0f) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float dx = event.getX() - centerX, dy = event.getY() - centerY;
        double distance = Math.hypot(dx, dy);
        List<PieEntry> entries = data.getDataSet().getEntries();
        int hit = -1;
        if (distance <= radius && (!drawHoleEnabled || distance >= radius * 0.5f)) {
            float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            float relative = ((angle - rotationAngle) % 360f + 360f) % 360f;
            float total = total(entries), start = 0f;
            for (int i = 0; i < entries.size() && total > 0f; i++) {
                float sweep = Math.max(0f, entries.get(i).getValue()) / total * 360f;
                if (relative >= start && relative < start + sweep) {
                    hit = i;
                    break;
                }
                start += sweep;
            }
        }
        selected = hit == selected ? -1 : hit;
        invalidate();
        if (listener != null) {
            if (selected >= 0) {
                PieEntry entry = entries.get(selected);
                listener.onValueSelected(entry, new Highlight(selected, entry.getValue(), 0));
            } else {
                listener.onNothingSelected();
            }
        }
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
