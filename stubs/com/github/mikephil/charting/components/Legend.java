// Stands in for MPAndroidChart's Legend: where the colour key is drawn (x offset, y offset and y entry space, all
// in dp).
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private float xOffsetDp = 5f;
    private float yOffsetDp = 3f;
    private float yEntrySpaceDp;

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    /**
     * Kept in dp and converted only when drawn; MPAndroidChart converts to pixels here, so its
     * getXOffset returns pixels.
     */
    public void setXOffset(float xOffsetDp) {
        this.xOffsetDp = xOffsetDp;
    }

    public void setYOffset(float yOffsetDp) {
        this.yOffsetDp = yOffsetDp;
    }

    public void setYEntrySpace(float yEntrySpaceDp) {
        this.yEntrySpaceDp = yEntrySpaceDp;
    }

    public float getXOffsetDp() {
        return xOffsetDp;
    }

    public float getYOffsetDp() {
        return yOffsetDp;
    }

    public float getYEntrySpaceDp() {
        return yEntrySpaceDp;
    }
}
