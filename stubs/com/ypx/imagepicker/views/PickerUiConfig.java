// Stands in for YImagePicker's PickerUiConfig: colours and layout of the picker's own screens
// (kept, as the system picker draws itself).
package com.ypx.imagepicker.views;

public class PickerUiConfig {
    private int themeColor, pickerBackgroundColor, statusBarColor, previewBackgroundColor,
            singleCropBackgroundColor, folderListOpenDirection, folderListOpenMaxMargin, cropViewBackgroundColor;
    private boolean showStatusBar;
    private PickerUiProvider pickerUiProvider = new PickerUiProvider();

    public void setCropViewBackgroundColor(int color) { cropViewBackgroundColor = color; }
    public void setFolderListOpenDirection(int direction) { folderListOpenDirection = direction; }
    public void setFolderListOpenMaxMargin(int margin) { folderListOpenMaxMargin = margin; }
    public void setPickerBackgroundColor(int color) { pickerBackgroundColor = color; }
    public void setPickerUiProvider(PickerUiProvider provider) { pickerUiProvider = provider; }
    public void setPreviewBackgroundColor(int color) { previewBackgroundColor = color; }
    public void setShowStatusBar(boolean show) { showStatusBar = show; }
    public void setSingleCropBackgroundColor(int color) { singleCropBackgroundColor = color; }
    public void setStatusBarColor(int color) { statusBarColor = color; }
    public void setThemeColor(int color) { themeColor = color; }
}
