/*
 * Holds the state for a courseware screen: the user's saved textbook cache, the grade and subject
 * filter lists, and storage capacity figures. Each method starts a coroutine in viewModelScope
 * through launchWithCatch, waits for a request and then publishes the result into a LiveData field
 * for observers. The textbook cache lives in bookCache. userChange loads it for the id in userId,
 * and changeCommonCatch replaces it. saveCommonCatch edits the chapter fields of whatever bean is
 * already there, so one of the other two must have run first.
 */
package com.brasavia.pptAssistant.courseware.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiUrls
import app.res3.ColorRes2
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.courseware.utils.HttpProxy
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.resource.http.ResCourseAPI
import com.brasavia.pptAssistant.resource.model.SubjectAndPhaseModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCatalogueBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean
import com.drabelia.mkbase.ext.getColor
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.awaitResponse
import com.drabelia.mkbase.http.withLoading
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import session2.UserInfo

class CourseWareVM(): ViewModel() {
    val userId = MutableLiveData<String>()
    var bookCache = MutableLiveData<ShareSchoolCacheBean?>()
    val errorData = MutableLiveData<String>()
    var gradeList = MutableLiveData<MutableList<ShareSchoolTextbookBean>?>()
    var subjectList = MutableLiveData<MutableList<TopicBean.Subject>?>()
    /**
     * This is a plain float, not LiveData. It stays 0 until initCapacity succeeds, and
     * refreshUserUse never changes it.
     */
    var capacityLimit = 0f //总容量
    var capacityUse = MutableLiveData(0f)//已使用

    var isThematic = false


    fun insertCommonCatch(saveBean: SubjectAndPhaseModel){
        viewModelScope.launchWithCatch({
            MkHttp.post(ApiUrls.insertCommonCatch())
                    .add("uId", UserInfo.getUserId()) //用户id
                    .add("appType", "405")//应用编码
                    .add("catchList",saveBean.toJson())
                    .awaitResponse<Any>().await()
        })
    }
    /**
     * 根据用户id获取对应缓存
     */
    fun userChange(){
        viewModelScope.launchWithCatch({
            // This reads userId.value, so userId must be set before this method is called; a
            // loading indicator shows while the request waits.
            val commonCache = MkHttp
                .post(ApiUrls.getCommonCatchList())
                .add("uId", userId.value) //用户id
                .add("appType", "113")//应用编码
                .awaitResponse<CommonCacheModel>().withLoading("加载中",ColorRes2.myMainColor.getColor()).await()
            // If the parsed cache is null, a fresh ShareSchoolCacheBean is published instead, so
            // bookCache becomes null only when the failure block below runs.
            val saveBean = GsonUtil.fromJson(commonCache.catch_list, ShareSchoolCacheBean::class.java)
            bookCache.value= saveBean ?: ShareSchoolCacheBean()
        }, {
            bookCache.value=null
        })
    }

    /**
     * 修改教材缓存, 初始化
     */
    fun changeCommonCatch(saveBean: ShareSchoolCacheBean){
        viewModelScope.launchWithCatch({
            MkHttp.post(ApiUrls.insertCommonCatch())
                    .add("uId", UserInfo.getUserId()) //用户id
                    .add("appType", "113")//应用编码
                    .add("catchList",saveBean.toJson())
                    .awaitResponse<Any>().await()
            // bookCache is set only after the post returns, so a failed save leaves the previous
            // cache in place.
            bookCache.value = saveBean
        })
    }

    /**
     * 把选中的章节保存到教材缓存
     */
    fun saveCommonCatch(chapter: ShareSchoolCatalogueBean){
        viewModelScope.launchWithCatch({
            val mSaveCataBean=bookCache.value?:return@launchWithCatch //没有缓存的教材时不保存
            // The bean held by bookCache is edited in place, then set again after the post so
            // observers are notified.
            mSaveCataBean.cataCode = chapter.code
            mSaveCataBean.cataName = chapter.title
            mSaveCataBean.fullName = chapter.fullTitle
            MkHttp.post(ApiUrls.insertCommonCatch())
                    .add("uId", UserInfo.getUserId()) //用户id
                    .add("appType", "113")//应用编码
                    .add("catchList",mSaveCataBean.toJson())
                    .awaitResponse<Any>().await()
            bookCache.value = mSaveCataBean
        })
    }

    /**
     * 获取教材年级
     */
    fun getSchoolGradeList(){
        viewModelScope.launchWithCatch({
            val schoolTextbookGrades = HttpProxy.getSchoolTextbookGrades().toMutableList()
            // Index 0 becomes an "all grades" entry with empty fields, so three grades from the
            // server give a list of four, with the real grades starting at index 1.
            schoolTextbookGrades.add(0,ShareSchoolTextbookBean("","全部年级",""))
            // postValue lets this update come from a background thread; on failure the list is
            // posted as null.
            gradeList.postValue(schoolTextbookGrades)
        }, {
            LogUtils.e("getSchoolGradeList",it.toJson())
            gradeList.postValue(null)
        })
    }

    /**
     * 获取教材学科
     */
    fun getSchoolSubjectList(){
        viewModelScope.launchWithCatch({
            val textSubjects = HttpProxy.getSchoolTextSubjects().toMutableList()
            // Only the name is set, which gives an "all subjects" entry at index 0, ahead of the
            // server's subjects.
            val subject = TopicBean.Subject()
            subject.name="全部学科"
            textSubjects.add(0,subject)//第一学科
            subjectList.postValue(textSubjects)
        }, {
            LogUtils.e("getSchoolSubjectList",it.toJson())
            subjectList.postValue(null)
        })
    }

    fun refreshUserUse(){
        LogUtils.i("CourseWareVM", "initCapacity start")
        viewModelScope.launchWithCatch({
            // Only the usage is refreshed; the limit keeps its last value.
            val useCapacity = ResCourseAPI.getUserUseCapacity().toFloat()
            capacityUse.postValue(useCapacity)
        }, {
            LogUtils.e("CourseWareVM","refreshUserUse error",it.toJson())
        })
    }

    fun initCapacity(){
        viewModelScope.launchWithCatch({
            val limit = ResCourseAPI.getUserCapacityLimit().toFloat()
            val useCapacity = ResCourseAPI.getUserUseCapacity().toFloat()
            // The limit is assigned before capacityUse is posted, so an observer reacting to the
            // usage can already read the matching limit. If either request fails, neither value
            // changes.
            capacityLimit=limit
            capacityUse.postValue(useCapacity)
        }, {
            LogUtils.e("CourseWareVM","initCapacity error",it.toJson())
        })
    }
}
