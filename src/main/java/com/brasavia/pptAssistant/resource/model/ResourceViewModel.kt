/*
 * Holds state shared by the resource screens as LiveData: search page, folder filter, selected
 * grade and subject, and courseware filter. It also keeps the search key and class record as plain
 * fields.
 */
package com.brasavia.pptAssistant.resource.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.pptAssistant.courseware.model.TopicBean
import com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean.ShareSchoolTextbookBean

class ResourceViewModel : ViewModel() {
    val searchPage = MutableLiveData<String>()
    val filterType = MutableLiveData<FolderNavigation>()
    val selectGrade = MutableLiveData<ShareSchoolTextbookBean>()
    val selectSubject = MutableLiveData<TopicBean.Subject>()
    val topicFilter = MutableLiveData<TopicFileter>()//课件筛选参数

    var searchKey = ""
    var classModel = ClassRecord()

    /**
     * The page is posted for later delivery, but the key is set at once, so observers of
     * searchPage already read the new key.
     */
    fun searchChange(page: String, key: String){
        searchPage.postValue(page)
        this.searchKey = key
    }

}
