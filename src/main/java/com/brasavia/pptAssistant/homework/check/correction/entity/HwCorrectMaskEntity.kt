package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectMaskEntity {
    private var x: Float? = null
    private var y: Float? = null
    private var path: List<List<Float>>? = null
    private var rx: Float? = null
    private var ry: Float? = null
    private var type: String = ""

    fun setX(x: Float) {
        this.x = x
    }

    fun setY(y: Float) {
        this.y = y
    }

    fun setPaths(paths: List<List<Float>>) {
        path = paths
    }

    fun setRx(rx: Float) {
        this.rx = rx
    }

    fun setRy(ry: Float) {
        this.ry = ry
    }

    /**
     * Turns tool names into the stored shape names, e.g. "pen" becomes "path"; any other name is
     * kept unchanged.
     */
    fun setType(type: String) {
        this.type =
            when (type) {
                "circle" -> "ellipse"
                "pen" -> "path"
                "check" -> "hook"
                "cross" -> "fork"
                else -> type
            }
    }
}
