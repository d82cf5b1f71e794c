/*
 * Drives the correction of one exam question, one student at a time. It loads the teacher's
 * question list, picks a question (in read mode, the first whose completeStus is below
 * submitStudents), loads that question's students, and shows the current student's resources in a
 * ViewPager2 that only the buttons can move. The view model's curQuestion and curStudent LiveData
 * hold the shared state: observeData redraws every view when either changes, and navigation,
 * scoring and comment handlers write back into them. Before any move away from a student (next,
 * previous, submit, back), uploadResult2 uploads the edited page image and any recorded voice
 * comment, then posts the correction form when needed. The small nested classes are function
 * objects that those Rx chains and dialogs call back into through the public accessors.
 */
package com.brasavia.pptAssistant.homework.check.correction

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import api.ApiUrls as WebPath
import ui.binding.FragmentViewBinding
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.broadcast.receiver.PhoneStateReceiver
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.pop.TopMiddlePopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCorrectionHorizontalBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectExamAdapter
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectRecordAdapter
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamSubmitBean
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrResEmpty
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamFuncView
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectExamToolBarView
import com.brasavia.pptAssistant.homework.check.correction.view.ExamFinishDialog
import com.brasavia.pptAssistant.homework.check.correction.view.HwCorrectTimerView
import com.brasavia.pptAssistant.homework.check.correction.view.ToolBarActionListener
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.ext.toggleVisibility
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.PreferenceUtil
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import event.HwExamFinishEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import razerdp.basepopup.BasePopupWindow
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban
import session2.UserInfo

/**
 * 考试订正fragment
 */

