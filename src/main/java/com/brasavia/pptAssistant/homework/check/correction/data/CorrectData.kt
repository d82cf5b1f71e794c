/*
 * Loads students' homework answers for correcting or revising one homework, one question at a time
 * or one student at a time, and turns them into per-picture items grouped into marks.
 * setClassEntity or resetWithDefaults resets the shared cursor state (position, lastStuId, paging)
 * and the lists. Each loadItemList call then continues from position, appends the next non-empty
 * batch to stuWorkList and returns it as items. buildMarkList groups everything loaded so far into
 * one mark per question or per student. loadItemNext fetches more entries for a single mark, and
 * saveCorrectResult posts one graded entry and updates its local flags.
 */
package com.brasavia.pptAssistant.homework.check.correction.data

import api.ApiUrls as WebPath
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMarkEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionClassQueEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.check.correction.response.HwCorrectWorkStuResponse
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session2.UserInfo

/**
 * 批改批注数据
 */
class CorrectData(private val hwId: String, private val correctType: Int) {
    /**
     * Index of the next entry to load: into quesList when loading by question, into studentList
     * when loading by student. It starts at startPos. In question mode it advances when a question
     * returns no students; in student mode it advances after every student.
     */
    private var position = 0
    var classId = ""
        private set
    /**
     * Sent as the "reviseType" form field; in revise mode (correctType 3), totalCount is captured
     * only while this is -1.
     */
    var reviseType = -1
    /**
     * Cursor for sequential loading: the stuId of the last student returned for the current
     * question. It is sent as "stuId" so the next request continues after that student, and it is
     * cleared when moving to the next question or on reset.
     */
    private var lastStuId = ""
    val stuWorkList: MutableList<HwCorrectWorkStuEntity> = ArrayList() // 解析后的学生列表
    val quesList: MutableList<HwCorrectWorkQuesEntity> = ArrayList() // 批改批注用到的问题列表，订正时已被拆分
    /**
     * Set to true by resetWithDefaults and after every saved result.
     */
    var isFresh = true // 是否需要重新加载
        private set
    /**
     * Filled only in revise mode with reviseType -1, from the first response received while it is
     * still 0.
     */
    var totalCount = 0
        private set
    /**
     * True while loadItemNext fetches more entries for one mark. In that case fetched entries are
     * not appended to stuWorkList, and httpGetCorrectList uses the mark's lastId as its cursor
     * instead of lastStuId.
     */
    var paging = false
    /**
     * Walked by position in student mode; buildMarkList makes one mark per entry, in this order.
     */
    var studentList: List<HwCorrectionStudentEntity> = ArrayList() // 当批改形式是按人时使用
    var startPos = 0
        private set

    /**
     * Selects both which list position walks and whether marks are keyed by question id or student
     * id.
     */
    var isByQuestion = true
        private set
    /**
     * Keeps the questions exactly as received. quesList differs from it only in revise mode, where
     * photo-only big questions are replaced by their sub-questions.
     */
    private val classQuesList = ArrayList<HwCorrectWorkQuesEntity>() // 原始的问题列表

