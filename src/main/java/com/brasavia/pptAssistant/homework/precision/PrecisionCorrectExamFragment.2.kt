package com.brasavia.pptAssistant.homework.precision

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import api.WebPath
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.graffiti2.DPath
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectMaskEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectSettingCacheEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.ExamFinishPeDialog
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.ImageSourceListener
import com.brasavia.pptAssistant.homework.check.correction.view.PrecisionCorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.SettingChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.StudentChangeListener
import com.brasavia.pptAssistant.homework.check.correction.view.ViewSettingDialog
import com.brasavia.pptAssistant.homework.precision.adapter.PrecisionCorrectExamAdapter
import com.brasavia.pptAssistant.homework.precision.model.ProblemStatus
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpanUtils
import io.reactivex.disposables.Disposable
import session2.UserInfo
import io.reactivex.Observable

class PrecisionCorrectExamFragment : BaseFragment(), View.OnClickListener, HwCorrectTimerView,
    StudentChangeListener, ImageSourceListener, CorrectExamCallback, SettingChangeListener {
    private var isStudentRole = false
    private lateinit var mAdapter: PrecisionCorrectExamAdapter
    private lateinit var mRecordAdapter: HwCorrectRecordAdapter

    private var correctionMode = 0
    private var pageIndex = 0
    private var countDownTimer: CountDownTimer? = null


    private val quesListAdapter by lazy { TopMiddlePopup<HwCorrectExamQuesEntity>() }

    private var emptyView: CommonEmptyView? = null
    private var loadDisposable: Disposable? = null
    private var loadDisposable2: Disposable? = null
    private var imageDisposable2: Disposable? = null
    private var saveDisposable: Disposable? = null
    private var uploadDisposable: Disposable? = null
    private var nextDisposable: Disposable? = null
    private var correctStuDisposable: Disposable? = null
    private var imageDisposable: Disposable? = null
    private var penState: PrecisionCorrectExamToolBarView.PenState? = null
    private var problemStatus: ProblemStatus? = null
    private var autoSubmitEnabled = false
    private var clickLocked = false
    private val correctedStuIds = mutableListOf<String>()
    private var settingCache: HwCorrectSettingCacheEntity? = null

    private var settingDialog: ViewSettingDialog? = null

    private val examFinishDialog by lazy { ExamFinishPeDialog() }
    private val phoneStateReceiver by lazy { PhoneStateReceiver() }

    companion object

    private fun updateQuestionInfo(quesEntity: HwCorrectExamQuesEntity?) {
        quesEntity ?: return
        binding.tvQuesName.text = quesEntity.quesName
        // Read mode shows completed/submitted counts. Review mode shows the 1-based position of
        // the current student out of the completed count, and a missing student shows 0.
        SpanUtils.with(binding.tvProgress)
            .append("(")
            .append(if (isReadMode()) "已阅" else "复查")
            .append("  ")
            .append(
                if (isReadMode()) {
                    quesEntity.completeStus
                } else {
                    (viewModel.curStudent.value?.position ?: -1) + 1
                }.toString()
            )
            .setForegroundColor(parseColor("#02CAB0"))
            .append("/")
            .append((if (isReadMode()) quesEntity.submitStudents else quesEntity.completeStus).toString())
            .append("份)")
            .create()
    }

    /**
     * 将绘制路径转换为后端需要的坐标 JSON 字符串。
     */
    @SuppressLint("DefaultLocale")
    private fun convertPathsToMaskJson(raw: String, paths: List<DPath>): String {
        // Any masks already stored in raw are kept, and the new paths are appended after them.
        val masks = if (raw.isNotEmpty()) {
            GsonUtil.jsonToList(raw, HwCorrectMaskEntity::class.java)
        } else {
            mutableListOf()
        }
        // With no drawn paths the result is an empty string, even when raw held masks.
        if (paths.isNotEmpty()) {
            paths.forEach { path ->
                val mask = HwCorrectMaskEntity()
                mask.type = path.penMode
                when (path.penMode) {
                    "circle" -> {
                        // A circle needs both drag endpoints and a non-zero page size, because
                        // every coordinate is divided by realWidth or realHeight.
                        if (path.firstPoint == null || path.lastPoint == null || path.realWidth == 0 || path.realHeight == 0) {
                            return@forEach
                        }
                        // Coordinates are fractions of the page size, rounded to 4 decimals. For
                        // example, endpoints at x 100 and 300 on an 800-wide page give a centre x
                        // of 200 / 800 = 0.25.
                        val x = String.format(
                            "%.4f",
                            ((path.firstPoint!!.x + path.lastPoint!!.x) / 2) / path.realWidth
                        ).toFloat()
                        val y = String.format(
                            "%.4f",
                            ((path.firstPoint!!.y + path.lastPoint!!.y) / 2) / path.realHeight
                        ).toFloat()
                        // The radius is half the distance between the drag endpoints, scaled
                        // separately per axis. For example, a distance of 200 gives 100, so rx =
                        // 100 / 800 = 0.125 and ry = 100 / 400 = 0.25 on an 800x400 page.
                        val halfDistance = distanceBetween(
                            path.firstPoint!!,
                            path.lastPoint!!
                        ).toFloat() / 2
                        val rx = String.format("%.4f", halfDistance / path.realWidth).toFloat()
                        val ry = String.format("%.4f", halfDistance / path.realHeight).toFloat()
                        mask.x = x
                        mask.y = y
                        mask.rx = rx
                        mask.ry = ry
                        masks.add(mask)
                    }

                    "cross", "check" -> {
                        // A cross or check mark without a tag point is skipped and adds no mask.
                        val tagPoint = path.tagPoint ?: return@forEach
                        val x = String.format("%.4f", tagPoint.x / path.realWidth).toFloat()
                        val y = String.format("%.4f", tagPoint.y / path.realHeight).toFloat()
                        mask.x = x
                        mask.y = y
                        masks.add(mask)
                    }

                    "pen" -> {
                        // Each pen point is stored as a two-element [x, y] list of page fractions.
                        val points = mutableListOf<List<Float>>()
                        path.allPoints.forEach { point ->
                            val x = String.format("%.4f", point.x / path.realWidth).toFloat()
                            val y = String.format("%.4f", point.y / path.realHeight).toFloat()
                            points.add(mutableListOf(x, y))
                        }
                        mask.paths = points
                        masks.add(mask)
                    }
                }
            }
            return masks.toJson()
        }
        return ""
    }

    private fun toggleRecordPanel(show: Boolean) {
        if (show) {
            binding.layoutRecordParent.visibility = View.VISIBLE
            binding.ivRecordArrow.setRotationAngle(180f)
        } else {
            binding.layoutRecordParent.visibility = View.GONE
            binding.ivRecordArrow.setRotationAngle(0f)
        }
        // The collapsed flag is taken from the visibility just set, so it always matches the
        // panel.
        setRecordPanelCollapsed(binding.layoutRecordParent.visibility == View.GONE)
    }

    private fun updateStudentList(student: HwCorrectExamStuEntity?) {
        if (student.isNullOrResEmpty()) {
            mAdapter.replaceData(emptyList())
        } else {
            settingCache?.let {
                // Procedure lists are only pushed when isScoreKeyboard is 2.
                if (it.isScoreKeyboard == 2) {
                    if (student.isTopicGroup) {
                        // A topic group with no current sub-student returns early, leaving the
                        // adapter's previous data in place.
                        val curSubGroup = student.currentSubStudent ?: return
                        mAdapter.setProcedureList(curSubGroup.procedureList)
                    } else {
                        mAdapter.setProcedureList(student.procedureList)
                    }
                }
            }
            mAdapter.replaceData(student.stuResList)
        }
    }

    private fun saveStudentCorrect(student: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // The problem type is 1 only for a non-student role on a paper with isProblemPaper == 1.
        val problemType = if (isStudentRole || student.isProblemPaper != 1) {
            0
        } else {
            1
        }
        return MkHttp.postForm(WebPath.saveCorrectData())
            .checkParam("shwId", student.shwId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("realname", UserInfo.getRealName())
            .checkParam("isMarkProblem", student.isProblemPaper.toString())
            .checkParam("problemType", problemType)
            .checkParam("workId", viewModel.workId)
            .checkParam(
                "correctJson", HwCorrectExamSubmitBean.createCorrectSubmitBean(
                    student, problemType
                )
            )
            .checkParam("correctVersion", 4)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap { _ ->
                val corrected = student.isCorrected
                // The local annotated images are deleted only after the server accepted the save.
                student.stuResList.forEach { res ->
                    FileUtils2.delete(res.localPath())
                }
                student.removeComment(true)
                student.isCorrected = true
                if (student.correctType == 1 && !corrected) {
                    student.correctState = 1
                    student.question.completeStus++
                    LogUtils.log("handleUnPreOrNextQuestion ", student.stuId)
                    correctedStuIds.add(student.stuId)
                    viewModel.updatePreNextIndex()
                }
                student.isNeedSave = false
                // The record list is only refreshed outside read mode.
                if (!isReadMode()) {
                    mRecordAdapter.updateItem(student)
                }
                Observable.just(student)
            }
    }

    private fun submitCurrentQuestion() {
        viewModel.curQuestion.value?.let {
            handleEfficiencyQuestion2(it)
        }
    }

    private fun uploadResult(next: Boolean): Observable<HwCorrectExamStuEntity> {
        val question = viewModel.curQuestion.value
        val student = viewModel.curStudent.value ?: HwCorrectExamStuEntity()
        // Without a question or student, nothing is uploaded or saved and the student is passed
        // through.
        if (question == null || student.isNullOrEmpty()) {
            return Observable.just(student)
        }

        val position = binding.viewPager.currentItem
        val resEntity = mAdapter.getItem(position) ?: HwCorrectResEntity()
        // The last view properties are recorded before the paths for this page are read.
        mAdapter.setLastViewProperties(position)
        val askList = mAdapter.getPaths(position).toMutableList()

        // Only pages with a page model or a rotation are re-rendered to a bitmap and uploaded.
        // Other pages keep their source as a bare file name.
        val uploadObservable = if (resEntity.pageModel.isNotEmpty() || resEntity.pageModel.rotate != 0f) {
            val touchView = mAdapter.getTouchView(position)
            if (touchView == null) {
                // Without a touch view there is no bitmap to render, so the save fails instead.
                return Observable.error(Throwable("保存失败"))
            }
            // Editing is locked while the page is rendered and uploaded, and unlocked in the h
            // callback.
            mAdapter.setReadOnly(true)
            val uploadImage = Observable.just(touchView.loadBitmap())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { bitmap ->
                    // Store the annotated page locally before it is uploaded
                    val localPath = resEntity.localPath()
                    FileUtils2.saveBitmap(bitmap, localPath)
                    Observable.just(localPath)
                }
                .flatMap { localPath -> viewModel.uploadImage(localPath, student) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { url ->
                    resEntity.source = url
                    // The mask JSON is merged only after the upload returned a URL, so masks and
                    // source are updated together.
                    resEntity.maskJson = convertPathsToMaskJson(resEntity.maskJson, askList)
                    student.isNeedSave = true
                    mAdapter.notifyItemChanged(position)
                }
                .j { it.printStackTrace() }
                .doFinally { mAdapter.setReadOnly(false) }
            uploadImage
        } else {
            mAdapter.setReadOnly(true)
            resEntity.source = extractFileName(resEntity.source)
            Observable.just("").doFinally { mAdapter.setReadOnly(false) }
        }
        return uploadObservable.flatMap {
            // A server save happens when moving on or when this upload marked the student as
            // needing a save.
            if (next || student.isNeedSave) {
                if (student.isTopicGroup) saveSubCorrects(student) else saveStudentCorrect(student)
            } else {
                Observable.just(student)
            }
        }
    }

    private fun saveSubCorrects(student: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        // Here the problem type follows problemStatus rather than the paper flag.
        val problemType = if (problemStatus == ProblemStatus.SETPROBLEM) {
            1
        } else {
            0
        }
        val subList = mutableListOf<HwCorrectExamSubmitBean>()
        var previousSubStudents = mutableListOf<HwCorrectExamStuEntity>()
        
        // Only sub-questions flagged isNeedSave are sent. The same list is reused in the response
        // handler, so only those are marked as corrected.
        previousSubStudents.addAll(student.quesList.filter { it.isNeedSave })
        
        previousSubStudents.forEach { sub ->
            HwCorrectExamSubmitBean.createSubCorrectSubmitBean2(
                student, 
                sub, 
                isStudentRole, 
                problemType == 1,
                0,
                false,
                0
            )?.let { subList.add(it) }
        }
        return MkHttp.postForm(WebPath.saveCorrectData())
            .checkParam("shwId", student.shwId)
            .checkParam("userId", UserInfo.getUserId())
            .checkParam("realname", UserInfo.getRealName())
            .checkParam("problemType", problemType)
            .checkParam("correctJson", GsonUtil.toJson(subList))
            .checkParam("workId", viewModel.workId)
            .checkParam("correctVersion", 4)
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.ioToMain())
            .flatMap { _ ->
                student.isCorrected = true
                previousSubStudents.forEach { sub ->
                    val corrected = sub.isCorrected
                    sub.isCorrected = true
                    // As for single students, completeStus grows only the first time a
                    // sub-question is corrected.
                    if (sub.correctType == 1 && !corrected) {
                        sub.correctState = 1
                        sub.question.completeStus++
                    }
                    sub.isNeedSave = false
                }
                student.isNeedSave = false
                mRecordAdapter.updateItem(student)
                Observable.just(student)
            }
    }
}
