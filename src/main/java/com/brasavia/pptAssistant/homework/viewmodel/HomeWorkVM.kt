/*
 * Holds the shared homework state for one flow, centred on the sent-homework entity `sendEntity`
 * and the subject selection `miniModel`, plus report, student and resource data that callers read
 * and write directly. Most derived properties read through `sendEntity` or `miniModel` on each
 * access and fall back to zero, false, empty strings or the logged-in user's values when these are
 * null, so they change as soon as either field is replaced. `setReportHwId` reads `sendEntity`
 * once and stores the result, so it must run after `sendEntity` is set. `getSceneInfo` loads the
 * feedback word list asynchronously into `sceneList`.
 */
package com.brasavia.pptAssistant.homework.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.quiz.YQTikuQuesHelper
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.commoncache.bean.JyeooConfigSaveBean
import com.brasavia.pptAssistant.homework.create.chosen.model.AddQuesParamsModel
import com.brasavia.pptAssistant.homework.create.feedback.bean.FeedbackWordBean
import com.brasavia.pptAssistant.homework.create.select.school.bean.CommonRegionBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkInfoBean
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.word.WordAPI
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import session2.UserInfo

class HomeWorkVM : ViewModel() {
    fun getSceneInfo() {
        viewModelScope.launchWithCatch(
            {
                // The fetched list replaces `sceneList` wholesale; if the call throws, `sceneList`
                // keeps its previous value and only a log entry is written.
                val list = WordAPI.getHomeworkFeedbackDictList("334")
                sceneList = list
            },
            {
                LogUtils.i("getSceneInfo error", it.toJson())
            }
        )
    }

    //多学科
    var primarySubjectId = MutableLiveData<String>()

    /**
     * Falls back to the user's phase string parsed as an integer, so a missing `miniModel` with a
     * non-numeric phase gives 0.
     */
    val currentPhase: Int
        get() = miniModel?.phase ?: (UserInfo.getPhase().toIntOrNull() ?: 0)

    val currentSubjectYear: Int
        get() = miniModel?.year ?: 0

    val currentSubjectId: String
        get() = miniModel?.subjectId ?: UserInfo.getSubjectId()

    val currentSubjectName: String
        get() = miniModel?.subjectName ?: UserInfo.getSubjectName()

    var miniModel: FenleLioMiniModel? = null

    var addQuesModel: AddQuesParamsModel? = null

    var sendEntity: HomeWorkSentEntity? = null

    fun getHwCardId(): String {
        return sendEntity?.cardid ?: ""
    }

    fun getHwIdOtherwise(): String {
        return sendEntity?.id ?: ""
    }

    //作业ID
    var reportHwId = ""
        private set

    // 统一报告时优先使用班级作业ID
    fun setReportHwId(classReportEntity: HomeWorkClassEntity?) {
        // Example: for a unified report whose class entity has workId "A" this stores "A"; with a
        // null entity or null workId it stores `sendEntity.id`, or "" when that is also null.
        reportHwId = if (isUnifiedReport) {
            classReportEntity?.workId ?: getHwIdOtherwise()
        } else {
            getHwIdOtherwise()
        }
    }

    /**
     * `mReportSubjectId` takes priority when set, otherwise the logged-in user's subject is used.
     */
    val reportSubjectId: String
        get() = mReportSubjectId ?: UserInfo.getSubjectId()

    fun getCardId(): String {
        return sendEntity?.cardid ?: ""
    }

    // Property spellings of the getters above, for callers that read them as properties.
    val cardId: String
        /**
         * The renamed getter is needed because a property named `cardId` would otherwise compile
         * to a JVM method `getCardId()`, clashing with the explicit function above.
         */
        @JvmName("cardIdOf") get() = getCardId()

    val hwCardId: String
        @JvmName("hwCardIdOf") get() = getHwCardId()

    val hwIdOtherwise: String
        @JvmName("hwIdOtherwiseOf") get() = getHwIdOtherwise()

    val hwType: Int
        get() = sendEntity?.hwtype ?: 0

    val hwTypeCode:String
        get() = sendEntity?.hwtypecode ?: "0"

