/*
 * Acts as a flatMap step once a restored draft's full question list arrives: it may rebuild the
 * question data, marks the questions selected, merges them into the fragment's models, and emits
 * the same bean.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import app.quiz.HomeWorkQuesHelper
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreDataMergeAction(
    private val fragment: ChosenQuestionFragment,
    private val homeWorkBean: HomeWorkBean
) : (List<BaseTikuQuesModel>) -> ObservableSource<out HomeWorkBean> {
    override fun invoke(all: List<BaseTikuQuesModel>): ObservableSource<out HomeWorkBean> {
        // 满足条件时，用全部题目重新生成作业题目数据，替换原来的
        if (fragment.isSpecialMode() && fragment.getTiKuVersion() < 2 && fragment.isSortMode()) {
            // The old list is emptied, then replaced by data rebuilt with the view model's current
            // subject id.
            homeWorkBean.quesdatas.clear()
            homeWorkBean.quesdatas =
                HomeWorkQuesHelper.buildHomeWork(all, fragment.homeWorkVm.currentSubjectId).quesdatas
        }
        // All incoming questions get isSelected = true before they are merged into quesModels.
        all.forEach {
            it.isSelected = true
        }
        HomeWorkQuesHelper.mergeQuesList(fragment.quesModels, all, true)
        return Observable.just(homeWorkBean)
    }
}
