package app.popup

import com.lxj.xpopup.core.BasePopupView
import d6.g_2

/**
 * 弹窗回调实现，仅在 f 回调时执行传入的函数
 */
class DismissCallbackAdapter(
    private val onDismiss: (() -> Unit)?
) : g_2 {
    override fun a(popupView: BasePopupView) {}
    /**
     * onDismiss may be null, in which case this callback does nothing.
     */
    override fun f(popupView: BasePopupView) {
        onDismiss?.invoke()
    }

    /**
     * Always returns false; the remaining overrides are empty.
     */
    override fun b(popupView: BasePopupView): Boolean = false
    override fun c(popupView: BasePopupView) {}
    override fun d(popupView: BasePopupView, offsetX: Int, offsetY: Float, isShowInLeftOrTop: Boolean) {}
    override fun e(popupView: BasePopupView, keyCode: Int) {}
    override fun g(popupView: BasePopupView) {}
    override fun h(popupView: BasePopupView) {}
}
