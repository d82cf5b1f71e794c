/*
 * Starts a screen recording of a micro lesson. Each public entry point builds a title, an
 * on-screen position and, for whiteboard recording, a Bundle of extras, then calls toRecord.
 * toRecord stops if ScreenRecordService is already running, asks for the overlay permission and
 * then the audio and storage permissions, and only then opens MicroRecordActivity and starts the
 * service. The two homework flows first load question content asynchronously and fill the Bundle
 * before toRecord runs. Each homework flow keeps its own Disposable so that a second tap is
 * ignored while its request is still active.
 */
package com.brasavia.pptAssistant.microlesson.record

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import api.ApiUrls
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.pptAssistant.homework.check.report.entity.ITikuQuestion
import com.brasavia.pptAssistant.homework.entity.HomeWorkResourceListBean
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.microlesson.record.bean.HomeWorkQuesInfoDataBean
import com.brasavia.pptAssistant.resourcelib.open_file.DocType
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.screenrecorder.ScreenRecordService
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.viewmodel.PenMicroVM
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import res.Dimens

/**
 * 录制辅助类
 */
object RecordHelper {

    /**
     * 录制后保存的资源 id
     */
    var recordId = ""
        /**
         * These can only be written inside this object: startRecord overwrites all four values on
         * every call, and the other entry points leave whatever an earlier startRecord stored.
         */
        private set

    /**
     * 录制后保存的路径
     */
    var recordPath = ""
        private set

    /**
     * 录制后保存的实体
     */
    var recordBean = ""
        private set

    /**
     * 录制来源的位置
     */
    var recordType = 0
        private set

    /**
     * 开始录制
     * 悬浮框权限
     * 录音权限
     * 存储权限
     * @param startFromWB 是否从白板开始录制的
     */
    fun startRecord(
        activity: Activity,
        startFromWB: Boolean,
        xy: IntArray,
        cls: String,
        id: String = "",
        path: String = "",
        bean: String = "",
        rType: Int = 0
    ) {
        recordId = id
        recordPath = path
        recordBean = bean
        recordType = rType
        // The title is the prefix plus the current time down to the minute, so two recordings
        // started in the same minute get the same title; this path never passes a Bundle, a lesson
        // or segmented question content.
        toRecord(activity, startFromWB, xy, null, "微课${TimeUtils.formatNow("yyMMddHHmm")}", cls, null, false)
    }

    /**
     * Holds the request from toHomeWorkPaPerPenRecord so that its early-return guard can tell
     * whether a fetch is still in progress.
     */
    private var paperPenJob: Disposable? = null

    /**
     * 开始录制
     * 拼接背景图
     */
    fun startPaperPenRecord(
        activity: Activity,
        xy: IntArray,
        cls: String,
        image: String,
        width: Int,
        height: Int
    ) {
        val b = Bundle()
        b.putBoolean("KEY_PAPERPEN_RECORD", true)
        b.putString("image", image)
        b.putInt("width", width)
        b.putInt("height", height)
        // If the pen mode flag is off, the call does nothing and gives no feedback.
        if (PenMicroVM.isPaperPen) {
            toRecord(activity, true, xy, b, "微课${TimeUtils.formatNow("yyMMddHHmm")}", cls, null, false)
        }
    }

