/*
 * Runs after a delete is confirmed, removing a question from the fragment's homework and then
 * rebuilding the answer sheet.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.model.HomeWorkQuesItemModel

class DeleteQuesConfirm(
    private val item: HomeWorkQuesItemModel<*>,
    private val fragment: HomeWorkCustomPreviewFragment
) : Function0<Unit> {
    override fun invoke() {
        if (item.isHeader) {
            val bigQues = item.t as BigQuesBean
            // A header row drops its whole big question; bigIndex must match the current position
            // in quesdatas, or the wrong entry goes or IndexOutOfBoundsException is thrown.
            fragment.mHomeWork.quesdatas.removeAt(bigQues.bigIndex)
            fragment.refreshAnswerSheet()
        } else {
            val smallQues = item.t as SmallQuesBean
            val bigQuesBean = fragment.mHomeWork.quesdatas[smallQues.bigIndex]
            // removing the last small question removes its whole big question
            if (bigQuesBean.ques.size == 1) {
                fragment.mHomeWork.quesdatas.removeAt(smallQues.bigIndex)
            } else {
                // Removes the first element equal to smallQues; if none matches, the list is left
                // unchanged.
                bigQuesBean.ques.remove(smallQues)
            }
            fragment.refreshAnswerSheet()
        }
    }
}
