/*
 * Describes one drawn annotation shape by position, radii and point paths. The type setter renames
 * circle, pen, check and cross to ellipse, path, hook and fork, and stores any other value
 * unchanged. paths reads and writes the private path.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectMaskEntity {
    var x: Float? = null
    var y: Float? = null
    private var path: List<List<Float>>? = null
    var rx: Float? = null
    var ry: Float? = null

    var type: String = ""
        set(type) {
            field =
                when (type) {
                    "circle" -> "ellipse"
                    "pen" -> "path"
                    "check" -> "hook"
                    "cross" -> "fork"
                    else -> type
                }
        }

    var paths: List<List<Float>>?
        get() = path
        set(paths) {
            path = paths
        }
}
