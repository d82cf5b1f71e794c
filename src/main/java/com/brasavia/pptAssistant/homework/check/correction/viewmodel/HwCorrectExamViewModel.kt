/*
 * Runs the state behind exam correction: it loads the teacher's question list for one work, pages
 * students for a question into two local lists, moves between students and questions, uploads page
 * and mark images and saves scores. Call init first, because workId, isBkUser and isZc are read
 * when each list request is built. getTeaCorrectQuesList fills questionList and stepMap. The three
 * student-list requests append pages to the list chosen by stuList(type), using the last cached
 * student's sort as the cursor and continuing its position numbering. The navigation methods read
 * those same cached lists and fetch another page only when the cache runs out.
 */
package com.brasavia.pptAssistant.homework.check.correction.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiUrls
import com.brasavia.common.view.graffiti2.CustomTextViewModel
import com.brasavia.common.view.graffiti2.PageModel
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.precision.CorrectionPausedException
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.TimeUtils
import session2.UserInfo
import io.reactivex.Observable
import java.io.File
import java.util.UUID

/**
 * 描述　: 考试批改VM
 */
class HwCorrectExamViewModel : ViewModel() {
    companion object {
        /**
         * Page size used by httpGetCorrectList and httpGetPreCorrectList by default;
         * httpGetRecordCorrectList sends the literal "10" instead.
         */
        const val LIMIT = 10
        const val TAG = "HwCorrectExamViewModel"
    }

    /**
     * 当前题目，当前学生
     */
    val curQuestion = MutableLiveData<HwCorrectExamQuesEntity>()
    val curStudent = MutableLiveData<HwCorrectExamStuEntity>()

    /**
     * Replaced wholesale by getTeaCorrectQuesList, where each entry's position is set to its
     * index; getNextQues and getPreQues step from curQuestion's position into this list.
     */
    private val questionList = mutableListOf<HwCorrectExamQuesEntity>()

    var workId: String = ""
        private set

    var examId: String = ""
        private set

    /**
     * Together with isZc, this picks the problemType of every list request; isZc is checked first,
     * so when both are true the value is 2.
     */
    private var isBkUser = false
    private var isZc = false // 是否整卷批改
    var lastQuestionId: String = ""
        private set

    /**
     * Maps a question id to the student ids cached for it, in insertion order; adding an id twice
     * keeps one entry, so getCacheStudentCount counts distinct students.
     */
    private val problemStudentCache = mutableMapOf<String, MutableSet<String>>()

    /**
     * Scans only the questions loaded so far, so it is false before getTeaCorrectQuesList emits or
     * when the list is empty.
     */
    fun isConditionMet(): Boolean {
        val hasObjAndPro = questionList.any { it.assignType == 2 }
        return hasObjAndPro
    }

    /**
     * Only stores values, without resetting the cached lists, so calling it again keeps students
     * and questions from the previous work.
     */
    fun init(
        workId: String,
        examId: String,
        isBkUser: Boolean,
        isZc: Boolean,
    ) {
        this.workId = workId
        this.examId = examId
        this.isBkUser = isBkUser
        this.isZc = isZc
    }

