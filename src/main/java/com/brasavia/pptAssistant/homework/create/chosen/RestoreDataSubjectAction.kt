/*
 * Given the subject list for a restored draft, it copies the fragment's homework type and bank id
 * into the bean. It then builds the view model's mini model from the draft's bank id, year, and
 * name, plus the first subject's phase. Last, it resets the send config for the current sort mode
 * and emits the bean.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import app.quiz.HomeWorkUtils
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.fenlelio.model.SubjectInfoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreDataSubjectAction(
    private val bean: HomeWorkBean,
    private val fragment: ChosenQuestionFragment,
    private val draftResponse: DraftResponse.DataBean
) : (List<SubjectInfoModel>) -> ObservableSource<out HomeWorkBean> {

    override fun invoke(subjectList: List<SubjectInfoModel>): ObservableSource<out HomeWorkBean> {
        bean.hwTypeCode = fragment.getHwType()
        bean.bankId = fragment.getTiKuSubjectId()
        // subjectList[0] throws IndexOutOfBoundsException on an empty list, so at least one
        // subject is required.
        fragment.homeWorkVm.miniModel = FenleLioMiniModel(
            draftResponse.bankId,
            draftResponse.year,
            bean.creatType,
            draftResponse.bankName,
            subjectList[0].phase
        )
        HomeWorkUtils.resetSendConfig(bean, fragment.isSortMode())
        return Observable.just(bean)
    }
}
