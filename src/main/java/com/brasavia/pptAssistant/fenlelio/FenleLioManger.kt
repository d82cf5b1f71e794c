/*
 * Keeps the teacher's subject lists and current subject in process-wide LiveData, filled and saved
 * through FenleLioAPI. filterSubjectsById and findSubject only read subjectListLiveData, so they
 * return empty lists or null until requestSubject has stored a reply. The name and id getters fall
 * back to UserInfo while no subject is selected. Both network methods launch in the owner's
 * lifecycleScope and return the Job.
 */
package com.brasavia.pptAssistant.fenlelio

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toLogString
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import session2.UserInfo

object FenleLioManger {
  //当前老师所操作的科目，存储在服务器
  val selectedSubjectLiveData: MutableLiveData<FenleLioModel> =
    MutableLiveData<FenleLioModel>()
  /**
   * Written only by requestSubject. It holds the substitute, lesson and combined subject lists
   * read by the lookups below.
   */
  val subjectListLiveData: MutableLiveData<FenleLioListModel> =
    MutableLiveData<FenleLioListModel>()

  /**
   * 查询老师所带科目数据，并更新当前所选科目
   */
  fun requestSubject(lifecycleOwner: LifecycleOwner, callback: SubjectLoadCallback? = null): Job {
    return lifecycleOwner.lifecycleScope.launchWithCatch({
      val fenleLioListModel = FenleLioAPI.awaitTeacherSubjectList()
      subjectListLiveData.value = fenleLioListModel
      // The !! throws when the reply carries no selectedSubject. The list has already been stored
      // by then, but the selection and the callback are skipped, and the error handler only logs.
      selectedSubjectLiveData.value = fenleLioListModel.selectedSubject!!
      selectedSubjectLiveData.value?.let { callback?.onSubjectsLoaded(fenleLioListModel, it) }
    },{
      LogUtils.e("FenleLioManger", it.toLogString())
    })
  }

  /**
   * 保存老师所选择的科目
   */
  fun requestSaveFenleLioSelected(
    lifecycleOwner: LifecycleOwner,
    model: FenleLioModel,
    callback: (() -> Unit)?
  ): Job {
    // Local state changes only after saveSelectedSubject2 returns. If the call throws, the
    // selection keeps its old value and the callback does not run.
    return lifecycleOwner.lifecycleScope.launchWithCatch {
      FenleLioAPI.saveSelectedSubject2(model)
      selectedSubjectLiveData.value = model
      callback?.invoke()
    }
  }

  /**
   * 根据科目id过滤代课科目和授课科目列表
   */
  fun filterSubjectsById(id: String): FenleLioListModel {
    // Matching uses exact subjectId equality. A missing model or list yields an empty list. For
    // example, id "7" over substitute ids [7, 3, 7] keeps two entries.
    val list1 = subjectListLiveData.value?.substituteSubjectList?.filter { it.subjectId == id }
      ?.toMutableList() ?: arrayListOf()
    val list2 = subjectListLiveData.value?.lessonsSubjectList?.filter { it.subjectId == id }
      ?.toMutableList() ?: arrayListOf()
    return FenleLioListModel(list1, list2)
  }

  /**
   * 获取当前所选科目名称，未选择时取用户信息中的科目名称
   */
  fun getSubjectName2(): String {
    return selectedSubjectLiveData.value?.subjectName ?: UserInfo.getSubjectName()
  }

  fun getSubjectId3(): String {
    return selectedSubjectLiveData.value?.subjectId ?: UserInfo.getSubjectId()
  }

  /**
   * 查找科目，类型为0时按1处理，类型为1时不比较年份
   */
  fun findSubject(id: String, type: Int, year: Int): FenleLioModel? {
    var typeID = type
    // Type 0 matches subjectType 1 and, like type 1, matches any year.
    if (typeID == 0) typeID = 1
    // Returns the first match, or null. For example, findSubject(id, 2, y) needs subjectType 2 and
    // year equal to y.
    return subjectListLiveData.value?.allSubjectList?.firstOrNull { it.subjectId == id && it.subjectType == typeID && (typeID == 1 || it.year == year) }
  }

  /**
   * Invoked by requestSubject only after both LiveData values have been set.
   */
  fun interface SubjectLoadCallback {
    fun onSubjectsLoaded(subjectList: FenleLioListModel, selectedSubject: FenleLioModel)
  }
}
