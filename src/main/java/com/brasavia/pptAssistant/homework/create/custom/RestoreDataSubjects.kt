/*
 * Rx flatMap step in draft restoring that takes the subject list, rebuilds the fragment's mini
 * model from the draft data and the first subject's phase, adjusts fragment state, and emits the
 * draft data with its bean as one pair.
 */
package com.brasavia.pptAssistant.homework.create.custom

import app.quiz.HomeWorkUtils
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.DraftResponse
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.fenlelio.model.SubjectInfoModel
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreDataSubjects(
    val fragment: HomeWorkCustomPreviewFragment,
    val data: DraftResponse.DataBean,
    val bean: HomeWorkBean
) : Function1<List<SubjectInfoModel>, ObservableSource<out Pair<DraftResponse.DataBean, HomeWorkBean>>> {
    override fun invoke(info: List<SubjectInfoModel>): ObservableSource<out Pair<DraftResponse.DataBean, HomeWorkBean>> {
        // info[0] needs a non-empty list; an empty one throws IndexOutOfBoundsException, which
        // flatMap turns into an error on the stream.
        fragment.homeWorkVM.miniModel = FenleLioMiniModel(
            data.bankId,
            data.year,
            bean.creatType,
            data.bankName,
            info[0].phase
        )
        // When editing already sent work, the draft id is cleared and the bean's send
        // configuration is reset.
        if (fragment.isEditingSent()) {
            fragment.draftId = ""
            HomeWorkUtils.resetSendConfig(bean, true)
        }
        // An expired draft switches the fragment into single mode.
        fragment.singleMode = data.isExpire
        return Observable.just(Pair(data, bean))
    }
}
