package com.brasavia.pptAssistant.homework.check.correction.view

/** The extra keys of the correction keyboard. */
interface OnKeyBroadClick {
    fun onReturnHW()

    fun onMicroLesson()

    fun onMarkComplete()
}
