// Stands in for YImagePicker's PickerUiConfig (obfuscated r9.a_2): colours and layout of the picker's own screens
// (p..y are the obfuscated setters the presenter calls; kept, as the system picker draws itself).
package r9;

public class a_2 {
    private int themeColor, pickerBackgroundColor, titleBarBackgroundColor, previewBackgroundColor,
            singleCropBackgroundColor, folderListOpenDirection, folderListOpenMaxMargin, fullScreenColor;
    private boolean immersionBar;
    private b_2 pickerUiProvider = new b_2();

    public void p(int color) { fullScreenColor = color; }
    public void q(int direction) { folderListOpenDirection = direction; }
    public void r(int margin) { folderListOpenMaxMargin = margin; }
    public void s(int color) { previewBackgroundColor = color; }
    public void t(b_2 provider) { pickerUiProvider = provider; }
    public void u(int color) { singleCropBackgroundColor = color; }
    public void v(boolean immersion) { immersionBar = immersion; }
    public void w(int color) { titleBarBackgroundColor = color; }
    public void x(int color) { pickerBackgroundColor = color; }
    public void y(int color) { themeColor = color; }
}
