/*
 * Callbacks for a panel switcher: a panel shown, all panels hidden, keyboard raised, and a general
 * state report.
 */
package app.panel

import panels.Panel

interface PanelStateListener {
    /**
     * 面板切换
     */
    fun onPanel(panel: Panel)

    /**
     * 所有面板隐藏
     */
    fun onNone()

    /**
     * 键盘弹起
     */
    fun onKeyboard()

    /**
     * 通用状态回调
     */
    fun onPanelState(
        panel: Panel,
        isKeyboard: Boolean,
        panelHeight: Int,
        coordinateX: Int,
        coordinateY: Int,
        keyboardHeight: Int
    )
}
