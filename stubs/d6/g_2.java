// Stand-in for XPopup's popup callback (com.lxj.xpopup.interfaces, obfuscated d6.g_2), which no registry serves.
// f is called when the popup is dismissed, a once its content is created, g when it is shown.
package d6;

import com.lxj.xpopup.core.BasePopupView;

public interface g_2 {
    void a(BasePopupView popupView);

    boolean b(BasePopupView popupView);

    void c(BasePopupView popupView);

    void d(BasePopupView popupView, int offsetX, float offsetY, boolean isShowInLeftOrTop);

    void e(BasePopupView popupView, int keyCode);

    void f(BasePopupView popupView);

    void g(BasePopupView popupView);

    void h(BasePopupView popupView);
}
