/*
 * Loads the classes assigned to a homework and publishes them through classEntityList, while
 * classEntity holds the class the screen currently has selected. getClassList runs the request in
 * viewModelScope and shapes the list according to isPaperPen before posting it. On any failure it
 * posts an empty list, so observers receive a value either way.
 */
package com.brasavia.pptAssistant.homework.check.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiUrls
import rxhttp.toAwait
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.retry
import com.drabelia.mkbase.http.toSuspendCall
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HwReportVM : ViewModel() {
    var classEntity = MutableLiveData<HomeWorkClassEntity>()


    val classEntityList = MutableLiveData<List<HomeWorkClassEntity>>()

    /**
     * Returns an empty string both when nothing is selected and when the selected entry is the
     * all-classes item, whose id getClassList clears outside paper-pen mode.
     */
    fun getClassId(): String {
        return classEntity.value?.id ?: ""
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun getClassList(hwId: String, isPaperPen: Boolean = false) {

        viewModelScope.launchWithCatch({
            // Parser for the response, built only for the request param that is set
            fun parser() = ResponseParserFactory.wrapResponseParser<List<HomeWorkClassEntity>>(
                typeOf<List<HomeWorkClassEntity>>().javaType
            )

            val http = MkHttp.get(ApiUrls.getClassListByWorkIdNew()).add("workId", hwId)
            // The first non-null of the no-body, form and JSON params is sent. If none is set, an
            // IllegalStateException goes to the failure branch.
            val result: List<HomeWorkClassEntity> = (
                http.noBodyParam()?.toAwait(parser())?.toSuspendCall()
                    ?: http.formParam?.toAwait(parser())?.toSuspendCall()
                    ?: http.jsonParam?.toAwait(parser())?.toSuspendCall()
                    ?: throw IllegalStateException("请先使用get或postForm")
                )
                .retry(2, 100)
                .await()
            // Paper-pen mode drops the all-classes entry. Otherwise that entry is kept but its id
            // is cleared.
            if (isPaperPen) {
                classEntityList.postValue(result.filter { it.class_name != "全部班级" })
            } else {
                classEntityList.postValue(ArrayList<HomeWorkClassEntity>().apply {
                    result.forEach {
                        if (it.class_name == "全部班级") {
                            it.id = ""
                        }
                        add(it)
                    }
                })
            }
        }, {
            classEntityList.postValue(emptyList())
        })

    }


}