class HwCorrectExamFragment : BaseFragment(R.layout.fragment_home_work_correction_horizontal),
        View.OnClickListener, HwCorrectTimerView, ToolBarActionListener {
    /**
     * Result consumer that ignores the student it receives.
     */
    object BackResultHandler : (HwCorrectExamStuEntity) -> Unit {
        override fun invoke(p1: HwCorrectExamStuEntity) {}
    }

    /**
     * Forwards any error to the shared handleError extension. NextErrorHandler, PrevErrorHandler
     * and SubmitErrorHandler below do the same.
     */
    object BackErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object NextErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object PrevErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object SubmitErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    /**
     * Finishes the host activity first, then posts HwExamFinishEvent. The event carries the
     * homework id and exam title from the fragment arguments, or empty strings when the arguments
     * or keys are missing.
     */
    class ExamFinishAction(private val fragment: HwCorrectExamFragment) : () -> Unit {
        override fun invoke() {
            fragment.activityOf().finish()
            val hwId = fragment.arguments?.getString("HOME_WORK_HW_ID") ?: ""
            val title = fragment.arguments?.getString("HOME_WORK_EXAM_TITLE") ?: ""
            EventBus.getDefault().post(HwExamFinishEvent(hwId, title))
        }
    }

    /**
     * Turns the question toggle arrow back to 0 degrees whenever the question picker popup closes.
     */
    class QuesSelectDismissListener(private val fragment: HwCorrectExamFragment)
        : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            fragment.bindingOf().ivQuestionToggle.rotation = 0f
        }

    }

    /**
     * Looks up the comment dialog by the same "CommentDialog" tag that showCommentDialog uses and
     * cancels its recording. If that dialog is not showing, the safe cast yields null and nothing
     * happens.
     */
    class PhoneStateAction(private val fragment: HwCorrectExamFragment) : () -> Unit {
        override fun invoke() {
            (fragment.activityOf().supportFragmentManager.findFragmentByTag("CommentDialog")
                    as? CommentDialog)?.cancelRecording()
        }
    }

    /**
     * Applies CommentDialog results to one student. A recording sets comment type 2 with its local
     * path and duration, and a text comment sets type 1. Each result marks the student dirty,
     * persists the comment with saveComment and refreshes the comment chip. A recording's
     * non-empty local path is what later makes uploadResult2 upload the voice file.
     */
    class CommentSaveHandler(private val entity: HwCorrectExamStuEntity,
                             private val fragment: HwCorrectExamFragment)
        : CommentDialog.AudioCommentListener {
        override fun onAudioRecorded(path: String, duration: Int) {
            entity.commentBean.type = 2
            entity.commentBean.voice.path = path
            entity.commentBean.voice.duration = duration
            entity.needSave = true
            entity.saveComment()
            fragment.updateCommentOf(entity)
        }

        override fun onWordCommentSaved(word: String) {
            entity.commentBean.type = 1
            entity.commentBean.words = word
            entity.needSave = true
            entity.saveComment()
            fragment.updateCommentOf(entity)
        }

        /**
         * Delete removes the comment without calling saveComment. It still sets needSave, so the
         * next upload posts the removal.
         */
        override fun onDelete() {
            entity.removeComment()
            entity.needSave = true
            fragment.updateCommentOf(entity)
        }
    }

    /**
     * Emits the student unchanged unless it is dirty. Example: needSave true, correctType 2 and
     * submit false posts the form through submitCorrectOf. The same student with correctType 1 is
     * passed through without posting.
     */
    class UploadResultMapper(private val student: HwCorrectExamStuEntity,
                             private val submit: Boolean ,
                             private val fragment: HwCorrectExamFragment
    )
        : (String) -> ObservableSource<out HwCorrectExamStuEntity> {
        override fun invoke(p1: String): ObservableSource<out HwCorrectExamStuEntity> {
            // correct type 1 is only uploaded when submitting
            return if (student.needSave && (student.correctType != 1 || submit)) {
                fragment.submitCorrectOf(student)
            } else {
                Observable.just(student)
            }
        }
    }

    /**
     * Rotates the rendered page by the stored rotation and saves it to the resource's localPath,
     * recycling the bitmap. It then runs Luban synchronously through get() and emits the first
     * compressed file's path. If saving fails, the partly written file is deleted and an error is
     * emitted, so the whole upload chain fails.
     */
    class UploadImageMapper(private val current: HwCorrectResEntity
                            ,private val fragment: HwCorrectExamFragment)
        : (Bitmap) -> ObservableSource<out String> {
        override fun invoke(p1: Bitmap): ObservableSource<out String> {
            val bitmap = BitmapUtils.rotate(p1, current.pageModel.rotate)
            return if (BitmapUtils.save(bitmap, current.localPath(), recycle = true)) {
                // compress the saved image and emit the compressed file path
                Observable.just(Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .get().get(0).absolutePath)
            }
            else {
                FileUtils2.delete(current.localPath())
                Observable.error(Throwable("保存失败"))
            }
        }
    }

    /**
     * Derives the storage key from the student and the compressed file path, uploads the file with
     * OssHelper, and emits the key. That key becomes the page's new source.
     */
    class UploadKeyMapper(private val student: HwCorrectExamStuEntity) : (String) -> ObservableSource<out String> {
        override fun invoke(p1: String): ObservableSource<out String> {
            val key = student.getCheckImageKey(p1)
            OssHelper.upload(key,p1)
            return Observable.just(key)
        }

    }

    /**
     * Runs on the main thread after the image upload. The strokes and rotation are now part of the
     * uploaded image, so rotation is reset and the strokes are cleared before the page is redrawn
     * from the new source. The student is marked dirty so the form is posted.
     */
    class UploadImageUpdater(private val current: HwCorrectResEntity
                             , private val student: HwCorrectExamStuEntity
                             ,private val fragment: HwCorrectExamFragment
                             , private val position:Int
                            ) : (String) -> Unit {
        override fun invoke(p1: String) {
            current.source = p1
            current.correctTimeStamp = System.currentTimeMillis()
            current.pageModel.rotate = 0f
            current.pageModel.wBPath.clear()
            student.needSave = true
            fragment.adapterOf().notifyItemChanged(position)
        }
    }

    /**
     * Ignores its input, which is the image key or an empty string. It builds a key under
     * homework/comment/ with today's date path and a random UUID, uploads the local recording, and
     * emits the key.
     */
    class UploadMp3Mapper(private val student: HwCorrectExamStuEntity
    ) : (String) -> ObservableSource<out String> {
        override fun invoke(p1: String): ObservableSource<out String> {
            val key = "homework/comment/${TimeUtils.formatNow("yyyy/MM/dd")}/${UUID.randomUUID()}.mp3"
            OssHelper.upload(key,student.commentBean.voice.path)
            return Observable.just(key)
        }
    }

   /**
    * Deletes the local recording, stores the uploaded key as the voice url and blanks the path.
    * The blank path makes later uploadResult2 calls skip the voice step.
    */
   class UploadMp3Saver(private val student: HwCorrectExamStuEntity
    ) : (String) -> Unit {
        override fun invoke(p1: String) {
            FileUtils2.delete(student.commentBean.voice.path)
            student.needSave = true
            student.commentBean.voice.url = p1
            student.commentBean.voice.path = ""
            student.saveComment()
        }
    }

    /**
     * Returns the fragment it was given, as a producer for view-model lookups.
     */
    class FragmentOwnerProducer(private val fragment: Fragment)
        : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * Calls the producer and casts its result to ViewModelStoreOwner. A result that is not an
     * owner throws ClassCastException.
     */
    class ViewModelStoreProducer(private val leaf: () -> Any) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return (leaf.invoke() as ViewModelStoreOwner).viewModelStore
        }
    }

    /**
     * Fragment-scoped view model that holds the question list, the student lists per mode,
     * curQuestion and curStudent.
     */
    private val viewModel: HwCorrectExamViewModel by viewModels()

    private val binding: FragmentHomeWorkCorrectionHorizontalBinding by FragmentViewBinding(
            FragmentHomeWorkCorrectionHorizontalBinding::class.java, this)

    private lateinit var mAdapter: HwCorrectExamAdapter

    private lateinit var mRecordAdapter: HwCorrectRecordAdapter

    /**
     * These accessors expose private state and methods to the nested handler classes above, which
     * hold a reference to this fragment.
     */
    fun activityOf() = _mActivity

    fun bindingOf() = binding

    fun adapterOf() = mAdapter

    fun updateCommentOf(entity: HwCorrectExamStuEntity) = updateCommentView(entity)

    fun submitCorrectOf(student: HwCorrectExamStuEntity) = uploadResult(student)

    /**
     * Created on first use. Its close callback finishes the host activity; showFinishTip sets its
     * text.
     */
    private val examFinishDialog by lazy { ExamFinishDialog(this, false) { _mActivity.finish() } }

    /**
     * Stops audio playback whenever the phone-state broadcast arrives. It is registered in
     * initView and unregistered in onDestroyView.
     */
    private val phoneStateReceiver: PhoneStateReceiver by lazy { PhoneStateReceiver { AudioPlayManager.stop() } }

    /**
     * Choosing an item writes curQuestion, and the curQuestion observer then loads that question's
     * students. The lambda can refer to mQuesSelectDialog because it only runs on a click, after
     * the lazy value exists.
     */
    private val mQuesSelectDialog: TopMiddlePopup<HwCorrectExamQuesEntity> by lazy {
        TopMiddlePopup<HwCorrectExamQuesEntity>(this) { position ->
            viewModel.curQuestion.value = mQuesSelectDialog.items[position]
        }
    }

    /**
     * Whether pen drawing is on. The CHANGEOPENOPEN option flips it and keeps the adapter, the
     * current touch view and the tool bar in step.
     */
    private var penState: CorrectExamToolBarView.PenState = CorrectExamToolBarView.PenState.NONE

    //初始批改类型
    private var correctionType = 1

    //阅读状态
    private var mode: Int = 0

    /**
     * Tip view for the page list; updateEmptyView rewrites its text to match the current state.
     */
    private lateinit var mEmptyView: CommonEmptyView

    /**
     * Shown by the record adapter when a question has no read records.
     */
    private lateinit var mRecordEmptyView: CommonEmptyView

    /**
     * Each disposable below guards one action: while it is still active, a new call is ignored.
     * loadCorrectStuList is the exception, because it cancels the running load instead.
     */
    private var nextDisposable: Disposable? = null

    private var submitDisposable: Disposable? = null

    private var prevDisposable: Disposable? = null

    private var backDisposable: Disposable? = null

    private var recordStuListDisposable: Disposable? = null

    private var teaQuesListDisposable: Disposable? = null

    private var correctStuListDisposable: Disposable? = null

    /**
     * Per-user preference stored under "Config", true by default. showMaskGuide sets it to false
     * on first display, so the guide appears once per user id.
     */
    private var showMask by PreferenceUtil("showMask_${UserInfo.getUserId()}", true, "Config")

    /**
     * Reads the arguments, wires every listener and adapter, registers the phone receiver and
     * shows the guide. It calls viewModel.init before loading the question list, because that load
     * relies on the view model.
     */
    override fun initView() {
        val bundle = arguments
        // Bundle.getInt returns 0 for a missing key, so the fallback of 1 only applies when the
        // arguments bundle itself is null.
        correctionType = bundle?.getInt("HOME_WORK_CORRECTION_TYPE") ?: 1
        // The mode starts equal to correctionType. isReadMode means mode == 1, so correctionType 1
        // opens in read mode.
        mode = correctionType
        val shwId: String = bundle?.getString("HOME_WORK_HW_ID") ?: ""
        val examId = bundle?.getString("HOME_WORK_EXAM_ID") ?: ""

        //界面顶部
        binding.ivBack.setOnClickListener(this)
        binding.tvQuestionName.setOnClickListener(this)
        binding.tvQuestionCount.setOnClickListener(this)
        binding.ivQuestionToggle.setOnClickListener(this)
        binding.tvReadRecord.setOnClickListener(this)
        binding.tvContinueRead.setOnClickListener(this)

        binding.imgPre.setOnClickListener(this)
        binding.imgNext.setOnClickListener(this)

        //评语
        binding.stvCurComment.setOnClickListener(this)

        //键盘
        binding.keyBoardView.setOnKeyBroadClick(this)

        //工具条
        binding.mCorrectExamFuncView.setOnFuncClickListener { option ->
            when (option) {
                CorrectExamFuncView.Option.PROBLEM -> markProblemPaper()
                CorrectExamFuncView.Option.GOOD -> setEvaluateState(true)
                CorrectExamFuncView.Option.ERROR -> setEvaluateState(false)
                CorrectExamFuncView.Option.VOICE -> showCommentDialog()
                else -> {
                }
            }
            // Rebinds after any option so the icons reflect the changes just made to the current
            // student, which may be null.
            binding.mCorrectExamFuncView.bindEntity(viewModel.curStudent.value)
        }

        //列表提示
        mEmptyView = CommonEmptyView(requireContext(), "该学生未作答")
        mEmptyView.setBackgroundColor(getResColor(R.color.white_bg))
        mRecordEmptyView = CommonEmptyView(requireContext(), "暂无阅卷记录", false)
        mRecordEmptyView.setBackgroundColor(getResColor(R.color.white_bg))

        //底部工具条
        mAdapter = HwCorrectExamAdapter(binding.correctToolBar)
        // Each option acts on the resource of the page now shown. It returns early when there is
        // no student or no item at that index.
        binding.correctToolBar
                .setListener { option ->
                    val page = binding.viewPager.currentItem
                    val student = viewModel.curStudent.value ?: return@setListener
                    val resEntity = mAdapter.getItem(page) ?: return@setListener
                    when (option) {
                        CorrectExamToolBarView.Option.ROTATE -> {
                            // Rotation adds up without wrapping. Four taps give 360f, which is not
                            // 0f, so uploadResult2 still renders and uploads the page.
                            resEntity.pageModel.rotate += 90f
                            mAdapter.getTouchViewAt(page)?.setRotate(resEntity.pageModel.rotate)
                        }
                        CorrectExamToolBarView.Option.DELETE -> {
                            //清空信息
                            FileUtils2.delete(resEntity.localPath())
                            if (resEntity.oldSource.isNotEmpty()) {
                                resEntity.source = resEntity.oldSource
                            }
                            student.needSave = true
                            resEntity.pageModel.wBPath.clear()
                            resEntity.pageModel.rotate = 0f
                            binding.correctToolBar.setUndoEnable(false)
                            mAdapter.notifyItemChanged(page)
                        }
                        CorrectExamToolBarView.Option.UNDO -> {
                            // After an undo, the undo button stays enabled only while strokes
                            // remain on the page.
                            mAdapter.getTouchViewAt(page)?.paintView?.undo()
                            binding.correctToolBar.setUndoEnable(resEntity.pageModel.isNotEmpty)
                        }
                        // The adapter flag covers pages bound later; the touch view call covers
                        // the page already on screen.
                        CorrectExamToolBarView.Option.CHANGEOPENOPEN -> if (penState === CorrectExamToolBarView.PenState.PEN) {
                            mAdapter.setOpenPenState(false)
                            mAdapter.getTouchViewAt(page)?.setOpenPenState(false)
                            penState = CorrectExamToolBarView.PenState.NONE
                            binding.correctToolBar.setPen(false)
                        } else {
                            mAdapter.setOpenPenState(true)
                            mAdapter.getTouchViewAt(page)?.setOpenPenState(true)
                            penState = CorrectExamToolBarView.PenState.PEN
                            binding.correctToolBar.setPen(true)
                        }
                        else -> {
                        }
                    }
                }
        // Forwards page changes to this fragment's onPageSelected, which updates the tool bar,
        // audio, buttons and counter.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                this@HwCorrectExamFragment.onPageSelected(position)
            }
        })
        // Swiping is off, so pages only change through switchPage and refreshAll. Every move
        // therefore goes through the save steps.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = mAdapter
        mRecordAdapter = HwCorrectRecordAdapter()
        mRecordAdapter.setEmptyView(mRecordEmptyView)
        binding.rvMarkRecordList.adapter = mRecordAdapter
        binding.rvMarkRecordList.layoutManager = LinearLayoutManager(requireContext())
        // Tapping a record makes that student current in mode 2 through selectRecordStu.
        mRecordAdapter.setOnItemClickListener { _, _, position ->
            val item = mRecordAdapter.getItem(position) ?: return@setOnItemClickListener
            selectRecordStu(item)
        }
        // Each load-more appends the next page of records through onRecordLoadMore.
        mRecordAdapter.setOnLoadMoreListener({ onRecordLoadMore() }, binding.rvMarkRecordList)
        // 注册广播
        _mActivity.registerReceiver(phoneStateReceiver, PhoneStateReceiver.getFilter())
        showMaskGuide()
        // The view model is set up for this homework and exam before the question list is
        // requested.
        viewModel.init(shwId, examId, false, false)
        // 获取指定来源的题列表
        loadTeaCorrectQuesList()
    }

    /**
     * curQuestion drives the student loads. A null value (failed load) triggers refreshAll without
     * a student, which shows the retry tip. In read mode the students to read are loaded, and the
     * record list is refreshed only while its panel is open. In other modes the record list itself
     * supplies curStudent.
     */
    override fun observeData() {
        viewModel.curQuestion
                .observe(
                        viewLifecycleOwner,
                        { entity ->
                            binding.groupQuestionTop.setVisibilityState(entity != null)
                            if (entity == null) {
                                refreshAll()
                            } else {
                                mQuesSelectDialog.setSelectedPosition(entity.position)
                                //加载学生列表
                                if (isReadMode()) {
                                    loadCorrectStuList(entity)
                                    if (binding.layoutRecordParent.visibility == View.VISIBLE) {
                                        loadRecordStuList(true, entity)
                                    }
                                } else {
                                    loadRecordStuList(true, entity)
                                }
                            }
                        }
                )
        // Every change of student redraws the whole screen and starts fetching the next student's
        // first image.
        viewModel.curStudent.observe(
                viewLifecycleOwner,
                { student ->
                    refreshAll(student)
                    preloadNextImage(student)
                }
        )
    }

    /**
     * The timer, dialog and submit callbacks from the implemented interfaces have no behaviour on
     * this screen.
     */
    override fun resetTimer() {
        //不用
    }

    override fun startTimer(timeLimit: Float, hasDelay: Boolean) {
        //不用
    }

    override fun setTimerValue(remainingSeconds: Float) {
        //不用
    }

    override fun pauseTimer() {
        //不用
    }

    override fun showDialog() {
        //不用
    }

    override fun onFinish() {
        //不用
    }

    override fun onSubmitClick() {
        //不用
    }

    /**
     * Returns true so the default back handling does not run. back() closes the activity itself
     * once the upload finishes or fails.
     */
    override fun onBackPressedSupport(): Boolean {
        back()
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressed()
            R.id.img_pre -> prev2()
            R.id.img_next -> next2()
            R.id.tv_read_record -> { //阅卷记录
                showReadRecord()
            }
            R.id.tv_continue_read -> {
                continueRead()
            }
            R.id.tv_question_name, R.id.tv_question_count, R.id.iv_question_toggle -> { //批改/已批 数
                mQuesSelectDialog.showPopupWindow(binding.tvQuestionName)
            }
            R.id.stv_cur_comment -> {
                showCommentDialog()
            }
        }
    }

    /**
     * Passes the comment to the dialog serialized as JSON. Results come back through
     * CommentSaveHandler, which writes into this student.
     */
    private fun showCommentDialog() {
        val entity = viewModel.curStudent.value ?: return
        CommentDialog
                .newInstance(GsonUtil.toJson(entity.commentBean))
                .setListener(CommentSaveHandler(entity, this))
                .show(_mActivity.supportFragmentManager, "CommentDialog")
        PointNormal.save("0200")
    }

    override fun updateScore(quesId: String, score: Float) {
        TODO("Not yet implemented")
    }

    /**
     * Returns a new empty map on every call.
     */
    override fun getScoreMap2(): MutableMap<String, Float> {
        return mutableMapOf()
    }

    /**
     * Saves the current student before a move. With no question or an empty student, it emits the
     * student as it is (a blank one when curStudent is null). Otherwise it renders and uploads the
     * current page only, uploads a pending recording, then posts the form when isSubmit or
     * needSave holds. Unlike UploadResultMapper, it does not check correctType here.
     */
    private fun uploadResult2(isSubmit: Boolean): Observable<HwCorrectExamStuEntity> {
        val quesEntity = viewModel.curQuestion.value
        val entity = viewModel.curStudent.value ?: HwCorrectExamStuEntity()
        return if (quesEntity == null || entity.isNullOrEmpty()) {
            Observable.just(entity)
        } else {
            val curPage = binding.viewPager.currentItem
            val res = mAdapter.getItem(curPage) ?: HwCorrectResEntity()
            var task: Observable<String> =
                    if (!res.pageModel.isNotEmpty && res.pageModel.rotate == 0f) {
                        Observable.just("")
                    } else {
                        val touchView = mAdapter.getTouchViewAt(curPage)
                                ?: return Observable.error(Throwable("保存失败"))
                        // The bitmap is taken on the calling main thread. Saving, compressing and
                        // uploading then run on the io scheduler.
                        Observable.just(touchView.loadBitmap())
                                .observeOn(Schedulers.io())
                                .flatMap { b -> UploadImageMapper(res, this).invoke(b) }
                                .flatMap { file -> UploadKeyMapper(entity).invoke(file) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext { imgUrl ->
                                    UploadImageUpdater(res, entity, this, curPage).invoke(imgUrl)
                                }
                    }
            // A non-empty local path means a recording exists that has not been uploaded yet. Its
            // upload is chained after the image step.
            if (entity.commentBean.voice.path.isNotEmpty()) {
                // 上传评语后 更新本地数据
                task = task.observeOn(Schedulers.io())
                        .flatMap { UploadMp3Mapper(entity).invoke(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { voice -> UploadMp3Saver(entity).invoke(voice) }
            }
            // Runs after the image and voice steps so that the posted form holds the new image key
            // and voice url.
            task.flatMap {
                if (isSubmit || entity.needSave) uploadResult(entity) else Observable.just(entity)
            }
        }
    }

    /**
     * Saves the student, then moves forward one page, or to the next student after the last page.
     * In the result, an empty student means the list for this mode is used up: the next question
     * is opened, or the finish tip is shown when there is none. The same student, matched by
     * equalsKey, leaves curStudent alone so no full refresh happens.
     */
    private fun next2() {
        if (nextDisposable.isNotDisposed()) {
            return
        }
        nextDisposable =
                uploadResult2(false)
                        .flatMap {
                            // Example: 3 pages and current page 1 gives 1 < 2, so the pager moves
                            // to page 2. On page 2, the view model is asked for the next student.
                            if (binding.viewPager.currentItem < mAdapter.data.size - 1) {
                                switchPage(binding.viewPager.currentItem + 1)
                                Observable.just(it)
                            } else {
                                viewModel.getNextStudent(it, mode)
                            }
                        }
                        .compose(RxTransformer.showLoading(""))
                        .life(this)
                        .subscribe(
                                { entity ->
                                    if (entity.isNullOrEmpty()) {
                                        viewModel.getNextQues()?.let {
                                            viewModel.curQuestion.value = it
                                        } ?: run { showFinishTip() }
                                    } else if (!entity.equalsKey(viewModel.curStudent.value)) {
                                        viewModel.curStudent.value = entity
                                    }
                                },
                                { handleError(it) }
                        )
    }

    /**
     * Posts the correction form and, on success, cleans up locally. Each resource's local file is
     * deleted, the comment is removed, and the student is marked as corrected and no longer dirty.
     * needSave is cleared last, so a failed post leaves it set and the next move retries.
     */
    private fun uploadResult(student: HwCorrectExamStuEntity): Observable<HwCorrectExamStuEntity> {
        return MkHttp.postForm(WebPath.saveCorrectData())
                .add("shwId", student.shwId)
                .add("userId", UserInfo.getUserId())
                .add("realname", UserInfo.getRealName())
                .add("isMarkProblem", student.isProblemPaper.toString())
                .add("correctJson", HwCorrectExamSubmitBean.createCorrectSubmitBean(student))
                .add("correctVersion", 4)
                .asResponse(Any::class.java)
                .compose(RxTransformer.ioToMain())
                .flatMap {
                    for (stuRes in student.stuResList) {
                        // 删除本地文件
                        FileUtils2.delete(stuRes.localPath())
                    }
                    student.removeComment(true)
                    val firstSave = !student.isCorrected
                    student.isCorrected = true
                    // Only the first save of a correctType 1 student adds to the question's completed
                    // count. That count feeds the read-mode title and the search for the first
                    // unfinished question.
                    if (student.correctType == 1 && firstSave) {
                        student.question.completeStus += 1
                    }
                    student.needSave = false
                    Observable.just(student)
                }
    }

    /**
     * Submitting always posts the form and always moves to the next student, whatever page is
     * shown. When none remain, read mode looks for any unfinished question and other modes take
     * the next question in order. If neither is found, the finish tip is shown.
     */
    private fun submit2() {
        if (submitDisposable.isNotDisposed()) {
            return
        }
        submitDisposable =
                uploadResult2(true)
                        .flatMap { viewModel.getNextStudent(it, mode) }
                        .compose(RxTransformer.showLoading(""))
                        .life(this)
                        .subscribe(
                                { entity ->
                                    if (entity.isNullOrEmpty()) {
                                        (if (isReadMode()) viewModel.findUnCorrectQues() else viewModel.getNextQues())?.let {
                                            viewModel.curQuestion.value = it
                                        } ?: run {
                                            showFinishTip()
                                        }
                                    } else if (!entity.equalsKey(viewModel.curStudent.value)) {
                                        viewModel.curStudent.value = entity
                                    }
                                },
                                { handleError(it) }
                        )
    }

    /**
     * Outside read mode, page 0 asks for the previous student. In read mode, a step back never
     * changes student: at page 0, switchPage(-1) fails its bounds check and the same student comes
     * back.
     */
    private fun prev2() {
        if (prevDisposable.isNotDisposed()) {
            return
        }
        prevDisposable =
                uploadResult2(false)
                        .flatMap {
                            if (binding.viewPager.currentItem == 0 && !isReadMode()) {
                                viewModel.getPreStudent(it)
                            } else {
                                switchPage(binding.viewPager.currentItem - 1)
                                Observable.just(it)
                            }
                        }
                        .compose(RxTransformer.showLoading(""))
                        .life(this)
                        .subscribe(
                                { entity ->
                                    if (entity.isNullOrEmpty()) {
                                        viewModel.getPreQues()?.let {
                                            viewModel.curQuestion.value = it
                                        } ?: run {
                                            // No previous student and no previous question: a
                                            // toast is shown and the previous button is hidden.
                                            ToastUtils.showShort("已是第一人")
                                            binding.imgPre.setGone()
                                        }
                                    } else if (!entity.equalsKey(viewModel.curStudent.value)) {
                                        viewModel.curStudent.value = entity
                                    }
                                },
                                { handleError(it) }
                        )
    }

    /**
     * Closes the activity in doFinally, so it closes whether the save succeeds or fails. Errors
     * still reach handleError first.
     */
    private fun back() {
        if (backDisposable.isNotDisposed()) {
            return
        }
        backDisposable =
                uploadResult2(false)
                        .compose(RxTransformer.showLoading(""))
                        .doFinally {
                            _mActivity.finish()
                        }
                        .life(this)
                        .subscribe({ }, { handleError(it) })
    }

    /**
     * Toggles the record panel. The score keyboard is shown only while the panel is hidden.
     * Opening the panel reloads the record list from its first page.
     */
    private fun showReadRecord() {
        if (viewModel.curQuestion.value == null) {
            ToastUtils.showShort("获取题目信息失败")
            return
        }
        binding.layoutRecordParent.toggleVisibility()
        binding.keyBoardView.setVisibilityState(
                binding.layoutRecordParent.visibility == View.GONE
        )
        if (binding.layoutRecordParent.visibility == View.VISIBLE) {
            binding.tvReadRecord.setDrawableRotate(180f)
            loadRecordStuList(true, viewModel.curQuestion.value)
            PointNormal.save("0197")
        } else {
            binding.tvReadRecord.setDrawableRotate(0f)
        }
    }

    /**
     * Returns to read mode after browsing records and resumes at the first student of list 1 not
     * yet corrected. If every student is corrected, null is set and the screen shows the empty
     * state.
     */
    private fun continueRead() {
        binding.tvContinueRead.setGone()
        binding.layoutRecordParent.setGone()
        binding.keyBoardView.setVisible()
        mode = 1
        viewModel.curStudent.value = viewModel.stuList(1).firstOrNull { !it.isCorrected }
    }

    /**
     * Continue-read is offered only when the screen was opened with correctionType 1. Mode is set
     * to 2 before curStudent so that the refresh triggered by the observer already uses the
     * non-read layout.
     */
    private fun selectRecordStu(entity: HwCorrectExamStuEntity) {
        if (correctionType == 1) {
            binding.tvContinueRead.setVisible()
        }
        mode = 2
        viewModel.curStudent.value = entity
    }

    /**
     * A paper can be marked only once. The score on the keyboard is kept, and the paper is
     * submitted at once, which also moves to the next student.
     */
    private fun markProblemPaper() {
        val stuEntity = viewModel.curStudent.value ?: return
        if (stuEntity.isProblemPaper == 1) {
            ToastUtils.showShort("已经是问题卷了")
            return
        }
        stuEntity.isProblemPaper = 1
        stuEntity.stuScores = binding.keyBoardView.getStuScore().toString()
        stuEntity.needSave = true
        submit2()
    }

    /**
     * Toggles between 0, 1 (good) and 2 (typical). Example: state 1 with ERROR pressed gives 2,
     * and ERROR pressed again gives 0. Nothing is posted here; needSave makes the next navigation
     * save it.
     */
    private fun setEvaluateState(mark: Boolean) {
        val curStudent = viewModel.curStudent.value ?: return
        if (mark) {
            curStudent.evaluateState = if (curStudent.evaluateState == 1) 0 else 1
        } else {
            curStudent.evaluateState = if (curStudent.evaluateState == 2) 0 else 2
        }
        curStudent.needSave = true
        updateMarkView(curStudent)
        if (mark) {
            PointNormal.save("0198")
        } else {
            PointNormal.save("0199")
        }
    }

    /**
     * Public entry that marks the current student as good.
     */
    fun onGoodClick() {
        setEvaluateState(true)
    }

    override fun hideDialog() {
        // This interface callback toggles the typical mark, the same as the ERROR option.
        setEvaluateState(false)
    }

    private fun showFinishTip() {
        // The wording depends on read mode versus review mode.
        val action = if (isReadMode()) "阅" else "复查"
        examFinishDialog.setTip("您已${action}完全部试卷，辛苦了~")
    }

    //region======界面刷新或者加载======
    private fun updateEmptyView() {
        // With no question, the tip offers a retry that reloads the question list. An empty
        // student list for the current mode gives a mode-specific tip; otherwise the current
        // student has no answer. The view is attached to the adapter only once.
        if (viewModel.curQuestion.value == null) {
            mEmptyView.setErrorText("加载失败，请检查网络后重试") { loadTeaCorrectQuesList() }
        } else {
            if (viewModel.stuList(mode).isEmpty()) {
                if (isReadMode()) {
                    mEmptyView.setTipText("当前题目无须批改学生")
                } else {
                    mEmptyView.setTipText("当前题目无可复查学生")
                }
            } else {
                mEmptyView.setTipText("该学生未作答")
            }
        }
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView = mEmptyView
        }
    }

    /**
     * Redraws every part of the screen for the given student; null clears it to the empty state.
     * The empty view and adapter data are updated before the page is reset, so onPageSelected sees
     * the new data.
     */
    private fun refreshAll(student: HwCorrectExamStuEntity? = null) {
        updateEmptyView()
        replaceAdapterData(student)
        updateQuesTitle()
        updateMarkView(student)
        //评语
        updateCommentView(student)
        //更新批改界面的数字
        updateCountText(student)
        //更新上下按钮显示 状态
        updateNavButtons()
        // Setting the item already shown, or any item of an empty pager, does not fire
        // onPageSelected, so in that case it is called directly to refresh the tool bar, audio and
        // buttons for page 0.
        val alreadyFirst = binding.viewPager.currentItem == 0 || mAdapter.data.isEmpty()
        binding.viewPager.setCurrentItem(0, false)
        if (alreadyFirst) {
            onPageSelected(0)
        }
        binding.mCorrectExamFuncView.bindEntity(student)
        binding.keyBoardView.bindStudent(student)
    }

    /**
     * Ignored while a load is running. In read mode it opens at the first question with
     * completeStus < submitStudents: 30/30 is skipped, 12/30 is chosen. Otherwise it opens at
     * index 0. On failure, curQuestion becomes null, which shows the retry tip.
     */
    private fun loadTeaCorrectQuesList() {
        if (teaQuesListDisposable.isNotDisposed()) {
            return
        }
        teaQuesListDisposable =
                viewModel.getTeaCorrectQuesList()
                        .life(this)
                        .subscribe(
                                { data ->
                                    var position = 0
                                    if (isReadMode()) {
                                        // 阅卷时定位到第一道未批完的题
                                        val unfinished = data.firstOrNull { it.completeStus < it.submitStudents }
                                        if (unfinished != null) {
                                            position = unfinished.position
                                        }
                                    }
                                    mQuesSelectDialog.setItems(data, position)
                                    viewModel.curQuestion.value = data[position]
                                },
                                {
                                    viewModel.curQuestion.value = null
                                }
                        )
    }

    /**
     * The mode passed is the one current at load time. On success the first student becomes
     * current, or null when the list is empty; on error the screen clears.
     */
    private fun loadCorrectStuList(quesEntity: HwCorrectExamQuesEntity) {
        // While a load is still running, it is cancelled in favour of the newly picked question.
        if (correctStuListDisposable.isNotDisposed()) {
            correctStuListDisposable?.dispose()
        }
        correctStuListDisposable =
                viewModel.httpGetCorrectList(quesEntity, mode, true)
                        .life(this)
                        .subscribe(
                                {
                                    viewModel.curStudent.value = it.firstOrNull()
                                },
                                {
                                    LogUtils.eTag("getCorrectStuList error", it.errorMessage())
                                    viewModel.curStudent.value = null
                                }
                        )
    }

    /**
     * Records always come from list 2. A load-more arriving while a refresh is running is dropped.
     */
    private fun loadRecordStuList(
            isRefresh: Boolean,
            quesEntity: HwCorrectExamQuesEntity?
    ) {
        if (quesEntity == null) {
            return
        }
        if (recordStuListDisposable.isNotDisposed()) {
            return
        }
        recordStuListDisposable =
                viewModel.httpGetCorrectList(quesEntity, 2, isRefresh)
                        .life(this)
                        .subscribe(
                                {
                                    // Fewer than 10 items is taken as the last page. For example,
                                    // 7 ends load-more and 10 allows another page.
                                    if (it.size < 10) {
                                        mRecordAdapter.loadMoreEnd(true)
                                    } else {
                                        mRecordAdapter.loadMoreComplete()
                                    }
                                    // Outside read mode a refresh also makes the first record
                                    // current. In read mode the list is only displayed.
                                    if (isRefresh) {
                                        if (!isReadMode()) {
                                            viewModel.curStudent.value = it.firstOrNull()
                                        }
                                        mRecordAdapter.setNewData(ArrayList(it))
                                    } else {
                                        mRecordAdapter.addData(it)
                                    }
                                },
                                {
                                    mRecordAdapter.loadMoreFail()
                                    // Clears the student only on a failed refresh outside read
                                    // mode, matching where a refresh would have set it.
                                    if (isRefresh && !isReadMode()) {
                                        viewModel.curStudent.value = null
                                    }
                                }
                        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountText(student: HwCorrectExamStuEntity?) {
        // The counter shows only when the student has resources and the first one is an image.
        // Example: page index 1 of 3 displays 第2/3张.
        binding.tvStudentNameCount.setVisibilityState(
                student.isNullOrResEmpty().not() && mAdapter.data.firstOrNull()?.isImage() == true
        )
        binding.tvStudentNameCount.text =
                "第${binding.viewPager.currentItem + 1}/${mAdapter.data.size}张"
    }

    private fun onRecordLoadMore() {
        loadRecordStuList(false, viewModel.curQuestion.value)
    }

    private fun updateMarkView(stu: HwCorrectExamStuEntity?) {
        // Both marks come from the student. evaluateState 1 and 2 pick their drawables, and 0
        // hides the mark. isProblemPaper 1 shows the second badge.
        if (stu.isNullOrResEmpty()) {
            binding.imgMarkTop.setGone()
        } else {
            binding.imgMarkTop.setVisibilityState(stu?.evaluateState != 0)
            if (stu?.evaluateState == 1) {
                binding.imgMarkTop.setImageResource(R.drawable.report_details_youxiu)
            }
            if (stu?.evaluateState == 2) {
                binding.imgMarkTop.setImageResource(R.drawable.report_details_dianxing)
            }
            binding.imgMarkTop2.setVisibilityState(stu?.isProblemPaper == 1)
        }
    }

    /**
     * The chip shows a label for a text comment or the duration for a voice comment. It is hidden
     * when there is no student or no comment.
     */
    private fun updateCommentView(entity: HwCorrectExamStuEntity?) {
        if(entity == null){
            binding.stvCurComment.setGone()
        }else {
            binding.stvCurComment.setVisible()
            if (entity.commentBean.isWord) {
                binding.stvCurComment.setDrawable(R.drawable.icon_text_correcting)
                binding.stvCurComment.text = "评语"
            } else if (entity.commentBean.isVoice) {
                binding.stvCurComment.setDrawable(R.drawable.icon_voice_correcting)
                binding.stvCurComment.text = TimeUtils.formatDuration(entity.commentBean.voice.duration)
            } else {
                binding.stvCurComment.setGone()
            }
        }
    }

    /**
     * In read mode the buttons follow the page bounds: with 3 pages, page 0 hides previous and
     * page 2 hides next. Elsewhere both stay visible because they can cross to other students.
     */
    private fun updateNavButtons() {
        if (isReadMode()) {
            binding.imgPre.setVisibilityState(
                    mAdapter.data.isNotEmpty() && binding.viewPager.currentItem != 0
            )
            binding.imgNext.setVisibilityState(
                    mAdapter.data.isNotEmpty() && binding.viewPager.currentItem < mAdapter.data.size - 1
            )
        } else {
            binding.imgPre.setVisible()
            binding.imgNext.setVisible()
        }
    }

    /**
     * An empty pager gives no item, so the tool bar is hidden. Otherwise audio plays, the tool bar
     * appears only for image pages, and undo follows the page's strokes.
     */
    private fun onPageSelected(position: Int) {
        val item = mAdapter.getItem(position)
        if (item == null) {
            binding.correctToolBar.setGone()
            binding.correctToolBar.setMark(false)
        } else {
            playAudioItem(position, item)
            binding.correctToolBar.setVisibilityState(item.isImage())
            binding.correctToolBar.setMark(true)
            binding.correctToolBar.setUndoEnable(item.pageModel.isNotEmpty)
        }
        updateNavButtons()
        viewModel.curStudent.value?.let { updateCountText(it) }
    }

    /**
     * Out-of-range positions are ignored and valid ones jump without animation. prev2 relies on
     * this at page 0.
     */
    private fun switchPage(position: Int) {
        if (position >= 0 && position < mAdapter.data.size) {
            binding.viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Looks up the entry after the current student's position in the current mode's list. Only its
     * first resource is preloaded, and only if it is an image. The glideKey signature is part of
     * Glide's cache key.
     */
    private fun preloadNextImage(entity: HwCorrectExamStuEntity?) {
        if (entity.isNullOrEmpty()) return
        val nextStu = viewModel.stuList(mode).getOrNull(entity!!.position + 1)
        val nextStuRes = nextStu?.stuResList?.firstOrNull()
        if (nextStuRes?.isImage() == true) {
            Glide.with(requireContext())
                    .load(nextStuRes.realPath())
                    .signature(ObjectKey(nextStuRes.glideKey()))
                    .preload()
        }
    }

    private fun replaceAdapterData(student: HwCorrectExamStuEntity?) {
        // A missing student or one with no resources leaves the pager empty, so the empty view
        // shows.
        if (student.isNullOrResEmpty()) {
            mAdapter.replaceData(emptyList())
        } else {
            mAdapter.replaceData(student!!.stuResList)
        }
    }

    /**
     * Read mode shows completed/submitted counts. Review mode shows the current student's position
     * + 1 over completeStus. Example: position 4 and completeStus 20 show 5/20; no student shows
     * 0.
     */
    private fun updateQuesTitle() {
        val question = viewModel.curQuestion.value ?: return
        binding.tvQuestionName.text = question.quesName
        val lastRead: Int
        val totalRead: Int
        if (isReadMode()) {
            lastRead = question.completeStus
            totalRead = question.submitStudents
        } else {
            lastRead = (viewModel.curStudent.value?.position ?: -1) + 1
            totalRead = question.completeStus
        }
        SpanUtils.with(binding.tvQuestionCount)
                .append("(")
                .append(if (isReadMode()) "已阅" else "复查")
                .append("  第")
                .append(lastRead.toString())
                .setForegroundColor(parseColor("#02CAB0"))
                .append("/")
                .append(totalRead.toString())
                .append("份)")
                .create()
    }

    /**
     * The flag is cleared as soon as the guide is shown, so it does not appear again even if the
     * user never taps the dismiss button. That button stops both finger animations and hides the
     * mask.
     */
    private fun showMaskGuide() {
        if (showMask) {
            binding.vsMaskView.setVisible()
            val fingerLeft = findViewById<ImageView>(R.id.iv_finger_left)
            val leftDrawable = fingerLeft?.drawable as AnimationDrawable
            leftDrawable.start()

            val fingerRight = findViewById<ImageView>(R.id.iv_finger_right)
            val rightDrawable = fingerRight?.drawable as AnimationDrawable
            rightDrawable.start()
            findViewById<SuperTextView>(R.id.stv_i_know)?.setOnClickListener {
                leftDrawable.stop()
                rightDrawable.stop()
                binding.vsMaskView.setGone()
            }

            // 更新标志
            showMask = false
        }
    }

    /**
     * Playback stops whenever the fragment becomes invisible.
     */
    override fun onInvisible() {
        super.onInvisible()
        AudioPlayManager.stop()
    }

    /**
     * Pairs with the registration in initView, so the receiver lives only as long as this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //广播  监听电话状态
        _mActivity.unregisterReceiver(phoneStateReceiver)
    }

    //endregion
    private fun isReadMode(): Boolean {
        // Mode 1 is read mode. Mode 2 is set when a record is selected, and continueRead sets it
        // back to 1.
        return mode == 1
    }

    /**
     * Any playback is stopped first. If the audio page has not been bound yet, a single retry runs
     * 100 ms later on the UI thread, and nothing plays if the view is still missing.
     */
    private fun playAudioItem(position: Int, resEntity: HwCorrectResEntity) {
        AudioPlayManager.stop()
        if (resEntity.isAudio()) {
            val audioView = mAdapter.getAudioViewAt(position)
            if (audioView != null) {
                audioView.togglePlayback()
            } else {
                //如果当前没有刷新出来，需要使用延时处理，刷新后再播放
                AppContextHolder.runOnUiThreadDelayed({
                    mAdapter.getAudioViewAt(position)?.togglePlayback()
                }, 100L)
            }
        }
    }

    /**
     * Storing the score marks the student dirty, then submits and moves to the next student.
     * isSetStuScore is not read.
     */
    override fun onOkClick(score: Float, isSetStuScore: Boolean) {
        val student = viewModel.curStudent.value ?: return
        student.stuScores = score.toString()
        student.needSave = true
        submit2()
    }

    override fun onCancelClick() {
        //不用
    }

    /**
     * Records the score without setting needSave; it is posted later by a submit or by any other
     * change that marks the student dirty.
     */
    override fun onScoreChanged(score: Float) {
        viewModel.curStudent.value?.stuScores = score.toString()
    }

    /**
     * Treated the same as pressing OK with the given score.
     */
    override fun notifyScore(score: Float) {
        onOkClick(score, true)
    }

    companion object {
        /**
         * The arguments carry the correction type, homework id, exam id and exam title read by
         * this fragment.
         */
        fun newInstance(data: Bundle): HwCorrectExamFragment {
            return HwCorrectExamFragment().apply {
                arguments = data
            }
        }
    }
}
