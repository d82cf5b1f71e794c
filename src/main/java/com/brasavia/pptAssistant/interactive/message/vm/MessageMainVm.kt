/*
 * Loads two things for the signed-in user: their class list and the ids of the classes they lead.
 * It exposes both through LiveData and checks whether given class ids touch any led class.
 * loadClassList runs both requests one after the other in viewModelScope. hasOverlapWithSelected
 * reads the ids kept from the last successful second request, so it returns false until then.
 */
package com.brasavia.pptAssistant.interactive.message.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiUrls.getClassListByLeaderId
import api.ApiUrls.getTeacherClassList
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity
import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity
import com.brasavia.pptAssistant.main.user.myclass.response.ClassResponse
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.awaitCall
import com.drabelia.mkbase.http.map
import session2.UserInfo

class MessageMainVm : ViewModel() {
    private val mutableClassList = MutableLiveData<List<ClassEntity>?>()
    private val classListLiveData: MutableLiveData<List<ClassEntity>?> = mutableClassList
    // Ids of the classes the current user leads
    private var selectedClassIds: List<String> = emptyList()
    val classIdsLiveData = MutableLiveData<List<String>>()

    fun getClassList(): MutableLiveData<List<ClassEntity>?> = classListLiveData

    fun loadClassList() {
        viewModelScope.launchWithCatch(
            {
                // Joins the response's xzList and fcList into one list, with xzList first.
                mutableClassList.value = MkHttp.create(getTeacherClassList())
                    .checkParam("userId", UserInfo.getUserId())
                    .awaitCall<ClassResponse>()
                    .map { it.xzList + it.fcList }
                    .execute()
                    .toMutableList()
                // Runs only after the class list request has succeeded, since both awaits run in
                // order inside one coroutine.
                selectedClassIds = MkHttp.create(getClassListByLeaderId())
                    .checkParam("leaderId", UserInfo.getUserId())
                    .checkParam("classType", "-1")
                    .awaitCall<List<LeaderClassEntity>>()
                    .execute()
                    .map { it.id }
                classIdsLiveData.postValue(selectedClassIds)
            },
            {
                // A failure in either request sets the list to null. If only the second request
                // fails, the list the first one loaded is replaced by null. The led class ids keep
                // their previous values.
                mutableClassList.value = null
            }
        )
    }

    // True if any of the given class ids belongs to a class the current user leads
    fun hasOverlapWithSelected(classIds: List<String>): Boolean {
        // Example: [a, b] against led ids [b, c] intersects to {b}, so the result is true. An
        // empty list on either side gives false.
        return classIds.intersect(selectedClassIds).isNotEmpty()
    }
}
