/*
 * Flattens an XKW preview into a question list by parsing the paperInfo JSON and collecting
 * questions from every part of every body section, in order. It also stores the paper id and open
 * id on the homework bean, then emits the list.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import com.brasavia.pptAssistant.homework.create.chosen.bean.XKWListBean
import com.brasavia.pptAssistant.homework.create.chosen.bean.XKWPreviewDataBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.drabelia.mkbase.utils.GsonUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreDataXkwAction(private val homeWorkBean: HomeWorkBean) :
    (XKWPreviewDataBean) -> ObservableSource<out List<BaseTikuQuesModel>> {
    override fun invoke(data: XKWPreviewDataBean): ObservableSource<out List<BaseTikuQuesModel>> {
        val list = ArrayList<BaseTikuQuesModel>()
        // If fromJson returns null or body is null, nothing is added and an empty list is emitted.
        GsonUtil.fromJson(data.paperInfo, XKWListBean::class.java)?.body?.forEach {
            it.partBody.forEach { questionBody ->
                list.addAll(questionBody.questions)
            }
        }
        homeWorkBean.xkwPaperId = data.paperId
        homeWorkBean.openId = data.openId
        return Observable.just(list)
    }
}
