/*
 * Lets callers react only to popup dismissal; showCommonPopup installs it as the builder's popup
 * callback when an onDismiss function is given.
 */
package app.popup

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * 弹窗回调实现，仅在 onDismiss 回调时执行传入的函数
 */
class DismissCallbackAdapter(
    private val onDismiss: (() -> Unit)?
) : XPopupCallback {
    override fun onCreated(popupView: BasePopupView) {}
    /**
     * A null function makes dismissal a no-op here.
     */
    override fun onDismiss(popupView: BasePopupView) {
        onDismiss?.invoke()
    }

    /**
     * Returning false leaves the back press unclaimed by this callback.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean = false
    override fun beforeShow(popupView: BasePopupView) {}
    override fun onDrag(popupView: BasePopupView, offsetX: Int, offsetY: Float, isShowInLeftOrTop: Boolean) {}
    override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
    override fun onShow(popupView: BasePopupView) {}
    override fun beforeDismiss(popupView: BasePopupView) {}
}