    val isTiku: Boolean
        get() = hwType == 1

    /**
     * With no `sendEntity`, `hwTypeCode` is "0", so this is false.
     */
    val isXB: Boolean
        get() {
            return hwTypeCode == "104"
                    || hwTypeCode == "112"
                    || hwTypeCode == "110"
        }
    /**
     * Unlike `isXB`, this decides through the helper rather than by comparing the code to a list
     * here.
     */
    val isSchoolByHwTypeCode: Boolean
        get() = YQTikuQuesHelper.isType104(hwTypeCode)

    var classId: String = ""

    var stuInfoList: List<HwCorrectionStudentEntity> = arrayListOf()
    var resList = arrayListOf<HomeWorkStudentResourceEntity>()

    @JvmName("setResListOf")
    fun setResList(list: ArrayList<HomeWorkStudentResourceEntity>) {
        resList = list
    }

    var workInfo = HomeWorkInfoBean()

    var stuId: String = ""
    var stuName: String = ""
    var reportRemarks = ""

    var saveBean: CommonRegionBean? = null

    var hiddenNav = MutableLiveData<Boolean>()

    var sceneList: List<FeedbackWordBean> = arrayListOf()


    var isHistory = false

    var history: Boolean
        get() = isHistory
        /**
         * `isHistory` already compiles to a JVM setter named `setHistory`, so this alias setter
         * needs another JVM name to avoid a clash.
         */
        @JvmName("setHistoryOf") set(value) {
            isHistory = value
        }

    val selectSubjectLiveData = MutableLiveData<FenleLioModel>()

    var mJyeooSetting: JyeooConfigSaveBean? = null

    /**
     * Differs from `isExpire` in that paper-and-pen homework always reports 0 here whatever the
     * entity holds.
     */
    val expire: Int
        get() = if (isPaperPen) 0 else (sendEntity?.isExpire ?: 0)

    val isExpire: Int
        get() = sendEntity?.isExpire ?: 0

    var mReportSubjectId: String? = null //报告 - 切换科目ID
    val workTitle: String
        get() = sendEntity?.title ?: "作业"
    val isUploadWrong: Boolean
        get() = sendEntity?.isUploadWrong() ?: false
    val isPaperPen: Boolean
        get() = sendEntity?.isPaperPen() ?: false

    val isPersonalise: Boolean
        get() = sendEntity?.isPersonalise() ?: false

    val isExam: Boolean//是否是考试
        get() = sendEntity?.isExam ?: false

    val isUnifiedReport: Boolean
        get() = sendEntity?.isUnified_report ?: false //是否是统一报告的作业
    val isHandReadHw: Boolean
        get() = sendEntity?.isHandReadHw() ?: false

    val isPhotoAnswer: Boolean
        get() = sendEntity?.isPhotoAnswer() ?: false

    // Call spellings of the properties above, for callers that call them as functions.
    @JvmName("addQuesModelOf") fun getAddQuesModel(): AddQuesParamsModel? = addQuesModel
    /**
     * Each function carries a renamed JVM method because the matching property getter already
     * occupies the plain name, such as `getCurrentPhase`; both forms return the same value.
     */
    @JvmName("currentPhaseOf") fun getCurrentPhase(): Int = currentPhase
    @JvmName("currentSubjectIdOf") fun getCurrentSubjectId(): String = currentSubjectId
    @JvmName("isExamOf") fun isExam(): Boolean = isExam
    @JvmName("isHandReadHwOf") fun isHandReadHw(): Boolean = isHandReadHw
    @JvmName("isPaperPenOf") fun isPaperPen(): Boolean = isPaperPen
    @JvmName("isPersonaliseOf") fun isPersonalise(): Boolean = isPersonalise
    @JvmName("isPhotoAnswerOf") fun isPhotoAnswer(): Boolean = isPhotoAnswer
    @JvmName("isUploadWrongOf") fun isUploadWrong(): Boolean = isUploadWrong
    @JvmName("saveBeanOf") fun getSaveBean(): CommonRegionBean? = saveBean
}
