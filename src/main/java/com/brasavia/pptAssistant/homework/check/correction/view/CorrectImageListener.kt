package com.brasavia.pptAssistant.homework.check.correction.view

/** The answer image under correction. */
interface CorrectImageListener {
    /** Covers the parts of the image that are not to be marked. */
    fun mask()
}
