/*
 * Loads the class and question data for one homework correction screen. init stores the homework
 * id, and it must run before requestClassList, or the request sends an empty workId.
 * requestClassList fetches the class list, optionally filtered to one class, and posts it to
 * hwClassEntryList. It then posts the first class's questions, converted to TopInfoEntity, to
 * hwQuesEntryList. Results arrive asynchronously through postValue; on failure the class list is
 * set to empty and the question list keeps its previous value.
 */
package com.brasavia.pptAssistant.homework.check.correction.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiUrls
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.http.withTimeoutAndRetry
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class HwCorrectWorkViewModel : ViewModel() {

    /**
     * Stays empty until init is called; it is sent as the workId parameter.
     */
    private var hwId: String = ""

    var hwClassEntryList: MutableLiveData<List<HwCorrectClassEntity>> = MutableLiveData()
    var hwClassEntry: MutableLiveData<HwCorrectClassEntity> = MutableLiveData()
    var hwQuesEntryList: MutableLiveData<List<TopInfoEntity>> = MutableLiveData()
    var refresh: MutableLiveData<String> = MutableLiveData()

    fun init(hwId: String) {
        this.hwId = hwId
    }

    /**
     * 请求班级列表
     *
     * 处理逻辑：
     * 1. 请求班级列表数据
     * 2. 处理班级名称（012 开关控制）
     * 3. 用第一个班级的题目填充题目列表
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun requestClassList(classId: String? = null) {
        // Any exception from the request or the processing goes to the second lambda, which sets
        // the value synchronously rather than posting it.
        viewModelScope.launchWithCatch({
            val http = MkHttp.create(ApiUrls.getCorrectClassQueList())
                .add("workId", hwId)
                .add("classId", classId)
            // 按已设置的请求参数类型依次尝试
            val call = http.noBodyParam()
                ?.toAwait(wrapResponseParser<List<HwCorrectClassEntity>>(typeOf<List<HwCorrectClassEntity>>().javaType))
                ?.toSuspendCall()
                ?: http.formParam
                    ?.toAwait(wrapResponseParser<List<HwCorrectClassEntity>>(typeOf<List<HwCorrectClassEntity>>().javaType))
                    ?.toSuspendCall()
                ?: http.jsonParam
                    ?.toAwait(wrapResponseParser<List<HwCorrectClassEntity>>(typeOf<List<HwCorrectClassEntity>>().javaType))
                    ?.toSuspendCall()
                ?: throw IllegalStateException("请先使用get或postForm")
            // Failures that remain after withTimeoutAndRetry(2) propagate to the error lambda of
            // launchWithCatch.
            val classList = call.withTimeoutAndRetry(2).await()

            val isSetting012On = SchoolConfigHelper.isSetting012On
            // With the 012 setting off, class names are replaced by position-based labels; for
            // example, the third class becomes "班级3".
            if (!isSetting012On) {
                for ((i, hwCorrectClassEntity) in classList.withIndex()) {
                    // The entities are renamed in place before being posted, so observers see only
                    // the replaced names.
                    hwCorrectClassEntity.className = "班级" + (i + 1)
                }
            }

            hwClassEntryList.postValue(classList)

            val hwQuesEntryList = mutableListOf<TopInfoEntity>()
            // Only the first class's questions are used; an empty class list or a null quesList
            // posts an empty question list.
            classList.firstOrNull()?.quesList?.forEach {
                val topInfoEntity = TopInfoEntity()
                topInfoEntity.title = it.title
                topInfoEntity.id = it.queId
                topInfoEntity.correctCompleteCount = it.correctCompleteCount
                topInfoEntity.notCorrectCount = it.notCorrectCount
                // classList[0] cannot fail here because this block runs only when firstOrNull
                // returned an element.
                topInfoEntity.classId = classList[0].classId
                topInfoEntity.queLevel = it.queLevel
                topInfoEntity.queSort = it.queSort
                topInfoEntity.sortName = it.sortName
                topInfoEntity.mergeName = it.mergeName
                hwQuesEntryList.add(topInfoEntity)
            }
            // The qualified name is needed because the local hwQuesEntryList shadows the property.
            this@HwCorrectWorkViewModel.hwQuesEntryList.postValue(hwQuesEntryList)
        }, {
            // 请求出错的时候
            this@HwCorrectWorkViewModel.hwClassEntryList.value = emptyList()
        })
    }
}