    /**
     * Fetches up to 10 students' answers to one question. Without a mark this is the sequential
     * load: it uses lastStuId, continues the sort numbers of stuWorkList and appends the results
     * there. With a mark and paging on, it continues from mark.lastId and only returns the
     * results.
     */
    private suspend fun httpGetCorrectList(
        hwQuestion: HwCorrectWorkQuesEntity,
        mark: HwCorrectMarkEntity? = null,
    ): List<HwCorrectWorkStuEntity> {
        // With no mark there is no lastId to read, so paging is forced off. This keeps the `!!` on
        // the next line from being reached with a null mark.
        if (mark == null) paging = false
        val realLastStuId = if (paging) mark!!.lastId else lastStuId
        val stuWork = MkHttp.postForm(WebPath.getAllQuesCorrectOrReviseList())
            .add("workId", this.hwId)
            .add("queId", hwQuestion.queId)
            .add("queType", (hwQuestion.queLevel - 1))
            .add("classId", classId)
            .add("type", correctType.toString())
            .add("reviseType", reviseType.toString())
            .add("stuId", realLastStuId)
            .add("limit", "10")
            .asBean<HwCorrectWorkStuResponse>()
            .await()
        if (correctType == 3 && (reviseType == -1 && totalCount == 0)) totalCount = stuWork.totalCount
        var masterSort = -1
        if (paging && mark != null) {
            // New entries continue after the mark's existing items. For example, with 5 items in
            // the mark, masterSort is 4 and the first new entry gets sort 5.
            masterSort = mark.list.size - 1
        } else if (stuWorkList.isNotEmpty()) {
            val last = stuWorkList.lastOrNull()
            if (last != null && last.question.queId == hwQuestion.queId) masterSort = last.sort
        }
        stuWork.resultList.forEachIndexed { j, it ->
            it.sort = masterSort + j + 1
            it.question = hwQuestion
            it.correctType = this@CorrectData.correctType
            // Photo-only big questions keep one answer per sub-question in qs. Each child's micro
            // lessons are saved under the sub-question id at the same index of question.qs, so the
            // two lists must line up index by index.
            if (it.question.isCorrect == 0 && it.question.isPhoto == 1) {
                it.qs.forEachIndexed { index, child ->
                    child.commentBean =
                        GsonUtil.fromJson(child.comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
                    saveMicroLessons(child, it.question.qs[index].queId, it.stuId, it.displayName)
                    // Once an answer has been revised (isRevise 1), it can no longer be revised
                    // again.
                    child.isReviseEnable = child.isRevise != 1
                }
            } else {
                it.commentBean = GsonUtil.fromJson(it.comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
                saveMicroLessons(it, it.question.queId, it.stuId, it.displayName)
                it.isReviseEnable = it.isRevise != 1
            }
        }
        // Paged results are added to their mark by the caller, so only the sequential load grows
        // stuWorkList.
        if (!paging) {
            stuWorkList.addAll(stuWork.resultList)
            LogUtils.logTag("httpGetCorrectList", stuWorkList.toJson())
        }
        return stuWork.resultList
    }

    /**
     * Rx request for the homework's students in a class. isRevise is 1 in revise mode and 0
     * otherwise, and the request runs through switchSchedulers.
     */
    fun getStudentByWorkId(classId: String): io.reactivex.Observable<List<HwCorrectionStudentEntity>> {
        return MkHttp.postForm(WebPath.getStudentByWorkId())
            .add("workId", hwId)
            .add("isRevise", if (correctType == 3) 1 else 0)
            .add("classId", classId)
            .asList(HwCorrectionStudentEntity::class.java)
            .compose(RxTransformer.switchSchedulers())
    }

    /**
     * Page-based variant of the question request: it sends page and limit instead of a stuId
     * cursor and emits only resultList. It does not touch stuWorkList, and it does no sorting or
     * comment parsing.
     */
    fun httpPageGetCorrectList(
        question: HwCorrectWorkQuesEntity,
        page: Int,
        limit: Int,
    ): io.reactivex.Observable<List<HwCorrectWorkStuEntity>> {
        return MkHttp.postForm(WebPath.getAllQuesCorrectOrReviseList())
            .add("workId", hwId)
            .add("queId", question.queId)
            .add("queType", question.queLevel - 1)
            .add("classId", classId)
            .add("type", correctType.toString())
            .add("reviseType", reviseType)
            .add("page", page)
            .add("limit", limit)
            .asClass(HwCorrectWorkStuResponse::class.java)
            .flatMap { io.reactivex.Observable.just(it.resultList) }
            .compose(RxTransformer.switchSchedulers())
    }

    /**
     * Fetches one student's per-question answers and builds one HwCorrectWorkStuEntity for each
     * gradable unit with pictures. A top-level question counts as a unit if it has its own photos;
     * otherwise its child questions are checked, then their children.
     */
    private suspend fun getStuWorkQuePic(person: HwCorrectionStudentEntity): ArrayList<HwCorrectWorkStuEntity> {
        val studentList = MkHttp.postForm(WebPath.getStuWorkQuePic())
            .add("shwId", person.shwid)
            .add("isRevise", if (correctType == 3) 1 else 0)
            .asBean<List<HwCorrectionClassQueEntity>>()
            .await()
        // Filter on the server's correct state. Correcting (correctType 1) keeps state 0; every
        // other type keeps state 1. For example, correctType 3 keeps only items whose correctState
        // is 1.
        val correctState = if (correctType == 1) 0 else 1
        val stuWorkList2 = ArrayList<HwCorrectWorkStuEntity>()
        studentList.forEach {
            // A photo question with its own pictures in the wanted state becomes one unit, whose
            // sub-question scores and comments go into qs.
            if (it.isphoto == 1 && it.picpathlist.isNotEmpty() && it.correctState == correctState) {
                val stuWork = HwCorrectWorkStuEntity()
                val resList = ArrayList<HwCorrectResEntity>()
                val qs = ArrayList<HwCorrectWorkStuEntity>()
                stuWork.also { work ->
                    work.comment = it.comment
                    work.correctionState = it.correctState
                    work.evaluateState = it.evastate
                    work.stuScores = it.stuScore.toString()
                    work.isRevise = it.isrevise
                    work.againReviseState = it.bigAgainReviseState
                    work.resCount = it.picpathlist.size
                    work.stuId = person.id
                    work.repulseNum = person.repulseNum
                    work.shwId = person.shwid
                    work.stuMicroCourse = it.stuMicroCourse
                    work.commonMicroCourse = it.commonMicroCourse
                    if (it.queschilds.isNotEmpty()) {
                        it.queschilds.forEach { sun ->
                            val smallWork = HwCorrectWorkStuEntity()
                            smallWork.score = sun.queScore
                            smallWork.comment = sun.comment
                            smallWork.againReviseState = sun.againReviseState
                            smallWork.smallId = sun.optionid
                            smallWork.correctState = sun.correctState
                            smallWork.commonMicroCourse = sun.commonMicroCourse
                            smallWork.isRevise = sun.isrevise
                            smallWork.stuMicroCourse = sun.stuMicroCourse
                            smallWork.evaluateState = sun.evastate
                            smallWork.bigId = sun.littleid
                            smallWork.stuScores = sun.stuScore.toString()
                            smallWork.commentBean =
                                GsonUtil.fromJson(sun.comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
                            smallWork.isReviseEnable = smallWork.isRevise != 1
                            qs.add(smallWork)
                        }
                    }
                    it.picpathlist.forEachIndexed { j, res ->
                        val stuResource =
                            HwCorrectResEntity().apply {
                                duration = res.totalTime
                                resId = res.id
                                oldSource = res.oldsource
                                resType = res.restype
                                source = res.source
                                correctTimeStamp = res.correctTimeStamp
                            }
                        // Overwritten for each picture, so the unit keeps the last picture's
                        // reviseNumber.
                        work.reviseNumber = res.reviseNumber
                        resList.add(stuResource)
                    }
                    work.resList = resList
                    // mainid later decides which quesList entry this unit is matched to.
                    work.optionId = it.mainid
                    work.qs = qs
                }
                stuWorkList2.add(stuWork)
            } else {
                // The top-level entry did not qualify, so each child question is checked as a unit
                // on its own.
                it.queschilds.forEach { question ->

                    /**
                     *  图片列表不为空 && 批改状态符合 && (批改或者订正)
                     */
                    val isGrid =
                        (question.picpathlist.isNotEmpty() && question.correctState == correctState).and(
                            correctType != 3 || question.isrevise == 1
                        )

                    // In revise mode a child question also needs isrevise 1; otherwise its own
                    // children are checked one level further down.
                    if (isGrid) {
                        val stuWork = HwCorrectWorkStuEntity()
                        val resList = ArrayList<HwCorrectResEntity>()
                        val qs = ArrayList<HwCorrectWorkStuEntity>()
                        stuWork.also { work ->
                            work.comment = question.comment
                            work.correctionState = question.correctState
                            work.evaluateState = question.evastate
                            work.stuScores = question.stuScore.toString()
                            work.isRevise = question.isrevise
                            work.againReviseState = question.againReviseState
                            work.resCount = question.piccount
                            work.stuId = person.id
                            work.repulseNum = person.repulseNum
                            work.shwId = person.shwid
                            work.stuMicroCourse = question.stuMicroCourse
                            work.commonMicroCourse = question.commonMicroCourse
                            if (question.queschilds.isNotEmpty()) {
                                question.queschilds.forEach { sun ->
                                    val smallWork = HwCorrectWorkStuEntity()
                                    smallWork.score = sun.queScore
                                    smallWork.comment = sun.comment
                                    smallWork.againReviseState = sun.againReviseState
                                    smallWork.smallId = sun.optionid
                                    smallWork.correctState = sun.correctState
                                    smallWork.commonMicroCourse = sun.commonMicroCourse
                                    smallWork.isRevise = sun.isrevise
                                    smallWork.stuMicroCourse = sun.stuMicroCourse
                                    smallWork.evaluateState = sun.evastate
                                    smallWork.bigId = sun.littleid
                                    smallWork.stuScores = sun.stuScore.toString()
                                    smallWork.commentBean =
                                        GsonUtil.fromJson(sun.comment, HomeWorkCommentBean::class.java)
                                            ?: HomeWorkCommentBean()
                                    smallWork.isReviseEnable = smallWork.isRevise != 1
                                    qs.add(smallWork)
                                }
                            }
                            question.picpathlist.forEachIndexed { j, res ->
                                val stuResource =
                                    HwCorrectResEntity().apply {
                                        duration = res.totalTime
                                        resId = res.id
                                        oldSource = res.oldsource
                                        resType = res.restype
                                        source = res.source
                                        // Pictures at this level take the child question's
                                        // sortorder as their sort.
                                        sort = question.sortorder
                                        correctTimeStamp = res.correctTimeStamp
                                    }
                                work.reviseNumber = res.reviseNumber
                                resList.add(stuResource)
                            }
                            work.resList = resList
                            work.optionId = question.optionid
                            work.qs = qs
                        }
                        stuWorkList2.add(stuWork)
                    } else {
                        question.queschilds.forEach { child ->
                            if (child.picpathlist.isNotEmpty() && child.correctState == correctState) {
                                // False only in revise mode for a grandchild that has not been
                                // revised.
                                val result = !(correctType == 3 && child.isrevise != 1)
                                if (result) {
                                    val stuWork = HwCorrectWorkStuEntity()
                                    val resList = ArrayList<HwCorrectResEntity>()
                                    stuWork.also { work ->
                                        work.comment = child.comment
                                        work.correctionState = child.correctState
                                        work.evaluateState = child.evastate
                                        work.stuScores = child.stuScore.toString()
                                        work.isRevise = child.isrevise
                                        work.againReviseState = child.againReviseState
                                        work.resCount = child.piccount
                                        work.stuId = person.id
                                        work.repulseNum = person.repulseNum
                                        work.shwId = person.shwid
                                        work.stuMicroCourse = child.stuMicroCourse
                                        work.commonMicroCourse = child.commonMicroCourse
                                        child.picpathlist.forEachIndexed { j, res ->
                                            val stuResource =
                                                HwCorrectResEntity().apply {
                                                    duration = res.totalTime
                                                    resId = res.id
                                                    oldSource = res.oldsource
                                                    resType = res.restype
                                                    source = res.source
                                                    sort = child.sortorder
                                                    correctTimeStamp = res.correctTimeStamp
                                                }
                                            work.reviseNumber = res.reviseNumber
                                            resList.add(stuResource)
                                        }
                                        work.resList = resList
                                        // The deepest level is matched to a question through
                                        // optionSid, not optionid.
                                        work.optionId = child.optionSid
                                    }
                                    stuWorkList2.add(stuWork)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Links each unit to the question whose queId equals its optionId. Units that match no
        // entry in quesList get no question, title, sort or parsed comment here. Sort is the
        // unit's index within this student's list plus one.
        quesList.forEach { ques ->
            stuWorkList2.forEachIndexed { index, stuWork ->
                if (ques.queId == stuWork.optionId) {
                    stuWork.displayName = ques.title
                    stuWork.question = ques
                    stuWork.sort = index + 1
                    stuWork.correctType = correctType
                    stuWork.isReviseEnable = stuWork.isRevise != 1
                    stuWork.commentBean =
                        GsonUtil.fromJson(stuWork.comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
                }
            }
        }
        // In sequential mode the student's sort is the position being loaded, which
        // getCorrectListByPerson has not yet incremented; in paged mode it is 0.
        val masterSort = if (paging) 0 else position
        stuWorkList2.forEach {
            it.stuInfo = person
            it.stuInfo.sort = masterSort
            // Same split as in httpGetCorrectList: sub-answers of photo-only big questions save
            // micro lessons per sub-question, and the student's realname is used as the name.
            if (it.question.isCorrect == 0 && it.question.isPhoto == 1) {
                it.qs.forEachIndexed { index, child ->
                    saveMicroLessons(child, it.question.qs[index].queId, it.stuId, it.stuInfo.realname)
                }
            } else {
                saveMicroLessons(it, it.question.queId, it.stuId, it.stuInfo.realname)
            }
        }
        // As with question loading, only the sequential load appends to stuWorkList.
        if (!paging) {
            stuWorkList.addAll(stuWorkList2)
            LogUtils.logTag("getStuWorkQuePic", stuWorkList2.toJson())
        }
        return stuWorkList2
    }

    /**
     * One mark per question or per student. It is rebuilt by buildMarkList, grown by loadItemNext
     * and cleared on reset.
     */
    var markList: MutableList<HwCorrectMarkEntity> = ArrayList()
        private set

    /**
     * Regroups freshly built items from stuWorkList by question id or student id in a
     * LinkedHashMap. It then walks quesList or studentList, so the marks follow that order and
     * entries with nothing loaded still get a mark with an empty list.
     */
    fun buildMarkList(): MutableList<HwCorrectMarkEntity> {
        markList.clear()
        val masterMap: LinkedHashMap<String, ArrayList<HwCorrectWorkItemEntity>> = linkedMapOf()
        val list = itemList
        if (isByQuestion) {
            // 按题，id为题id
            list.forEach {
                if (!masterMap.containsKey(it.student.question.queId)) {
                    masterMap[it.student.question.queId] = arrayListOf()
                }
                masterMap[it.student.question.queId]?.add(it)
            }
            quesList.forEach { entity ->
                var title = entity.showTitle
                if (title.isEmpty()) {
                    title = if (entity.isBigQues) {
                        if (entity.mergeName.length > 0) {
                            entity.title + "-" + entity.mergeName
                        } else {
                            entity.title
                        }
                    } else {
                        entity.title + "-" + entity.queSort
                    }
                }
                val hwMark =
                    HwCorrectMarkEntity().apply {
                        this.title = title
                        id = entity.queId
                        this.list = masterMap[entity.queId] ?: arrayListOf()
                        // In correcting mode, a question that has nothing left to correct is ended
                        // from the start; in other modes every question mark starts open.
                        isEnd = entity.notCorrectCount == 0 && correctType == 1
                    }
                markList.add(hwMark)
            }
        } else {
            // 按人，id为学生id
            list.forEach {
                if (!masterMap.containsKey(it.student.stuId)) {
                    masterMap[it.student.stuId] = arrayListOf()
                }
                masterMap[it.student.stuId]?.add(it)
            }
            studentList.forEach { student: HwCorrectionStudentEntity ->
                val hwMark =
                    HwCorrectMarkEntity().apply {
                        title = student.realname
                        id = student.id
                        this.list = masterMap[student.id] ?: arrayListOf()
                        // A student's mark counts as ended once any of their items are loaded,
                        // because getStuWorkQuePic returns all of a student's work in one call.
                        isEnd = masterMap.containsKey(student.id)
                    }
                markList.add(hwMark)
            }
        }
        return markList
    }

    /**
     * Resets all state, then fills the question lists from the class entity. A null entity leaves
     * classId empty and both lists empty.
     */
    fun setClassEntity(
        classQue: HwCorrectClassEntity?,
        startPos: Int,
        byQuestion: Boolean,
    ) {
        resetWithDefaults(classQue?.classId ?: "", startPos, byQuestion)
        classQue?.quesList?.apply {
            classQuesList.addAll(this)
            // In revise mode a photo-only big question with three sub-questions adds those three
            // sub-questions to quesList instead of itself.
            if (correctType == 3) {
                classQuesList.forEach { q ->
                    if (q.isCorrect == 0 && q.isPhoto == 1 && q.qs.isNotEmpty()) {
                        q.qs.forEach { quesList.add(it) }
                    } else {
                        quesList.add(q)
                    }
                }
            } else {
                quesList.addAll(this)
            }
        }
    }

    /**
     * Compares position against whichever list the current mode walks; an empty list counts as
     * already at the end.
     */
    fun isPositionAtEnd(): Boolean {
        if (isByQuestion) {
            return position >= quesList.size
        } else {
            return position >= studentList.size
        }
    }

    /**
     * Runs on the IO dispatcher and returns the next non-empty batch as items, or an empty list
     * once position has passed the end. Repeated calls keep moving forward through the questions
     * or students.
     */
    suspend fun loadItemList(): List<HwCorrectWorkItemEntity> {
        return withContext(Dispatchers.IO) {
            paging = false
            val listAll =
                (
                    if (isByQuestion) {
                        getQuesCorrectListIfAny() // 最初判断是否加载过所有问题，是就返回空list
                    } else {
                        getPersonCorrectListIfAny() // 最初判断是否加载过所有问题，是就返回空list
                    }
                )
            listAll.toItemList()
        }
    }

    /**
     * pos is an index into markList, so buildMarkList must have run first. Returns true only when
     * new entries were added to that mark.
     */
    suspend fun loadItemNext(
        pos: Int,
        isCorrected: Boolean,
    ): Boolean {
        return withContext(Dispatchers.IO) {
            paging = true
            if (isByQuestion) {
                getQuesCorrectListByMarkPos(pos)
            } else {
                getStuQueByMarkPos(pos)
            }
        }
    }

    /**
     * 根据ques获取学生list
     */
    private suspend fun getQuesCorrectListIfAny(question: HwCorrectWorkStuEntity? = null): List<HwCorrectWorkStuEntity> {
        // Reloading from the start needs resetWithDefaults or setClassEntity, which set position
        // back to startPos.
        if (isPositionAtEnd()) return emptyList() // 加载完quesList中所有问题，返回空list，修改StartPos可再次获取
        return recursiveGetCorrectList()
    }

    /**
     * 根据student获取快速批改题目集list
     */
    private suspend fun getPersonCorrectListIfAny(): List<HwCorrectWorkStuEntity> {
        if (isPositionAtEnd()) return emptyList() // 加载完studentList中所有问题，返回空list，修改StartPos可再次获取
        return getCorrectListByPerson()
    }

    /**
     * 递归获取列表（自动加载下一个题目的数据）
     */
    private suspend fun recursiveGetCorrectList(): List<HwCorrectWorkStuEntity> {
        // Skips questions that return no students; each skip advances position and clears the
        // cursor, until a batch is found or the list runs out.
        if (isPositionAtEnd()) return emptyList() // 退出条件
        val question = quesList[position]
        var resultList = httpGetCorrectList(question)
        if (resultList.isNotEmpty()) {
            // position stays on this question, so the next call asks for the students after this
            // one.
            lastStuId = resultList.last().stuId
            resultList = returnOrLoadQuesList(resultList)
        } else {
            position++
            lastStuId = ""
            resultList = recursiveGetCorrectList() // 递归
        }
        return resultList
    }

    /**
     * Posts one correction result; the local flags below change only after the request succeeds,
     * since a failed await throws first.
     */
    suspend fun saveCorrectResult(
        it: HwCorrectWorkStuEntity,
        isRepulse: Boolean = false,
        isWhole: Boolean = false,
        smallIndex: Int = -1,
    ) {
        val bean = HwCorrectWorkSubmitBean.createCorrectSubmitBean(it, isWhole, smallIndex)
        MkHttp.postForm(WebPath.saveCorrectResult())
            .add("shwId", it.shwId)
            .add("userId", UserInfo.getUserId())
            .add("realName", UserInfo.getRealName())
            .add("isRepulse", if (isRepulse) "1" else "0")
            .add("isReview", if (it.correctType == 1) 0 else 1)
            .add("correctJson", bean)
            .asBean<Any>()
            .await()
        it.removeComment(true)
        // A photo-only big question is saved one sub-answer at a time, so smallIndex must be a
        // valid index into qs. The parent is marked corrected only when the last sub-answer is
        // saved; for example, with 3 sub-answers that is smallIndex 2.
        if (it.question.isPhoto == 1 && it.question.isCorrect == 0 && !isWhole) {
            if (smallIndex == it.qs.size - 1) {
                it.isCorrected = true
            }
            it.qs[smallIndex].isCorrected = true
            it.qs[smallIndex].correctState = 1
        } else {
            it.isCorrected = true
        }
        // A revised entry and all its sub-answers can no longer be revised.
        if (it.isRevise == 1) {
            it.isReviseEnable = false
            if (it.qs.isNotEmpty()) {
                it.qs.forEach { child ->
                    child.isReviseEnable = false
                }
            }
        }
        it.isNeedSave = false
        isFresh = true
    }

    /**
     * Builds one item per picture, carrying the picture's index within its student entry. In
     * correcting mode a picture with an empty oldSource gets source copied into it, which changes
     * the shared resource objects.
     */
    private fun List<HwCorrectWorkStuEntity>.toItemList(): MutableList<HwCorrectWorkItemEntity> {
        val list: ArrayList<HwCorrectWorkItemEntity> = arrayListOf()
        this.forEach { student ->
            student.resList.forEachIndexed { index, res ->
                if (student.correctType == 1 && res.oldSource.isEmpty()) {
                    res.oldSource = res.source
                }
                val itemEntity = HwCorrectWorkItemEntity(student, res, index)
                list.add(itemEntity)
            }
        }
        return list
    }

    /**
     * Rebuilt from stuWorkList on every read, so each access creates new item objects.
     */
    val itemList: MutableList<HwCorrectWorkItemEntity>
        get() = stuWorkList.toItemList()

    /**
     * Counts student entries, not pictures.
     */
    val itemCount: Int
        get() = stuWorkList.size

    /**
     * 保存微课
     */
    private fun saveMicroLessons(
        entity: HwCorrectWorkStuEntity,
        questionId: String,
        stuId: String,
        stuName: String,
    ) {
        val stuMicro = GsonUtil.jsonToList(entity.stuMicroCourse, MicroLesson::class.java)
        stuMicro.forEach {
            it.stuId = stuId
            it.stuName = stuName
            it.quesId = questionId
            it.targetType = 2
        }
        val commonMicro = GsonUtil.jsonToList(entity.commonMicroCourse, MicroLesson::class.java)
        commonMicro.forEach {
            it.stuId = stuId
            it.stuName = stuName
            it.quesId = questionId
            it.targetType = 1
        }
        entity.hasMicroLesson = !(stuMicro.isEmpty() && commonMicro.isEmpty())
        DatabaseHolder.db.getMicroLessonDao().insert(*(stuMicro + commonMicro).toTypedArray())
    }

    /**
     * Checks everything loaded so far, not just the new batch. If no loaded entry has any
     * pictures, the next student is loaded instead.
     */
    private suspend fun returnOrLoadPersonList(resultList: ArrayList<HwCorrectWorkStuEntity>): List<HwCorrectWorkStuEntity> {
        var hasData = false
        for (work in stuWorkList) {
            if (work.resList.isNotEmpty()) {
                hasData = true
                break
            }
        }
        return if (hasData) {
            resultList
        } else {
            getCorrectListByPerson() // 递归
        }
    }

    /**
     * If nothing loaded so far has pictures, the next batch is loaded through
     * recursiveGetCorrectList. That call asks for the same question after lastStuId, since
     * position was not advanced.
     */
    private suspend fun returnOrLoadQuesList(resultList: List<HwCorrectWorkStuEntity>): List<HwCorrectWorkStuEntity> {
        // 已加载的作业都没有资源时，加载下个问题
        var hasData = false
        for (work in stuWorkList) {
            if (work.resList.isNotEmpty()) {
                hasData = true
                break
            }
        }
        return if (hasData) {
            resultList
        } else {
            recursiveGetCorrectList() // 递归
        }
    }

    /**
     * Advances position for every student, so students with no matching units are skipped until a
     * batch is found or the list ends.
     */
    private suspend fun getCorrectListByPerson(): List<HwCorrectWorkStuEntity> {
        if (isPositionAtEnd()) return emptyList() // 退出条件
        val student = studentList[position]
        val resultList = getStuWorkQuePic(student)
        position++
        val result =
            when {
                resultList.isEmpty() -> getCorrectListByPerson() // 递归
                else -> returnOrLoadPersonList(resultList)
            }
        return result
    }

    /**
     * Clears loaded data and cursors. studentList, reviseType and totalCount are kept as they are.
     */
    fun resetWithDefaults(
        classId: String,
        startPos: Int = 0,
        byQuestion: Boolean = true,
    ) {
        paging = false
        this.classId = classId
        stuWorkList.clear()
        quesList.clear()
        classQuesList.clear()
        markList.clear()
        this.startPos = startPos
        position = startPos
        lastStuId = ""
        isFresh = true
        isByQuestion = byQuestion
    }

    private fun findQuesById(quesId: String): HwCorrectWorkQuesEntity? {
        for (item in quesList) {
            if (item.queId == quesId) {
                return item
            }
        }
        return null
    }

    /**
     * The parameter shadows the position field. Returns false if the mark has already ended or its
     * id matches no question. An empty page ends the mark.
     */
    private suspend fun getQuesCorrectListByMarkPos(position: Int): Boolean {
        val mark = markList[position]
        if (mark.isEnd) return false
        val quest = findQuesById(mark.id) ?: return false
        val list = httpGetCorrectList(quest, mark)
        mark.list.addAll(list.toItemList())
        if (list.isEmpty()) {
            mark.isEnd = true
            return false
        }
        return true
    }

    private fun findStudentById(stuId: String): HwCorrectionStudentEntity? {
        for (item in studentList) {
            if (item.id == stuId) {
                return item
            }
        }
        return null
    }

    /**
     * A student's work arrives in one call, so the mark is always ended afterwards; the result
     * says whether anything was found.
     */
    private suspend fun getStuQueByMarkPos(position: Int): Boolean {
        val mark = markList[position]
        if (mark.isEnd) return false
        val student = findStudentById(mark.id) ?: return false
        val stuWorks = getStuWorkQuePic(student)
        mark.list.addAll(stuWorks.toItemList())
        mark.isEnd = true
        return stuWorks.isNotEmpty()
    }

    /**
     * True when every mark has ended, and also when markList is empty.
     */
    fun isAllLoaded(): Boolean {
        LogUtils.logTag("checkLoadEnd", markList.size, GsonUtil.toJson(markList))
        var check = true
        for (item in markList) {
            if (!item.isEnd) {
                check = false
                break
            }
        }
        return check
    }

    companion object
}
