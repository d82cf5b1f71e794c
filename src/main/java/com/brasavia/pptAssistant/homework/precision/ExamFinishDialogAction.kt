/*
 * Action with no arguments that calls the fragment's finishExam.
 */
package com.brasavia.pptAssistant.homework.precision

class ExamFinishDialogAction(private val fragment: PrecisionCorrectExamFragment) : () -> Unit {
    override fun invoke() {
        fragment.finishExam()
    }
}