    /**
     * 获取批改题目列表
     */
    fun getTeaCorrectQuesList(): Observable<List<HwCorrectExamQuesEntity>> {
        // 2 means whole-paper correction, 1 a makeup exam and 0 normal; this is the same mapping
        // as in the student-list requests.
        val problemType = when {
            isZc -> 2 // 整卷
            isBkUser -> 1// 补考
            else -> 0 // 正常
        }
        return MkHttp.factory.url(ApiUrls.getTeaCorrectQuesList())
            .checkParam("workId", workId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("problemType", problemType)
            .checkParam("correctVersion", 4)
            .asList(HwCorrectExamQuesEntity::class.java)
            .compose(RxSchedulers.switchSchedulers())
            .compose(RxSchedulers.handleError())
            .map {
                // Clearing first means the list mirrors only the latest response, and positions
                // restart at 0..n-1 to match the indices.
                questionList.clear()
                questionList.addAll(it)
                questionList.forEachIndexed { index, hwCorrectExamQuesEntity ->
                    hwCorrectExamQuesEntity.position = index
                }
                // stepMap is not cleared, so steps from ids no longer in the list remain, and a
                // reload overwrites steps changed by updateQuesStep.
                fillStepMap(questionList)
                questionList
            }
    }

    /**
     * type 1 未批改列表，其他为已批改列表
     */
    private val stuUnCorrectList = mutableListOf<HwCorrectExamStuEntity>()
    private val stuCorrectedList = mutableListOf<HwCorrectExamStuEntity>()

    /**
     * Only type 1 selects the uncorrected list; any other value, including 2 and 0, shares the
     * corrected list.
     */
    fun stuList(type: Int): MutableList<HwCorrectExamStuEntity> =
        if (type == 1) {
            stuUnCorrectList
        } else {
            stuCorrectedList
        }

    fun clearProblemCache(quesId: String) {
        problemStudentCache.remove(quesId)
    }

    /**
     * An empty string gives a new empty list; otherwise the JSON is parsed into text models, so
     * malformed JSON surfaces as a Gson error.
     */
    fun getProcedureList(procedure: String): MutableList<CustomTextViewModel> =
        if (procedure.isNotEmpty()) {
            GsonUtil.jsonToList(procedure, CustomTextViewModel::class.java)
        } else {
            mutableListOf()
        }

    /**
     * 清除当前学生
     */
    fun clearCurrentStudent(shwId: String) {
        // Removes only the first match by shwId, and does nothing when none is found; the
        // positions of later students are not renumbered.
        val index =
            stuUnCorrectList.indexOfFirst { it.shwId == shwId }
        if (index != -1) {
            stuUnCorrectList.removeAt(index)
        }
    }

    /**
     * 获取批改学生列表
     */
    fun httpGetCorrectList(
        question: HwCorrectExamQuesEntity,
        type: Int,
        isRefresh: Boolean,
        isExtra: Int = 0,
        limit: Int = LIMIT,
    ): Observable<List<HwCorrectExamStuEntity>> {
        // Clearing happens before lastSort is read, so a refresh sends sort "0" and numbers the
        // new page from position 0.
        if (isRefresh) {
            stuList(type).clear()
        }
        val problemType = when {
            isZc -> 2 // 整卷
            isBkUser -> 1// 补考
            else -> 0 // 正常
        }
        // 题目分配类型为5时固定传1
        val isExtraCount = if (question.assignType == 5) {
            1
        } else {
            isExtra
        }
        val lastSort = lastSort(type)
        // Unlike the question list, no handleError is composed here; students are appended in
        // doOnNext, upstream of the scheduler switch.
        return MkHttp.factory.url(ApiUrls.getCorrectStuList())
            .checkParam("type", type.toString()) //1未批改
            .checkParam("workId", workId)
            .checkParam("quesId", question.quesId)
            .checkParam("quesLevel", question.quesLevel.toString())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("problemType", problemType) // 0正常 1补考 2全改
            .checkParam("isExtraCorrect", isExtraCount)
            .checkParam("sort", lastSort)
            .checkParam("limit", limit.toString())
            .checkParam("correctVersion", 4)
            .asParser(Any::class.java)
            .flatMap { data ->
                val map = GsonUtil.jsonToMap(data.toJson())
                // The code is compared as the Double 11010.0, which is how the parsed map holds
                // this number. On a match, the stream fails with CorrectionPausedException and
                // nothing is appended to the cache.
                val code = map["code"]
                if (code == 11010.0) {
                    Observable.error<List<HwCorrectExamStuEntity>>(CorrectionPausedException("暂停阅卷"))
                } else {
                    // The data part is serialized back to JSON and parsed as a student list,
                    // because the raw response was read as Any so that its code could be checked.
                    val list = GsonUtil.jsonToList(GsonUtil.toJsonString(map["data"]), HwCorrectExamStuEntity::class.java)
                    // New students continue the cached numbering. For example, cached positions
                    // 0..9 give a page of 10 the positions 10..19, while an empty cache starts at
                    // -1+1 = 0.
                    val lastPosition =
                        stuList(type).lastOrNull()?.position ?: -1
                    list.forEachIndexed { index, stuModel ->
                        stuModel.question = question
                        stuModel.correctType = type
                        stuModel.position = lastPosition + 1 + index
                        // A non-empty stuNewResList replaces stuResList; an empty one leaves the
                        // original resources in place.
                        if (stuModel.stuNewResList.isNotEmpty()) {
                            stuModel.stuResList = stuModel.stuNewResList
                        }
                        stuModel.procedureList = getProcedureList(stuModel.procedure)
                        stuModel.quesList.forEach {
                            it.procedureList = getProcedureList(it.procedure)
                        }
                    }
                    Observable.just(list)
                }
            }
            .doOnNext { stuList(type).addAll(it) }
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     *  切换题目后 获取前一个选中题目的批改列表
     */
    fun httpGetPreCorrectList(
        question: HwCorrectExamQuesEntity,
        type: Int,
        isRefresh: Boolean,
        isExtra: Int = 0,
        limit: Int = LIMIT,
    ): Observable<List<HwCorrectExamStuEntity>> {
        // Differs from httpGetCorrectList in three ways: it has no assignType 5 override, it does
        // not check for the pause code, and the body is parsed straight into a student list.
        if (isRefresh) {
            stuList(type).clear()
        }
        val problemType = when {
            isZc -> 2 // 整卷
            isBkUser -> 1// 补考
            else -> 0 // 正常
        }
        val lastSort = lastSort(type)
        return MkHttp.factory.url(ApiUrls.getCorrectStuList())
            .checkParam("type", type.toString()) //1未批改
            .checkParam("workId", workId)
            .checkParam("quesId", question.quesId)
            .checkParam("quesLevel", question.quesLevel.toString())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("problemType", problemType) // 0正常 1补考 2全改
            .checkParam("isExtraCorrect", isExtra)
            .checkParam("sort", lastSort)
            .checkParam("limit", limit.toString())
            .checkParam("correctVersion", 4)
            .asList(HwCorrectExamStuEntity::class.java)
            .map { list ->
                val lastPosition =
                    stuList(type).lastOrNull()?.position ?: -1
                list.forEachIndexed { index, stuModel ->
                    stuModel.question = question
                    stuModel.correctType = type
                    // Same numbering as the other loaders: each student takes the cached last
                    // position plus one, plus its own index on the page.
                    stuModel.position = lastPosition + 1 + index
                    if (stuModel.stuNewResList.isNotEmpty()) {
                        stuModel.stuResList = stuModel.stuNewResList
                    }
                    stuModel.procedureList = getProcedureList(stuModel.procedure)
                    stuModel.quesList.forEach {
                        it.procedureList = getProcedureList(it.procedure)
                    }
                }
                list
            }
            .doOnNext { list -> stuList(type).addAll(list) }
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     * 最后一个学生的sort值
     */
    private fun lastSort(type: Int) =
        (stuList(type).lastOrNull()?.sort ?: 0).toString()

    /**
     * 根据类型拉去相同分数学生
     */
    fun httpGetRecordCorrectList(
        question: HwCorrectExamQuesEntity,
        type: Int,
        isRefresh: Boolean,
        score: String,
        isExtra: Int = 0,
        order: Int = 1,
    ): Observable<List<HwCorrectExamStuEntity>> {
        // A refresh clears before lastSort(type) is read below, so the cursor resets to "0" as in
        // the other loaders.
        if (isRefresh) {
            stuList(type).clear()
        }
        val problemType = when {
            isZc -> 2 // 整卷
            isBkUser -> 1// 补考
            else -> 0 // 正常
        }
        return MkHttp.factory.url(ApiUrls.getCorrectStuList())
            .checkParam("type", type.toString()) //1未批改
            .checkParam("workId", workId)
            .checkParam("quesId", question.quesId)
            .checkParam("quesLevel", question.quesLevel.toString())
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("problemType", problemType) // 0正常 1补考 2全改
            .checkParam("isExtraCorrect", isExtra)
            .checkParam("order", order)
            .checkParam("sort", lastSort(type))
            .checkParam("limit", "10")
            .checkParam("correctVersion", 4)
            .checkParam("scoreType", score)
            .asParser(Any::class.java)
            .flatMap { data ->
                val map = GsonUtil.jsonToMap(data.toJson())
                val code = map["code"]
                // Same pause check as httpGetCorrectList: code 11010 becomes a
                // CorrectionPausedException and nothing is cached.
                if (code == 11010.0) {
                    Observable.error<List<HwCorrectExamStuEntity>>(CorrectionPausedException("暂停阅卷"))
                } else {
                    val list =
                        GsonUtil.jsonToList(GsonUtil.toJsonString(map["data"]), HwCorrectExamStuEntity::class.java)
                    val lastPosition =
                        stuList(type).lastOrNull()?.position ?: -1
                    list.forEachIndexed { index, stuModel ->
                        stuModel.question = question
                        stuModel.correctType = type
                        stuModel.position = lastPosition + 1 + index
                        if (stuModel.stuNewResList.isNotEmpty()) {
                            stuModel.stuResList = stuModel.stuNewResList
                        }
                        stuModel.procedureList = getProcedureList(stuModel.procedure)
                        stuModel.quesList.forEach {
                            it.procedureList = getProcedureList(it.procedure)
                        }
                    }
                    // Filtering runs after positions are set, so the kept students can leave gaps.
                    // For example, positions 10..19 with matches at 12 and 15 append just those
                    // two. An empty score keeps all students, "problem" keeps those with
                    // isProblemPaper 1, and any other value keeps students whose stuScores equals
                    // it.
                    val filter = if (score == "") {
                        list
                    } else if (score == "problem") {
                        list.filter { it.isProblemPaper == 1 }
                    } else {
                        list.filter { it.stuScores == score }
                    }
                    Observable.just(filter.toList())
                }


            }
            .doOnNext { list -> stuList(type).addAll(list) }
            .compose(RxSchedulers.switchSchedulers())
    }

    /**
     * 题目ID与步长的对应关系
     */
    var stepMap: MutableMap<String, Float> = mutableMapOf()

    /**
     * 填充题目分数
     */
    private fun fillStepMap(list: List<HwCorrectExamQuesEntity>) {
        // Recurses into nested quesList, so sub-questions get their own entries; if an id repeats,
        // the last one visited wins.
        list.forEach {
            stepMap[it.quesId] = it.step
            if (it.quesList.isNotEmpty()) {
                fillStepMap(it.quesList)
            }
        }
    }

    fun updateQuesStep(
        quesId: String,
        step: Float,
    ) {
        // Overrides a single id's step, and the value holds until the next getTeaCorrectQuesList
        // reload rewrites it.
        stepMap[quesId] = step
    }

    /**
     * Only changed through reSetPreNextIndex and updatePreNextIndex; nothing in this class reads
     * it.
     */
    var preNextIndex = 0
        private set

    fun reSetPreNextIndex() {
        preNextIndex = 0
    }

    fun updatePreNextIndex() {
        preNextIndex++
    }

    /**
     * Returns the first question in list order that still needs work, judged by its assignType;
     * types outside 1 to 5 are never returned, and null means none qualified.
     */
    fun findUnCorrectQues(): HwCorrectExamQuesEntity? {
        questionList.forEach {
            when (it.assignType) {
                in listOf(1, 3, 4) -> {
                    // For example, 8 completed out of 10 submitted returns this question, while 10
                    // of 10 does not.
                    if (it.completeStus < it.submitStudents) {
                        return it
                    }
                }

                2 -> {
                    if (it.unCompleteStus == 0) {
                        if (it.completeStus < it.submitStudents) {
                            return it
                        }
                    } else {
                        // Here the limit is fixedCompleteCount. For example, unCompleteStus 3,
                        // fixedCompleteCount 10 and completeStus 10 skip the question, as does
                        // completeStus equal to submitStudents.
                        if (it.completeStus < it.fixedCompleteCount && it.completeStus != it.submitStudents) {
                            return it
                        }
                    }
                }

                5 -> {
                    // The question qualifies when unCompleteStus exceeds completeStus or there is
                    // any efficiencyUnCount; for example, 5 and 3 qualify with a difference of 2.
                    if (it.unCompleteStus - it.completeStus > 0 || it.efficiencyUnCount > 0) {
                        return it
                    }
                }
            }

        }
        return null
    }

    /**
     * 获取当前题目在QuesList中的下一个题目
     */
    fun getNextQues(): HwCorrectExamQuesEntity? =
        questionList.getOrNull(curQuestion.value?.position?.plus(1) ?: -1)

    /**
     * 获取当前题目在QuesList中的上一个题目
     */
    fun getPreQues(): HwCorrectExamQuesEntity? =
        questionList.getOrNull(curQuestion.value?.position?.minus(1) ?: -1)

    /**
     * 获取下一个学生
     */
    fun getNextStudent(
        curStudent: HwCorrectExamStuEntity,
        type: Int,
        order: Int = 0,
    ): Observable<HwCorrectExamStuEntity> {
        // An empty student is passed back unchanged, so the chain stops without a lookup or
        // request.
        if (curStudent.isNullOrEmpty()) {
            return Observable.just(curStudent)
        }
        val list = stuList(type)
        // When no cached student matches, the index is -1 and getOrNull(0) yields the first cached
        // student.
        val index =
            list.indexOfFirst { it.signatureKey().equals(curStudent.signatureKey()) }
        val preStudent = list.getOrNull(index + 1)
        return if (preStudent != null) {
            Observable.just(preStudent)
        } else {
            //从接口中获取学生
            if (type == 1) {
                // At the end of the cache, one more page is fetched after the last sort, and its
                // first student is emitted, or an empty entity when the page is empty. Type 1
                // pages uncorrected students; any other type pages through
                // httpGetRecordCorrectList with the current score filter.
                httpGetCorrectList(
                    curStudent.question, type, false
                ).flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
            } else {
                httpGetRecordCorrectList(
                    curStudent.question, type, false, score, order = order
                ).flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
            }
        }
    }

    /**
     * 获取下一个学生
     */
    fun getSubNextStudent(
        curStudent: HwCorrectExamStuEntity,
        type: Int,
        subProblemStatus: ProblemStatus,
        order: Int = 0,
    ): Observable<HwCorrectExamStuEntity> {
        if (curStudent.isNullOrEmpty()) {
            return Observable.just(curStudent)
        }

        // While the current student's question group is not finished, the same student is emitted,
        // so the caller stays on it.
        if (!curStudent.isTopicGroupOver(isBkUser, subProblemStatus)) { //题目组没有批改完
            return Observable.just(curStudent)
        }

        val list = stuList(type)
        val index =
            list.indexOfFirst { it.signatureKey().equals(curStudent.signatureKey()) }
        val preStudent = list.getOrNull(index + 1)
        return if (preStudent != null) {
            Observable.just(preStudent)
        } else {

            //从接口中获取学生
            if (type == 2) {
                // The type test here is the reverse of getNextStudent's: only type 2 uses the
                // score-filtered loader, and every other type, 1 included, uses
                // httpGetCorrectList.
                httpGetRecordCorrectList(
                    curStudent.question, type, false, score, order = order
                ).flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
            } else {
                httpGetCorrectList(
                    curStudent.question, type, false
                ).flatMap { Observable.just(it.firstOrNull() ?: HwCorrectExamStuEntity()) }
            }
        }
    }

    /**
     * 获取上一个学生
     */
    fun getPreStudent(curStudent: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // Looks only in the corrected list. For the first student, index 0 gives getOrNull(-1);
        // when there is no match, index -1 gives getOrNull(-2). Both emit an empty entity rather
        // than null.
        val index =
            stuCorrectedList.indexOfFirst { it.equalsKey(curStudent) }
        val preStudent = stuCorrectedList.getOrNull(index - 1)
        return Observable.just(preStudent ?: HwCorrectExamStuEntity())
    }

    /**
     * 获取上一个学生
     */
    fun getUnCorrectedPreStudent(curStudent: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        val index =
            stuUnCorrectList.indexOfFirst { it.equalsKey(curStudent) }
        val preStudent = stuUnCorrectList.getOrNull(index - 1)
        return Observable.just(preStudent ?: HwCorrectExamStuEntity())
    }

    /**
     * 获取下一个学生
     */
    fun getUnCorrectedNextStudent(curStudent: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // There is no paging here: at the end of the cache an empty entity is emitted, and an
        // unmatched student yields the first cached one.
        val index =
            stuUnCorrectList.indexOfFirst { it.equalsKey(curStudent) }
        val preStudent = stuUnCorrectList.getOrNull(index + 1)
        return Observable.just(preStudent ?: HwCorrectExamStuEntity())
    }

    /**
     * Score filter handed to httpGetRecordCorrectList by getNextStudent and getSubNextStudent; the
     * empty string means no filter.
     */
    var score = ""


    /**
     * Replaces only the first entry with the same quesId and reports whether one was found; the
     * new entity's own position is kept as given.
     */
    fun updateQuesListCache(tem: HwCorrectExamQuesEntity): Boolean {

        val index =
            questionList.indexOfFirst { it.quesId.equals(tem.quesId) }
        if (index != -1) {
            questionList[index] = tem
            return true
        }
        return false
    }

    /**
     * 更新题目列表中的提交人数
     */
    fun updateQuesListCacheCount(quesId: String): Boolean {

        val index = questionList.indexOfFirst { it.quesId.equals(quesId) }
        if (index != -1) {
            // Setting submitted to completed makes completeStus < submitStudents false, so for
            // types 1, 3 and 4 findUnCorrectQues no longer returns this question. For example, 7
            // of 10 becomes 7 of 7.
            questionList[index].submitStudents = questionList[index].completeStus
            return true
        }
        return false
    }

    /**
     * Desc 记录题目对应的当前批改学生
     */
    fun cacheProblemStu(quesId: String, stuId: String) {
        // Creates an ordered set the first time a question id is seen, then adds the student id to
        // it.
        problemStudentCache.getOrPut(quesId) { linkedSetOf() }.add(stuId)
    }

    /**
     * Desc 按题目ID获取当前批改学生数量
     */
    fun getCacheStudentCount(quesId: String): Int = problemStudentCache[quesId]?.size ?: 0

    /**
     * 记录最后一次批改的题目
     */
    fun updateLastQuestionId(id: String) {
        lastQuestionId = id
    }

    /** Posts the current student again, so its observers redraw it. */
    fun updateStudent() {
        // Assigning the same object to LiveData still notifies observers; setValue must run on the
        // main thread.
        curStudent.value = curStudent.value
    }

    /** Uploads a saved page image of [student]; emits its object key. */
    fun uploadImage(localPath: String, student: HwCorrectExamStuEntity): Observable<String> =
        Observable.fromCallable {
            // Nothing happens until subscription, and no scheduler is applied here, so the upload
            // runs on whichever thread subscribes; the key comes from the student.
            val key = student.getCheckImageKey(localPath)
            OssHelper.upload(key, localPath)
            key
        }

    /** Uploads the marks drawn on a page, turned by the page's rotation; emits the object key. */
    fun uploadMarkImage(bitmap: Bitmap, pageModel: PageModel): Observable<String> =
        Observable.fromCallable {
            // A random UUID keeps each temporary mark file name unique within the app cache
            // directory.
            val file = File(AppContextHolder.getApp().cacheDir, "mark_${UUID.randomUUID()}.png")
            // The bitmap is rotated by the page's rotate value before it is written as PNG, so the
            // uploaded marks match the rotated page.
            BitmapUtils.save(BitmapUtils.rotate(bitmap, pageModel.rotate), file.absolutePath, recycle = true)
            // The key groups marks by today's date, in the form yyyy/MM/dd, and reuses the
            // temporary file name.
            val key = "homework/${TimeUtils.getNowString("yyyy/MM/dd")}/mark/${file.name}"
            OssHelper.upload(key, file.absolutePath)
            // The local file is removed only after the upload returns; if the upload throws, the
            // callable ends with that error before reaching this line.
            file.delete()
            key
        }

    /** Saves the score of [student], or of its sub-question [sub] when [isSub]; emits [student]. */
    fun submitStudentScore(
        student: HwCorrectExamStuEntity,
        sub: HwCorrectExamStuEntity,
        markUrl: String,
        isSub: Boolean
    ): Observable<HwCorrectExamStuEntity> {
        // With isSub, the request carries the sub-entity's shwId, problem flag and correction JSON
        // instead of the parent's.
        val target = if (isSub) sub else student
        return MkHttp.postForm(ApiUrls.saveCorrectData())
            .add("shwId", target.shwId)
            .add("userId", UserInfo.getUserId())
            .add("realname", UserInfo.getRealName())
            .add("isMarkProblem", target.isProblemPaper.toString())
            .add("correctJson", HwCorrectExamSubmitBean.createCorrectSubmitBean(target))
            .add("correctVersion", 4)
            .asResponse(Any::class.java)
            .map {
                // The saved flags go on the target, yet the parent student is emitted in both
                // cases, so callers receive the parent even after saving a sub-question.
                target.isCorrected = true
                target.needSave = false
                student
            }
    }

}
