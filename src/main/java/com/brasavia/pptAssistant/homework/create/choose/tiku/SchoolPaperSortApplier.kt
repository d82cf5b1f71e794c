/*
 * Stamps each question with a big-question id and name taken from a school paper's sort structure.
 * It mutates the items of the given list and returns that same list.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.choose.tiku.bean.SchoolPaperSortModel
import com.brasavia.pptAssistant.homework.entity.YQTikuQuesModel

class SchoolPaperSortApplier(private val list: List<YQTikuQuesModel>) :
    (SchoolPaperSortModel) -> List<YQTikuQuesModel> {
    override fun invoke(dataBean: SchoolPaperSortModel): List<YQTikuQuesModel> {
        list.forEach {
            dataBean.bigList.forEach { big ->
                if (it.qId == big.id) {
                    it.data.bId = big.id
                    it.data.bName = big.name
                } else {
                    big.smallList.forEach {  small ->
                        if (TextUtils.equals(it.qId, small.id)) {
                            it.data.bId = small.bigQuestionId
                            it.data.bName = big.name
                        }
                    }
                }
            }
        }
        return list
    }
}
