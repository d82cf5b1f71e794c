/*
 * Dialog callback that exits the exam through the fragment when it is invoked.
 */
package com.brasavia.pptAssistant.homework.precision

internal class ExamBreakDialogCallback(
    private val fragment:PrecisionCorrectExamNewFragment
):Function0<Unit>
{
    override fun invoke() {
        fragment.exitExam()
    }

}
