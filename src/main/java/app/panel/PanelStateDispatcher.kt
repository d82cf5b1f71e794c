/*
 * Implements PanelStateListener by forwarding each event to an optional lambda given through its
 * setters. Each setter replaces any earlier lambda, so only one receiver per event exists. Events
 * that arrive while the matching lambda is unset are dropped without error.
 */
package app.panel

import panels.Panel

class PanelStateDispatcher : PanelStateListener {
    private var panelCallback: ((Panel) -> Unit)? = null
    private var noneCallback: (() -> Unit)? = null
    private var keyboardCallback: (() -> Unit)? = null
    /**
     * Parameter order is panel, isKeyboard, panelHeight, coordinateX, coordinateY, keyboardHeight,
     * matching onPanelState.
     */
    private var panelStateCallback: ((Panel, Boolean, Int, Int, Int, Int) -> Unit)? = null

    // 设置回调
    fun setPanelCallback(onPanel: (Panel) -> Unit) {
        this.panelCallback = onPanel
    }

    fun setNoneCallback(onNone: () -> Unit) {
        this.noneCallback = onNone
    }

    fun setKeyboardCallback(onKeyboard: () -> Unit) {
        this.keyboardCallback = onKeyboard
    }

    fun setPanelStateCallback(onPanelState: (Panel, Boolean, Int, Int, Int, Int) -> Unit) {
        this.panelStateCallback = onPanelState
    }

    override fun onPanel(panel: Panel) {
        panelCallback?.invoke(panel)
    }

    override fun onNone() {
        noneCallback?.invoke()
    }

    override fun onKeyboard() {
        keyboardCallback?.invoke()
    }

    override fun onPanelState(
        panel: Panel,
        isKeyboard: Boolean,
        panelHeight: Int,
        coordinateX: Int,
        coordinateY: Int,
        keyboardHeight: Int
    ) {
        // Arguments pass through unchanged in the same order, so a lambda that mixes up the four
        // Int parameters gets wrong values without any compile error.
        panelStateCallback?.invoke(
                panel,
                isKeyboard,
                panelHeight,
                coordinateX,
                coordinateY,
                keyboardHeight
        )
    }
}
