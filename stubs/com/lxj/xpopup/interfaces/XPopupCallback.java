// Stand-in for XPopup's popup callback (com.lxj.xpopup.interfaces.XPopupCallback), which no registry serves.
// onCreated is called once the popup's content is created, onShow when it is shown, onDismiss when it is dismissed.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated(BasePopupView popupView);

    boolean onBackPressed(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onDrag(BasePopupView popupView, int offsetX, float offsetY, boolean isShowInLeftOrTop);

    void onKeyBoardStateChanged(BasePopupView popupView, int height);

    void onDismiss(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);
}