    /**
     * 作业录制
     * 拼接背景图（做作业的题目）
     * @param fromReport 是否来自报告
     */
    fun toHomeWorkPaPerPenRecord(
        activity: Activity,
        homeWorkMode: Int,
        homeWorkTypeId: Int,
        lesson: HomeWorkLesson,
        fromReport: Boolean,
        studentAnswer: List<String>,
        subjectId: String,
        w: Int,
        h: Int
    ) {
        if (paperPenJob.isNotDisposed()) return
        val b = Bundle()
        b.putBoolean("KEY_PAPERPEN_QUES_RECORD", true)
        b.putInt("width", w)
        b.putInt("height", h)
        // Mode 1 with a question id loads a question from the question bank as JSON; otherwise the
        // workId request loads document lists, and its result is mapped to "" because only the
        // Bundle writes in doOnNext matter.
        val o = if (homeWorkMode == 1 && lesson.questionId.isNotEmpty()) {
            TikuQuesHelper.fetchQuestion(
                lesson.questionId,
                lesson.type,
                homeWorkTypeId,
                subjectId
            )
                .map { it.toJson() }
                .doOnNext { q ->
                    b.putString("KEY_TIKU_QUESTION", q)
                    // doOnNext runs before the subscriber's onNext, so these keys are already in
                    // the Bundle when toRecord reads it.
                    b.putString("KEY_HWTYPECODE", lesson.type)
                }
        } else {
            MkHttp.factory
                .request(ApiUrls.getQuesInfoByWorkId())
                .checkParam("workId", lesson.workId)
                .asResponse2(HomeWorkQuesInfoDataBean::class.java)
                .doOnNext { q ->
                    LogUtils.log("111111", q.toJson())
                    // Every document expands into its page image URLs, and flatten keeps them in
                    // document order and then page order.
                    b.putStringArrayList(
                        "KEY_CUSTOM_QUESTION",
                        ArrayList(q.docList.map { buildPageUrls(it) }.flatten())
                    )
                    b.putStringArrayList(
                        "KEY_CUSTOM_ANSWER",
                        ArrayList(q.answerdocList.map { buildPageUrls(it) }.flatten())
                    )
                }
                .map { "" }
        }
        // Keeping the Disposable lets the guard at the top of this method reject a new request
        // while this one has not yet been disposed.
        paperPenJob = o.compose(RxSchedulers.applySchedulers(""))
            .subscribe({
                b.putBoolean("KEY_FROM_REPORT", fromReport)
                b.putStringArrayList("KEY_STUDENT_ANSWER", ArrayList(studentAnswer))
                // Fixed start position for the recording overlay, converted from dimension
                // resources to pixels.
                val xy = intArrayOf(
                    dimenPx(Dimens.dp_60), dimenPx(Dimens.dp_50)
                )
                // Always opens the whiteboard with an empty cls, and always passes the lesson so
                // the service receives it as KEY_SAVE_MODEL.
                toRecord(activity, true, xy, b, lesson.title, "", lesson, false)
            }, { it.handleError() })
    }

    /**
     * 非图片文档按页数拼接各页图片地址，图片直接取其地址
     */
    private fun buildPageUrls(bean: HomeWorkResourceListBean): List<String> {
        // Example: a non-image document with imgCount 3 gives resolvedResultUrl/0.0.1.png,
        // /0.0.2.png and /0.0.3.png; with imgCount 0 the range 1..0 is empty and the document adds
        // no pages.
        val type = ResourceOpenHelper.resolveDocType(bean.fileUrl)
        return if (type != DocType.image) {
            (1..bean.imgCount.toInt()).map { i ->
                "${ApiUrls.resolveApiUrl(bean.resultUrl)}/0.0.$i.png"
            }
        } else {
            listOf(ApiUrls.resolveApiUrl(bean.imgUrl))
        }
    }

    private var homeWorkJob: Disposable? = null

