// Stands in for YImagePicker's CropConfig: how a picked or taken image is cropped (ratio, margin, circle, style,
// gap colour, whether to keep the result in DCIM).
package com.ypx.imagepicker.bean.selectconfig;

public class CropConfig extends BaseSelectConfig {
    int ratioX = 1;
    int ratioY = 1;
    int margin;
    boolean saveInDCIM;
    boolean circle;
    int style;
    int gapBackgroundColor;

    public void setCropRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    public void setCropRectMargin(int margin) {
        this.margin = margin;
    }

    public void saveInDCIM(boolean saveInDCIM) {
        this.saveInDCIM = saveInDCIM;
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setCropStyle(int style) {
        this.style = style;
    }

    public void setCropGapBackgroundColor(int color) {
        gapBackgroundColor = color;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public boolean isSaveInDCIM() {
        return saveInDCIM;
    }
}