    /**
     * 作业录制
     * 拼接背景图（做作业的题目）
     * @param fromReport 是否来自报告
     * @param questionList 分段题干
     */
    fun toHomeWorkRecord(
        activity: Activity,
        homeWorkMode: Int,
        homeWorkTypeId: Int,
        lesson: HomeWorkLesson,
        fromReport: Boolean,
        studentAnswer: List<String>,
        subjectId: String,
        isPaperPen: Boolean,
        questionList: List<String>
    ) {
        // Same re-entry guard as the paper pen flow, but using its own Disposable, so the two
        // flows do not block each other.
        if (homeWorkJob.isNotDisposed()) return
        val b = Bundle()
        val list = arrayListOf<String>()
        val o = if (homeWorkMode == 1 && lesson.questionId.isNotEmpty()) {
            (if (questionList.isEmpty()) {
                TikuQuesHelper.fetchQuestion(
                    lesson.questionId,
                    lesson.type,
                    homeWorkTypeId,
                    subjectId
                )
            } else {
                getQues(
                    questionList,
                    list,
                    lesson.type,
                    homeWorkTypeId,
                    subjectId,
                    0
                )
            })
                .map {
                    it
                }
                .doOnNext { q ->
                    if (!isPaperPen) {
                        // In paper pen mode no question content is stored, only the type code. A
                        // filled list is stored as a string list under the same key that otherwise
                        // holds a single JSON string, so the reader must know which form to
                        // expect.
                        if (list.isNotEmpty()) {
                            b.putStringArrayList("KEY_TIKU_QUESTION", ArrayList(list))
                        } else {
                            b.putString("KEY_TIKU_QUESTION", q.toJson())
                        }
                    }
                    b.putString("KEY_HWTYPECODE", lesson.type)
                }
        } else {
            MkHttp.factory
                .request(ApiUrls.getQuesInfoByWorkId())
                .checkParam("workId", lesson.workId)
                .asResponse2(HomeWorkQuesInfoDataBean::class.java)
                .doOnNext { q ->
                    b.putStringArrayList(
                        "KEY_CUSTOM_QUESTION",
                        ArrayList(q.docList.map { buildPageUrls(it) }.flatten())
                    )
                    b.putStringArrayList(
                        "KEY_CUSTOM_ANSWER",
                        ArrayList(q.answerdocList.map { buildPageUrls(it) }.flatten())
                    )
                }
                .map { "" }
        }
        homeWorkJob = o.compose(RxSchedulers.applySchedulers(""))
            .subscribe({
                b.putBoolean("KEY_FROM_REPORT", fromReport)
                b.putStringArrayList("KEY_STUDENT_ANSWER", ArrayList(studentAnswer))
                val xy = intArrayOf(
                    dimenPx(Dimens.dp_60), dimenPx(Dimens.dp_50)
                )
                // isTIkuQues is true only when segmented questions were loaded, which tells
                // MicroRecordActivity that KEY_TIKU_QUESTION is a list.
                toRecord(activity, true, xy, b, lesson.title, "", lesson, list.isNotEmpty())
            }, { it.handleError() })
    }

    @SuppressLint("CheckResult")
    private fun getQues(
        questionList: List<String>,
        answerList: ArrayList<String>,
        type: String,
        typeId: Int,
        subjectId: String,
        index: Int
    ): Observable<ITikuQuestion> {
        // Fetches the segments one after another: every index except the last chains the next call
        // through flatMap, and the last one uses map. For three ids, index 0 and index 1 each
        // recurse and index 2 ends the chain, so only the third question is emitted while
        // answerList holds all three JSON strings in order. The caller passes a non-empty list; an
        // empty one would make questionList[0] fail.
        if (index < questionList.size - 1) {
            return TikuQuesHelper.fetchQuestion(
                questionList[index],
                type,
                typeId,
                subjectId
            ).flatMap {
                // Because each fetch starts only after the previous one has emitted, index equals
                // the list's current size here, so add(index, …) appends.
                answerList.add(index, it.toJson())
                getQues(questionList, answerList, type, typeId, subjectId, index + 1)
            }
        } else {
            return TikuQuesHelper.fetchQuestion(
                questionList[index],
                type,
                typeId,
                subjectId
            ).map {
                answerList.add(index, it.toJson())
                return@map it
            }
        }
    }

    private fun toRecord(
        activity: Activity,
        withWB: Boolean,
        xy: IntArray,
        bundle: Bundle?,
        title: String,
        cls: String,
        lesson: HomeWorkLesson?,
        isTIkuQues: Boolean
    ) {
        // Only one recording can run at a time: a running service leads to a toast and no further
        // action.
        if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
            ToastUtils.show("录屏中...")
            return
        }
        // The order is overlay permission first, then audio and storage with a rationale; the
        // activity and the service start only inside the final grant callback.
        PermissionUtils.requestOverlayPermission(activity) {
            PermissionUtils.requestWithRationale(
                activity,
                true,
                {
                    if (withWB) {
                        // Without the whiteboard, only the recording service starts and the Bundle
                        // is not used.
                        MicroRecordActivity.start(activity, bundle, isTIkuQues)
                    }
                    startScreenRecordService(activity, xy, title, cls, lesson)
                },
                permissions = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
    }

    private fun startScreenRecordService(
        context: Context,
        xy: IntArray,
        title: String,
        from: String,
        lesson: HomeWorkLesson?
    ) {
        // lesson can be null for the non-homework entry points, and the cls value travels as
        // KEY_CLS.
        val intent = Intent(context, ScreenRecordService::class.java)
        intent.putExtras(
            bundleOf(
                "KEY_TITLE" to title,
                "KEY_XY" to xy,
                "KEY_SAVE_MODEL" to lesson,
                "KEY_CLS" to from
            )
        )
        ServiceUtils.startService(context, intent)
    }

}
