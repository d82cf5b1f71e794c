/*
 * Shows and edits the question list of one homework draft or published homework, grouped into big
 * questions with small questions under them. On first visibility it either loads the homework from
 * the server (restoreData) or reads it from HomeWorkLocalCache, then flattens it into section rows
 * for ChosenQuestionAdapter. Every edit (delete, move, score, big-question edit, clear) changes
 * homeWork in place and then calls refreshAdapter, which renumbers the rows, updates the totals
 * and writes the bean and quesModels back to the cache. Visibility of buttons and the title bar
 * follows from the draft state, the page mode and the homework type code. From here the user can
 * save a draft, go on to the send screen or open a picker to add questions.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import session2.UserInfo
import callback.ResultCallback
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkChosenQuestionBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkHttp
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.choose.ContentAnalysisFragment
import com.brasavia.pptAssistant.homework.create.chosen.bean.QuestionSaveDraftBean
import com.brasavia.pptAssistant.homework.create.chosen.model.AddQuesParamsModel
import com.brasavia.pptAssistant.homework.create.chosen.model.ChosenSectionModel
import com.brasavia.pptAssistant.homework.create.custom.bean.BigQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.SmallQuesBean
import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import com.brasavia.pptAssistant.homework.create.custom.dialog.BigEditDialog
import com.brasavia.pptAssistant.homework.create.custom.dialog.SmallScoreDialog
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.create.select.jyeoo.HomeWorkJyeooHomeFragment
import com.brasavia.pptAssistant.homework.create.select.primary.HomeWorkPrimaryFragment
import com.brasavia.pptAssistant.homework.create.select.review.HomeWorkReviewFragment
import com.brasavia.pptAssistant.homework.create.select.school.SchoolCreateListFragment
import com.brasavia.pptAssistant.homework.create.select.sync.HomeWorkSyncFragment
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.create.send.bean.ReviewType
import com.brasavia.pptAssistant.homework.entity.BaseTikuQuesModel
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.fenlelio.FenleLioAPI
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.resColor
import com.drabelia.mkbase.ext.resDimen
import com.drabelia.mkbase.ext.resString
import com.drabelia.mkbase.ext.show
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtil
import com.drabelia.mkbase.view.CommonLoadView
import com.rxjava.rxlife.life
import app.popup.showCommonPopupFromFragment
import app.quiz.CommonQuesTypeHelper
import app.quiz.YQTikuDataHelper
import app.quiz.HomeWorkQuesHelper
import app.quiz.HomeWorkUtils
import app.quiz.QuestionTypeHelper
import app.quiz.SubjectQuesTypeHelper
import app.quiz.TiKuHelper
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ui.binding.FragmentViewBinding
import java.util.Collections

class ChosenQuestionFragment : BaseFragment(R.layout.fragment_home_work_chosen_question), View.OnClickListener,
    ResultCallback {
    private val binding by FragmentViewBinding(FragmentHomeWorkChosenQuestionBinding::class.java, this)
    /**
     * Activity-scoped, so it shares the current subject id, name and year, and the pending
     * AddQuesParamsModel, with the other homework screens.
     */
    internal val homeWorkVm by activityViewModels<HomeWorkVM>()
    /**
     * Created in initAdapter during initView; anything that touches it before then throws because
     * the property is lateinit.
     */
    internal lateinit var mAdapter: ChosenQuestionAdapter
    /**
     * Starts as an empty bean, so initAdapter can dereference it before any data arrives; it is
     * replaced by the server result or by the cached bean.
     */
    private var homeWork: HomeWorkBean? = HomeWorkBean()

    // 题目集合，因进行数据处理而使用的集合
    internal val quesModels = mutableListOf<BaseTikuQuesModel>()

    // 保存原始数据用与返回时判断是否需要提示保存
    private var originalJson: String = ""

    /**
     * Holds the running save request; saveToDraft returns early while it is still running, which
     * blocks double submission.
     */
    private var saveDisposable: Disposable? = null

    /**
     * Makes the initial load in onVisible run once, on the first time the page becomes visible.
     */
    private var mHasLoaded = false

    /**
     * Read from HOME_WORK_SHOW_TYPE in initView; 5 means edit mode and 4 means sort mode in the
     * getters below, and changeToEditMode sets it to 5.
     */
    private var mPageMode = 0

    // 是否点击过标题栏的"编辑"
    private var editStatus = false

    /**
     * Defaults to 2 when the argument is missing, which counts as creating (isCreate) and shows
     * the save and send buttons.
     */
    private val mDraftState by lazy {
        arguments?.getInt("HOME_WORK_DRAFT_STATE", 2) ?: 2
    }

    /**
     * newInstance and newInstanceWithExpire set this to true and newInstanceForAdd sets it to
     * false; true loads from the server, false reads the local cache.
     */
    private val mShowAdd by lazy {
        arguments?.getBoolean("HOME_WORK_TIKU_SHOW_ADD", false) ?: false
    }


    private val mTikuVersion by lazy {
        arguments?.getInt("HOME_WORK_TIKU_VERSION", 0) ?: 0
    }

    private val mTikuSubjectId by lazy {
        arguments?.getString("HOME_WORK_TIKU_SUBJECT_ID")
    }

    private val mDraftId by lazy {
        arguments?.getString("HOME_WORK_DRAFT_ID", "") ?: ""
    }

    private val mHwTypeCode by lazy {
        arguments?.getString("HOME_WORK_TIKU_HW_TYPE_CODE", "") ?: ""
    }

    private val mDraft by lazy {
        arguments?.getBoolean("HOME_WORK_IS_DRAFT", false) ?: false
    }

    private val mFirstType by lazy {
        arguments?.getInt("HOME_WORK_FIRST_TYPE", 0) ?: 0
    }

    private val mIsExpire by lazy {
        arguments?.getBoolean("HOME_WORK_ISEXPIRE", false) ?: false
    }

    /**
     * These type flags are each computed once from mHwTypeCode. They decide which question source
     * restoreData uses and whether the add entry may appear.
     */
    internal val isBankType by lazy { TiKuHelper.isType105(mHwTypeCode) }

    /**
     * Draft state 6 is treated as sharing. The title bar's right action is hidden for it, and it
     * gets the save and send buttons.
     */
    private val isShareType by lazy {
        mDraftState == 6
    }

    private val isEnterprise by lazy {
        YQTikuDataHelper.isType110(mHwTypeCode)
    }

    private val isXkw by lazy {
        TikuQuesHelper.isType104(mHwTypeCode)
    }

    private val isCustomType by lazy {
        CommonQuesTypeHelper.isCommonTypeCode(mHwTypeCode)
    }

    private val isPhotoType by lazy {
        QuestionTypeHelper.isSpecialCode(mHwTypeCode)
    }

    private val isSpecialType by lazy {
        SubjectQuesTypeHelper.isSpecialType(mHwTypeCode)
    }

    private val isBaseUse by lazy {
        TikuQuesHelper.isBaseUseType(mHwTypeCode)
    }

    // 个性化
    private val mIsPersonalise by lazy {
        mFirstType == 4
    }

    // 是否处于查看模式
    private val mIsExpireType by lazy {
        mIsExpire
    }

    // 草稿状态为1或5
    private val isEditState by lazy {
        mDraftState == 1 || mDraftState == 5
    }

    //是否为编辑模式
    private val mIsEdit: Boolean
        get() = mPageMode == 5

    // 是否为普通模式
    private val mIsNormal: Boolean
        get() = !mIsEdit && !mIsPersonalise

    // 是否处于排序模式
    private val mIsSort: Boolean
        get() = mPageMode == 4

    // 是否创建作业
    private val isCreate by lazy {
        return@lazy mDraftState == 0 || mDraftState == 2
    }

    // 是否显示添加题目
    private val isShowAdd by lazy {
        mShowAdd
    }

    // 是否手动批改
    private val isHandMarkType: Boolean
        get() {
            // False when homeWork is null. Otherwise it is true only when markingType equals the
            // hand-review value.
            return homeWork?.let {
                if (it.markingType == ReviewType.REVIEW_TYPE_HAND.value) {
                    return@let true
                }
                return@let false
            } ?: return false
        }

    // 草稿状态为0、非排序模式且题库版本低于2
    private fun isOldVersionCreate(): Boolean {
        return mDraftState == 0 && !mIsSort && mTikuVersion < 2
    }

    // 显示添加题目布局
    private fun updateViewVisibility() {
        val schoolConfigHelper = SchoolConfigHelper
        // The base permission is any one of three school settings. If it holds, it is narrowed to
        // the photo type. Each of settings 007, 009 and 010 can then grant permission for its own
        // type.
        val isSetting002On =
            schoolConfigHelper.isSetting002Enabled || schoolConfigHelper.isSetting027EnabledForTelit || schoolConfigHelper.isSetting031Enabled
        var canAddThisHwType = isSetting002On
        val setting007On = schoolConfigHelper.isSetting007Enabled
        val setting009On = schoolConfigHelper.isSetting9Enabled
        val setting010On = schoolConfigHelper.isSetting010On
        if (canAddThisHwType) {
            canAddThisHwType = isPhotoType
        }
        if (setting007On && isSpecialType) {
            canAddThisHwType = true
        }
        if (setting009On && isXkw) {
            canAddThisHwType = true
        }
        if (setting010On && isBaseUse) {
            canAddThisHwType = true
        }
        // These vetoes run last, so a bank, custom, enterprise or photo-search homework never
        // shows the add entry, whatever the settings say. Example: setting 009 on and isXkw true
        // gives true, but isCustomType then makes it false.
        canAddThisHwType = !(isBankType) && canAddThisHwType
        canAddThisHwType = !isCustomType && canAddThisHwType
        canAddThisHwType = !isEnterprise && canAddThisHwType
        canAddThisHwType = !(homeWork?.isPhotoSearch() == true) && canAddThisHwType

        val isCreateOrShare = isCreate || isShareType
        // 条件显示"添加题目"
        binding.run {
            // Add needs permission for the type, create or share state, not edit mode, the
            // show-add argument, and not the old-version create case. The sort entry below reduces
            // to mIsSort, or isCreate with neither edit mode nor editStatus.
            clAdd.isVisible =
                canAddThisHwType && isCreateOrShare && !mIsEdit && isShowAdd && !isOldVersionCreate()
        }
        // 条件显示"排序"
        binding.tvContentSort.isVisible = !(!mIsSort && (!isCreate || mIsEdit || editStatus))

        // The content-analysis entry is hidden here in every case, although onClick still handles
        // it.
        binding.tvContentAnalysis.isVisible = false
    }
    // 更新底部按钮
    private fun updateBottomButtons() {
        // Edit mode shows only a confirm button. Draft states 6 and 2 show save-to-draft and send.
        // Every other state shows a continue button.
        when {
            mIsEdit -> {
                binding.run {
                    tvSaveToDraft.gone()
                    tvSendToStudent.gone()
                    tvNext.show()
                    tvNext.text = getString(R.string.home_work_create_set_question_sure)
                }
            }
            mDraftState == 6 || mDraftState == 2 -> {
                binding.run {
                    tvSaveToDraft.show()
                    tvSendToStudent.show()
                    tvNext.gone()
                }
            }
            else -> {
                binding.run {
                    tvSaveToDraft.gone()
                    tvSendToStudent.gone()
                    tvNext.show()
                    tvNext.text = getString(R.string.home_work_create_set_question_continue)
                }
            }
        }

        // The edit tip shows for draft states 1 and 5 outside edit mode; for personalised homework
        // only its text changes.
        binding.clEditTip.isVisible = isEditState && !mIsEdit
        if (mIsPersonalise) {
            binding.tvEditTip.text =
                resString(R.string.home_work_send_edit_tip_personalise)
        }
    }

    private fun toggleSortMode() {
        // Call this after flipping mAdapter.isEditMode. While sorting, the add entry and the right
        // title are hidden. Leaving sort rebuilds every view through refreshViews.
        if (mAdapter.isEditMode) {
            binding.tvContentSort.text = getString(R.string.home_work_answer_sheet_sort_save)
            binding.clAdd.visibility = View.GONE
            binding.headerView.setRightTitleVisible(false)
        } else {
            binding.tvContentSort.text = getString(R.string.home_work_answer_sheet_sort)
            refreshViews()
        }
    }

    // 更新标题栏
    private fun updateTitleBar() {
        if (mIsExpireType) {
            binding.headerView.setRightTitleVisible(false)
        } else {
            // Expired (view-only) homework hides the right action. So do hand-marked and shared
            // homework, and pages that are neither in edit mode nor creating.
            val showRight = when {
                // 手动批改作业
                isHandMarkType -> false
                isShareType -> false
                !mIsEdit && !isCreate -> false
                else -> true
            }
            when {
                // The right-title text chosen here is what onClick later compares to pick the
                // clear or edit action.
                mIsEdit -> binding.headerView.setRightTitle(resString(R.string.home_work_content_edit))
                isCreate -> binding.headerView.setRightTitle(
                    resString(R.string.home_work_chosen_clear)
                )
            }
            binding.headerView.setRightTitleVisible(showRight)
        }
    }
    private fun hasQues(): Boolean {
        // Shows a toast and returns false when the adapter holds no rows at all.
        return if (mAdapter.data.size < 1) {
            ToastUtil.show("请先选择题目~")
            false
        } else {
            true
        }
    }
    // 刷新当前界面所有视图，方便后续增加视图等
    private fun refreshViews() {
        // Each update reads the current mode flags, so call this again after any change to
        // mPageMode, editStatus or the data.
        updateViewVisibility()
        updateBottomButtons()
        updateTitleBar()
    }

    private fun restoreData() {
        // A blank view stands in while loading, so the "nothing chosen" view does not flash before
        // the data arrives.
        mAdapter.setEmptyView(View(requireContext()))

        // mDraft picks the draft detail request or the published homework detail request for the
        // same id.
        val mDraftDataSource = if (mDraft) {
            HomeWorkHttp.getDraftDetail(true, mDraftId)
        } else {
            HomeWorkHttp.getWorkDetail(true, mDraftId)
        }
        // The chain parses workJson and fetches subject ordering by bankId. It then resolves
        // question types, gathers question ids, fetches the questions for this homework type and
        // merges them. Any failing step ends in the error handler below.
        mDraftDataSource.flatMap { draftResponse ->
            val homeWorkBean = HomeWorkUtils.parseHomeWork(draftResponse.workJson)
            if (homeWorkBean != null) {
                // 赋值批改类型
                homeWorkBean.markingType = draftResponse.markingType
                // markingType is copied before the restore actions run, so later steps and
                // isHandMarkType see the server's value.
                FenleLioAPI.getSubjectSortByIds2(draftResponse.bankId).flatMap {
                    RestoreDataSubjectAction(homeWorkBean, this, draftResponse)(it)
                }
            } else {
                // A workJson that fails to parse stops the chain here with an error.
                Observable.error<HomeWorkBean>(Exception("数据获取失败"))
            }
        }.flatMap { homework ->
            // 获取对应的题目类型
            HomeWorkQuesTypeHelper.requestTypeIfNeededRx(homework.hwTypeCode, homeWorkVm.currentSubjectId).flatMap {
                RestoreDataBeanAction(homework)(it)
            }
        }.flatMap { homeWorkBean ->
            // 拉取对应的题目的信息
            val quesId = arrayListOf<String>()
            // A big question with its own questionId is a single question. Otherwise the ids come
            // from its small questions, so a big question holding 3 small ones adds 3 ids.
            homeWorkBean.quesdatas.forEach { bigQuesBean ->
                if (!TextUtils.isEmpty(bigQuesBean.questionId)) {
                    // 单题
                    quesId.add(bigQuesBean.questionId)
                } else {
                    bigQuesBean.ques.forEach { smallQuesBean ->
                        quesId.add(smallQuesBean.questionId)
                    }
                }
            }
            // The checks run in this order, so code "114" gives no source even if a type flag is
            // also true. A type that matches none of the flags also gives none.
            val resultSource: Observable<List<BaseTikuQuesModel>>? = when {
                TextUtils.equals(mHwTypeCode, "114") -> null
                isPhotoType || isBankType -> {
                    HomeWorkHttp.getTikuQuesList(quesId, homeWorkVm.currentSubjectId)
                        .map { data -> RestoreDataTiKuAction(this)(data) }
                }
                isSpecialType -> HomeWorkHttp.getSubjectQuesList(quesId, homeWorkVm.currentSubjectId).map { it }
                isXkw || isBaseUse -> HomeWorkHttp.getQuesListByIds(quesId).map { it }
                isCustomType -> HomeWorkHttp.getCustomQues(mDraftId).map { it }
                isEnterprise -> HomeWorkHttp.getEnterpriseQuesList(quesId).map { it }
                else -> null
            }
            // With no source the chain fails, and the error handler shows the error empty view.
            if (resultSource == null) {
                Observable.error<HomeWorkBean>(Exception("未知题目类型"))
            } else {
                // the fetched questions are merged into quesModels, then the bean is passed on
                resultSource.flatMap { all ->
                    RestoreDataMergeAction(this, homeWorkBean)(all)
                }
            }
        }.compose(RxSchedulers.ioToMain()).doFinally {
            // The loading view is closed on both success and error; binding to viewLifecycleOwner
            // drops the result once the view is destroyed.
            showLoadView(false)
        }.life(viewLifecycleOwner).subscribe({ bean ->
            homeWork = bean
            // 设置标题相关
            binding.headerView.setTitle(bean.title)
            // The adapter gets the new bean and subject before refreshAdapter, because the rows it
            // builds refer to them.
            mAdapter.homeWork = homeWork!!
            mAdapter.subjectCode = homeWorkVm.currentSubjectId
            mAdapter.setEmptyView(createEmptyView(null))
            refreshAdapter(homeWork)
            refreshViews()
            // The snapshot is taken after refreshAdapter, so it already holds the values that
            // method fills in, and hasUnsavedChanges compares against that state.
            originalJson = GsonUtil.toJson(homeWork)
        }, { e ->
            LogUtils.e(e.toString())
            ToastUtil.show("获取题目信息失败 " + e.message)
            // On failure the empty view shows the error instead of the "nothing chosen" image.
            mAdapter.setEmptyView(createEmptyView(e))
        }).isDisposed
    }

    private fun swapSmallQues(bigQues: BigQuesBean, current: Int, isNext: Boolean) {
        // Example: current 1 with isNext swaps the items at 1 and 2; without isNext it swaps 1 and
        // 0.
        val toPos = if (isNext) current + 1 else current - 1
        Collections.swap(bigQues.ques, current, toPos)

    }

    // 切换到编辑模式
    private fun changeToEditMode() {
        // Sets page mode 5, which makes mIsEdit true and mIsNormal false before the views and the
        // adapter flags are updated.
        mPageMode = 5
        refreshViews()
        // Scores are hidden in edit mode because mIsNormal is false now.
        mAdapter.scoreVisible = mIsNormal
        mAdapter.notifyDataSetChanged()
        // The click listener is bound again so its branches run in the new mode.
        bindItemClickListener()
        // 上报统计数据
        getDraftStateCode().run {
            // Only draft states 0, 1, 2 and 5 give a non-empty code, so other states send no
            // statistics report.
            if (isNotEmpty()) {
                PointNormal.save("0082") {
                    putAll("draftState", this@run)
                    putAll("pageCode", this@ChosenQuestionFragment)
                }
            }
        }
    }

    private fun goToSend() {
        // In sort mode an empty draft id is passed instead of mDraftId, which saveToDraft does
        // too.
        val draftId = if (mIsSort) "" else mDraftId
        showLoadView(false)
        start(
            HomeWorkSendFragment.newInstance(
                mDraftState,
                draftId,
                true,
                homeWork!!,
                homeWork!!.bankId,
                mFirstType
            )
        )
    }

    private fun refreshAdapter(bean: HomeWorkBean?) {
        // Flattens the bean into one header row per big question, each followed by its
        // small-question rows. The indexes written here are used later by the delete, score and
        // move handlers.
        val data: MutableList<ChosenSectionModel<*>> = ArrayList()
        var index = 0
        bean?.quesdatas?.forEachIndexed { i, bigQuesBean ->

            if (bigQuesBean.correctMethod == 0) {
                // Runs only when correctMethod is still 0. Correct and photo gives 3, photo
                // without correct gives 1, and anything else gives 2. Example: iscorrect 1 and
                // isphoto 0 gives 2.
                bigQuesBean.correctMethod = when {
                    bigQuesBean.iscorrect == 1 && bigQuesBean.isphoto == 1 -> {
                        3
                    }
                    bigQuesBean.iscorrect == 0 && bigQuesBean.isphoto == 1 -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
            bigQuesBean.run {
                this.bigIndex = i
                if (ques.isNotEmpty()) {
                    // A big question's perScore is taken from its first small question's score; an
                    // empty big question keeps its existing value.
                    perScore = ques[0].score
                }
            }
            data.add(ChosenSectionModel(bigQuesBean, true))

            bigQuesBean.ques.forEachIndexed { j, smallQuesBean ->
                index++
                smallQuesBean.run {
                    // quesort counts across all big questions. Example: with 2 and 3 small
                    // questions, they get 1 to 5, smallIndex runs 0 to 1 and then 0 to 2, and
                    // bigIndex is 0 and 1.
                    this.quesort = index
                    this.bigIndex = i
                    this.smallIndex = j
                }
                data.add(ChosenSectionModel(smallQuesBean, false))
            }
        }
        // The count and score summary is rebuilt every time the rows are replaced.
        mAdapter.replaceData(data)
        updateCountSpan()
        //刷新缓存
        HomeWorkLocalCache.run {
            saveHomeWork(mHwTypeCode, bean)
            saveQuestions(mHwTypeCode, quesModels)
        }
    }

    // 是否存在未保存的修改
    private fun hasUnsavedChanges(): Boolean {
        // Returns false unless the page was opened with show-add and is not in edit mode. In sort
        // mode any cached question counts as a change; otherwise the current JSON is compared with
        // the snapshot taken after loading.
        return isShowAdd && !mIsEdit && if (mIsSort) {
            HomeWorkLocalCache.getQuesList(mHwTypeCode).isNotEmpty()
        } else {
            GsonUtil.toJson(homeWork) != originalJson
        }
    }

    private fun bindItemClickListener() {
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val positionData = mAdapter.getItem(position) as ChosenSectionModel<*>?
            val isPersonalise = mIsEdit || mIsPersonalise
            when (view.id) {
                R.id.tv_score -> {
                    // Scores cannot be changed while the adapter is in sort editing. The small
                    // question's bigIndex locates its parent in homeWork.
                    if (!isPersonalise && !mAdapter.isEditMode) {
                        (positionData?.t as? SmallQuesBean)?.let {
                            showScoreDialog(homeWork!!.quesdatas[it.bigIndex], it.smallIndex)
                        }
                    }
                }
                R.id.tv_delete -> {
                    if (!isPersonalise) {
                        // Both header and small-question rows can be deleted; showDeleteDialog
                        // tells them apart by the row's bean type.
                        positionData?.let { showDeleteDialog(it, position) }
                    }
                }
                R.id.iv_edit -> {
                    if (!isPersonalise) {
                        (positionData?.t as? BigQuesBean)?.let {
                            showBigEditDialog(it)
                        }
                    }
                }
                R.id.questionView -> {
                    val bean = positionData?.t
                    if (bean is SmallQuesBean) {//跳转详情
                        // The detail screen opens only when the question is found in quesModels by
                        // its id; otherwise the tap does nothing.
                        val questionModel = HomeWorkQuesHelper.findQuesById(bean.questionId, quesModels)
                        questionModel?.let {
                            // The detail screen hides its add action unless the draft is in state
                            // 1 or 5 or this page is in edit mode.
                            val hideAdd = !isEditState && !mIsEdit
                            startForResult(
                                SingleQuestionDetailFragment.newInstance(
                                    it,
                                    mHwTypeCode,
                                    hideAdd,
                                    0,
                                    bean.topicName
                                ),
                                QUESTION_DETAIL_RESULT
                            )
                        }
                    }
                }
                R.id.iv_move_next -> {
                    (positionData?.t as? BigQuesBean)?.let {
                        homeWork?.run {
                            // Moving a whole big question changes every bigIndex, so the full
                            // refreshAdapter pass renumbers them.
                            HomeWorkUtils.moveBigQuestion(this, it.bigIndex, true)
                            refreshAdapter(this)
                        }
                    }
                }
                R.id.iv_move_last -> {
                    (positionData?.t as? BigQuesBean)?.let {
                        homeWork?.run {
                            HomeWorkUtils.moveBigQuestion(this, it.bigIndex, false)
                            refreshAdapter(this)
                        }
                    }
                }
                R.id.iv_small_move_next -> {
                    (positionData?.t as? SmallQuesBean)?.let {
                        // A small question moves only within its own big question, so the lighter
                        // refreshSmallQues is enough.
                        swapSmallQues(homeWork!!.quesdatas[it.bigIndex], it.smallIndex, true)
                        homeWork?.let { hw ->
                            refreshSmallQues(hw)
                        }
                    }
                }
                R.id.iv_small_move_last -> {
                    (positionData?.t as? SmallQuesBean)?.let {
                        swapSmallQues(homeWork!!.quesdatas[it.bigIndex], it.smallIndex, false)
                        homeWork?.let { hw ->
                            refreshSmallQues(hw)
                        }
                    }
                }
            }
        }
    }

    private fun updateCountSpan() {
        // Example: one big question with a questionId and bigscore 5, plus one with 3 small
        // questions and bigscore 6, gives 4 questions and a full score of 11.
        var quesCount = 0
        var quesSumScore = 0f
        homeWork!!.quesdatas.forEach {
            quesSumScore += it.bigscore
            if (TextUtils.isEmpty(it.questionId)) {
                quesCount += it.ques.size
            } else {
                quesCount++
            }
        }
        SpanUtils.with(binding.tvSumScore)
            .append("共")
            .append(quesCount.toString())
            .setForegroundColor(resColor(R.color.text_green))
            .append("题，满分")
            .append(HomeWorkUtils.formatScore(quesSumScore))
            .setForegroundColor(resColor(R.color.text_green))
            .append("分")
            .create()
    }

    /**
     * These internal accessors expose fragment state to code in the same module, such as the
     * restore actions that receive this fragment in restoreData.
     */
    internal fun getHomeWork() = homeWork
    internal fun getHwType() = mHwTypeCode
    internal fun getTiKuSubjectId() = mTikuSubjectId ?: ""
    internal fun getTiKuVersion() = mTikuVersion
    internal fun isSortMode() = mIsSort
    internal fun isSpecialMode() = isSpecialType
    internal fun refreshFromBean(bean: HomeWorkBean?) = refreshAdapter(bean)

    private fun resetQuestions() {
        // Empties both the structure and the fetched question models, then refreshes so the list,
        // the totals and the cache all become empty together.
        homeWork!!.quesdatas = arrayListOf()
        quesModels.clear()
        refreshAdapter(homeWork)
    }



    private fun refreshSmallQues(bean: HomeWorkBean?) {
        // A cheaper renumbering pass after a small-question swap. It leaves correctMethod,
        // perScore and bigIndex alone and does not recount totals, since a swap changes none of
        // them.
        val data: MutableList<ChosenSectionModel<*>> = ArrayList()
        var index = 0
        bean?.quesdatas?.forEachIndexed { _, bigQuesBean ->
            data.add(ChosenSectionModel(bigQuesBean, true))

            bigQuesBean.ques.forEachIndexed { j, smallQuesBean ->
                index++
                smallQuesBean.run {
                    this.quesort = index
                    // Without this the swapped items would keep their old smallIndex, and the next
                    // move or delete would act on the wrong item.
                    this.smallIndex = j
                    // sortName is renumbered to the running index only when it already has a
                    // value; empty names stay empty.
                    if (sortName.isNotEmpty()) {
                        this.sortName = index.toString()
                    }
                }
                data.add(ChosenSectionModel(smallQuesBean, false))
            }
        }
        mAdapter.replaceData(data)
        //刷新缓存
        HomeWorkLocalCache.run {
            saveHomeWork(mHwTypeCode, bean)
            saveQuestions(mHwTypeCode, quesModels)
        }
    }

    private fun showBigEditDialog(bigQuesBean: BigQuesBean) {
        // 弹出编辑对话框
        BigEditDialog.Builder(
            mHwTypeCode,
            bigQuesBean,
            homeWorkVm.currentSubjectId,
            false,
            isEditState,
            0
        )
            .build().run {
                // The dialog reports back through onResult, which adds or replaces the big
                // question.
                this.setListener(this@ChosenQuestionFragment)
                show(_mActivity.supportFragmentManager, "BigEditDialog")
            }
    }

    // 删除题目
    private fun showDeleteDialog(item: ChosenSectionModel<*>, position: Int) {
        val content = "删除后不可恢复，确定删除吗？"
        showCommonPopupFromFragment(
            content = content,
            confirmText = "删除",
            onConfirm = {
                when (val bean = item.t) {
                    is SmallQuesBean -> {
                        // bigIndex and smallIndex come from the last refresh pass, so they match
                        // the current order of homeWork.
                        val bigQues = homeWork!!.quesdatas[bean.bigIndex]
                        bigQues.ques.removeAt(bean.smallIndex)
                        if (bigQues.ques.isEmpty()) {
                            // A big question left with no small questions is removed as well, so
                            // no empty header stays behind.
                            homeWork!!.quesdatas.removeAt(bean.bigIndex)
                        }
                    }
                    is BigQuesBean -> homeWork!!.quesdatas.removeAt(bean.bigIndex)
                }
                refreshAdapter(homeWork)
                refreshViews()
            }
        )
    }

    // 小题分数设置弹框
    private fun showScoreDialog(bigQuesBean: BigQuesBean, smallQuesIndex: Int) {
        // Drops everything up to the first "、". Example: "2、Choice" becomes "Choice"; with no such
        // mark, indexOf gives -1 and the whole title is kept.
        val title = bigQuesBean.title.let {
            it.substring(it.indexOf("、") + 1)
        }
        SmallScoreDialog.ScoreDialogBuilder(
            title,
            bigQuesBean,
            mHwTypeCode,
            smallQuesIndex,
            0,
            homeWorkVm.currentSubjectId,
            false
        ).create().run {
            // Score changes come back through onResult with add false, replacing the big question
            // at its bigIndex.
            this.setCallback(this@ChosenQuestionFragment)
            show(_mActivity.supportFragmentManager, "SmallScoreDialog")
        }
    }

    // 空视图
    private fun createEmptyView(e: Throwable?): View {
        // A null error gives the "nothing chosen" text and image; an error lets the empty view
        // show the throwable instead.
        return CommonEmptyView(requireContext()).apply {
            e?.let {
                setThrowable(it)
            } ?: setTextAndImage(
                "暂未选择题目",
                R.mipmap.default_nohomework
            )
        }
    }

    // 清空已选题对话框
    private fun showClearDialog() {
        val content = "确定清空全部已选题吗？清空后将无法恢复"

        showCommonPopupFromFragment(
            content = content,
            confirmText = "删除",
            onConfirm = {
                mAdapter.postStopAudio()
                resetQuestions()
            }
        )
    }

    // 退出当前页面之前判断
    private fun showQuitSureDialog() {
        showCommonPopupFromFragment(content = "当前有未保存的题目，确定要离开吗？", onConfirm = {
            if (preFragment != null) {
                pop()
            }
        })

    }

    companion object {
        /**
         * Request code used to recognise the result of the question detail screen in
         * onFragmentResult.
         */
        private const val QUESTION_DETAIL_RESULT = 9565

        /**
         * Returns the companion object itself.
         */
        @JvmStatic val factory get() = this

        fun newInstance(
            draftState: Int,
            isDraft: Boolean,
            mDraftId: String?,
            mShowType: Int,
            hwTypeCode: String?,
            tikuVersion: Int,
            tiKuSubjectId: String?,
            firstType: Int
        ): ChosenQuestionFragment {
            // Show-add is always true here, so the page loads its data from the server on first
            // visibility.
            val mBundle = Bundle().apply {
                putInt("HOME_WORK_DRAFT_STATE", draftState)
                putBoolean("HOME_WORK_IS_DRAFT", isDraft)
                putString("HOME_WORK_DRAFT_ID", mDraftId)
                putInt("HOME_WORK_SHOW_TYPE", mShowType)
                putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode)
                putBoolean("HOME_WORK_TIKU_SHOW_ADD", true)
                putInt("HOME_WORK_TIKU_VERSION", tikuVersion)
                putString("HOME_WORK_TIKU_SUBJECT_ID", tiKuSubjectId)
                putInt("HOME_WORK_FIRST_TYPE", firstType)
            }
            return ChosenQuestionFragment().apply {
                arguments = mBundle
            }
        }

        /**
         * 仅用于新增题目
         * @param hwTypeCode String
         * @param model AddQuesParamsModel
         */
        fun newInstanceForAdd(hwTypeCode: String, model: AddQuesParamsModel?): ChosenQuestionFragment {
            return ChosenQuestionFragment().apply {
                arguments = Bundle().apply {
                    // With no model, the draft state falls back to 2, the draft id to empty and
                    // the show type to 0. Show-add is false, so the page reads the local cache.
                    putInt("HOME_WORK_DRAFT_STATE", model?.draftState ?: 2)
                    putString("HOME_WORK_DRAFT_ID", model?.draftId ?: "")
                    putInt("HOME_WORK_SHOW_TYPE", model?.showType ?: 0)
                    putString("HOME_WORK_TIKU_HW_TYPE_CODE", model?.hwTypeCode ?: hwTypeCode)
                    putBoolean("HOME_WORK_TIKU_SHOW_ADD", false)
                }
            }
        }

        /**
         * The same as newInstance, plus the expire flag that puts the title bar into view-only
         * mode.
         */
        fun newInstanceWithExpire(
            draftState: Int,
            isDraft: Boolean,
            mDraftId: String?,
            mShowType: Int,
            hwTypeCode: String?,
            tikuVersion: Int,
            tiKuSubjectId: String?,
            firstType: Int,
            isExpire: Boolean
        ): ChosenQuestionFragment {
            val mBundle = Bundle().apply {
                putInt("HOME_WORK_DRAFT_STATE", draftState)
                putBoolean("HOME_WORK_IS_DRAFT", isDraft)
                putString("HOME_WORK_DRAFT_ID", mDraftId)
                putInt("HOME_WORK_SHOW_TYPE", mShowType)
                putString("HOME_WORK_TIKU_HW_TYPE_CODE", hwTypeCode)
                putBoolean("HOME_WORK_TIKU_SHOW_ADD", true)
                putInt("HOME_WORK_TIKU_VERSION", tikuVersion)
                putString("HOME_WORK_TIKU_SUBJECT_ID", tiKuSubjectId)
                putInt("HOME_WORK_FIRST_TYPE", firstType)
                putBoolean("HOME_WORK_ISEXPIRE", isExpire)
            }
            return ChosenQuestionFragment().apply {
                arguments = mBundle
            }
        }
    }

    /**
     * add true appends the big question at the end; otherwise it replaces the item at the bean's
     * own bigIndex, which must still be valid.
     */
    override fun onResult(add: Boolean, bigQuesBean: BigQuesBean) {
        if (add) {
            // 添加大题
            homeWork!!.quesdatas.add(bigQuesBean)
        } else {
            // 替换
            homeWork!!.quesdatas.set(bigQuesBean.bigIndex, bigQuesBean)
        }
        refreshAdapter(homeWork)
    }

    override fun initView() {
        if (arguments != null) {
            // The page mode must be set before initAdapter, because the adapter receives
            // mIsNormal, which depends on it.
            mPageMode = requireArguments().getInt("HOME_WORK_SHOW_TYPE", 0)
        }
        binding.run {
            tvSaveToDraft.setOnClickListener(this@ChosenQuestionFragment)
            tvSendToStudent.setOnClickListener(this@ChosenQuestionFragment)
            tvNext.setOnClickListener(this@ChosenQuestionFragment)
            headerView.setListener(this@ChosenQuestionFragment)
            clAdd.setOnClickListener(this@ChosenQuestionFragment)
            tvContentSort.setOnClickListener(this@ChosenQuestionFragment)
            tvContentAnalysis.setOnClickListener(this@ChosenQuestionFragment)
        }
        initAdapter()
    }

    private fun initAdapter() {
        // The hash-code tag identifies this page's pooled web views, and onDestroyView releases
        // them with the same tag.
        mAdapter = ChosenQuestionAdapter(hashCode().toString(), isEditState, mIsNormal, quesModels)
        mAdapter.homeWork = homeWork!!
        mAdapter.subjectCode = homeWorkVm.currentSubjectId
        mAdapter.bindToRecyclerView(binding.recyclerView)
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(resDimen(R.dimen.dp_12)))
        bindItemClickListener()
    }

    private fun getDraftStateCode(): String {
        // Maps draft states to report codes: 0 to "2", 1 and 5 to "1", 2 to "3"; any other state
        // gives an empty string.
        return when (mDraftState) {
            0 -> "2"
            1 -> "1"
            2 -> "3"
            5 -> "1"
            else -> ""
        }
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // On RESULT_OK the page reloads homeWork and quesModels from the local cache, then
        // repoints the adapter before rebuilding the rows.
        if (requestCode == QUESTION_DETAIL_RESULT && resultCode == RESULT_OK) {
            // 获取本地存储的数据
            homeWork = HomeWorkLocalCache.getHomeWork(mHwTypeCode)
            quesModels.clear()
            quesModels.addAll(HomeWorkLocalCache.getQuesList(mHwTypeCode))

            // 重新更新相关的界面
            mAdapter.homeWork = homeWork!!
            mAdapter.subjectCode = homeWorkVm.currentSubjectId

            refreshAdapter(homeWork)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The loading view may have been started by restoreData or saveToDraft, so it is closed
        // here.
        CommonLoadView.dismiss()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops list audio whenever the page is hidden.
        mAdapter.postStopAudio()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the web views created under this fragment's tag when its view is destroyed.
        WebViewPool.releaseByTag(hashCode().toString())
    }

    override fun onVisible() {
        super.onVisible()
        // The title is captured before homeWork is replaced from the cache and put back
        // afterwards, so a title already on screen is not lost.
        val name = homeWork?.title ?: ""
        if (!isShowAdd) {
            // 获取本地存储的数据
            homeWork = HomeWorkLocalCache.getHomeWork(mHwTypeCode)
            if (name.isNotEmpty()) {
                homeWork!!.title = name
            }
            quesModels.clear()
            quesModels.addAll(HomeWorkLocalCache.getQuesList(mHwTypeCode))
            // 重新更新相关的界面
            mAdapter.homeWork = homeWork!!
            mAdapter.subjectCode = homeWorkVm.currentSubjectId
            refreshAdapter(homeWork)
            refreshViews()
        }
        // Runs once. Show-add pages clear any shown data and fetch from the server. Other pages
        // reuse the cached bean loaded just above.
        if (!mHasLoaded) {
            if (isShowAdd) {
                // 数据展示直接清空
                resetQuestions()
                showLoadView(true)
                restoreData()
            } else {
                // 赋值bankId
                if (TiKuHelper.isType105(homeWork!!.hwTypeCode)) {
                    homeWork!!.bankId = HomeWorkLocalCache.getSubject()
                }
                // Send settings are reset according to the sort flag before the first display.
                HomeWorkUtils.resetSendConfig(homeWork!!, mIsSort)
                mAdapter.setEmptyView(createEmptyView(null))
                refreshAdapter(homeWork)
            }
            mHasLoaded = true
        }
    }

    private fun showLoadView(isShow: Boolean) {
        if (isShow) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismiss()
        }
    }

    private fun saveToDraft() {
        // Sort mode saves with an empty draft id, as goToSend does.
        val draftId = if (mIsSort) "" else mDraftId
        val bean = QuestionSaveDraftBean()
        val cardId = NumberUtils.getUUID()
        // An existing workId is kept; otherwise the generated UUID becomes the work id. The same
        // UUID is also passed to saveDraft as the card id.
        if (!TextUtils.isEmpty(homeWork!!.workId)) {
            bean.workid = homeWork!!.workId
        } else {
            bean.workid = cardId
        }
        bean.uid = UserInfo.getUserId()
        // Only an empty title is replaced, by today's date, the subject name and a suffix; for
        // type 105 the subject name comes from the bank.
        val title = if (homeWork?.title?.isEmpty() == true) {
            // 标题为空时使用日期和学科名生成
            val subjectName = if (TiKuHelper.isType105(homeWork!!.hwTypeCode)) {
                TiKuHelper.getBankName(homeWork!!.bankId)
            } else {
                homeWorkVm.currentSubjectName
            }
            TimeUtils.getNowString("MM月dd日") + subjectName + "作业"
        } else {
            homeWork!!.title
        }
        bean.title = title
        bean.quesdatas = GsonUtil.toJson(homeWork!!.quesdatas)
        bean.sendType = 2
        bean.hwTypeCode = homeWork!!.hwTypeCode
        bean.hwTypeCode = homeWork!!.hwTypeCode
        bean.queSource = homeWork!!.queSource
        bean.subjectId = homeWork!!.bankId
        bean.tag = homeWork!!.tag
        bean.year = homeWorkVm.currentSubjectYear
        if (homeWork!!.isXkwType()) {
            bean.openId = homeWork!!.openId
            bean.xkwPaperId = homeWork!!.xkwPaperId
        }
        val workJson = HomeWorkUtils.toJson(true, bean)
        val userId = UserInfo.getUserId()
        showLoadView(true)
        val bankId = if (TiKuHelper.isType105(homeWork!!.hwTypeCode)) {
            homeWork!!.bankId
        } else {
            homeWorkVm.currentSubjectId
        }
        val firstType = mFirstType
        // A save already running makes this call return before a second request starts, although
        // the loading view is already showing at this point.
        if (saveDisposable.isRunning()) {
            return
        }
        saveDisposable =
            HomeWorkHttp.saveDraft(
                true,
                workJson,
                userId,
                cardId,
                draftId,
                "1",
                "2",
                "0",
                "" + homeWork!!.correctType,
                "0",
                bankId,
                firstType
            ).doFinally {
                showLoadView(false)
            }.life(this).subscribe({
                // After a successful save, the cached bean and questions for this type are cleared
                // so later pages do not pick up stale data.
                HomeWorkLocalCache.run { saveHomeWork(mHwTypeCode, null); saveQuestions(mHwTypeCode, null) }
                HomeWorkUtils.afterSaveDraft(this)
                PointNormal.save("0080") {}
            }, {
                ToastUtil.show("保存作业失败 ${it.message}")
            })
    }

    override fun onBackPressedSupport(): Boolean {
        // 存在数据改变则提示是否继续
        if (hasUnsavedChanges()) {
            showQuitSureDialog()
            return true
        }
        if (preFragment != null) {
            pop()
        }
        // Always returns true, so the back press never passes on to the activity.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> _mActivity.onBackPressed()
            R.id.tv_content_analysis -> _mActivity.start(ContentAnalysisFragment.create())
            R.id.tv_right -> {
                // The action is chosen by the text currently shown in the right title, which
                // updateTitleBar set; any other text does nothing.
                val text = (findViewById(R.id.tv_right) as TextView?)?.text
                when {
                    text == "清空" -> {
                        // Clearing is offered only when questions have been fetched into
                        // quesModels.
                        if (quesModels.size > 0) {
                            showClearDialog()
                        }
                    }
                    text == "编辑" -> {
                        editStatus = true
                        changeToEditMode()
                    }
                }
            }
            R.id.tv_save_to_draft -> {
                if (hasQues()) {
                    saveToDraft()
                }
            }
            R.id.tv_next -> {
                // In edit mode the bottom button confirms by going back; otherwise it needs at
                // least one question before opening the send screen.
                if (mIsEdit) {
                    pop()
                } else if (hasQues()) {
                    goToSend()
                }
            }
            R.id.tv_send_to_student -> {
                if (hasQues()) {
                    goToSend()
                }
            }
            R.id.cl_add -> {
                // An empty type code means the homework data never loaded, so a toast asks the
                // user to re-enter.
                if (!homeWork?.hwTypeCode.isNullOrEmpty()) {
                    // The add parameters are stored on the shared view model before opening a
                    // picker, so that screen can return here with the same state.
                    homeWorkVm.addQuesModel = AddQuesParamsModel(
                        mDraftState,
                        mPageMode,
                        mDraftId,
                        mHwTypeCode
                    )
                    // Each supported type code opens its own picker screen; any other code does
                    // nothing.
                    when (homeWork?.hwTypeCode) {
                        "101" -> {
                            _mActivity.start(
                                HomeWorkSyncFragment.newInstance()
                            )
                        }

                        "102" -> {
                            _mActivity.start(
                                HomeWorkReviewFragment.createInstance(
                                    HomeWorkQuesHelper.isSpecialSubject(homeWorkVm.currentSubjectId)
                                )
                            )
                        }

                        "103" -> {
                            _mActivity.start(
                                HomeWorkJyeooHomeFragment.newInstance()
                            )
                        }

                        "104" -> {
                            _mActivity.start(
                                SchoolCreateListFragment.newInstance(1)
                            )
                        }
                        "105" -> {
                            _mActivity.start(
                                HomeWorkPrimaryFragment.newInstance()
                            )
                        }
                        "112" -> {
                            _mActivity.start(
                                SchoolCreateListFragment.newInstance(2)
                            )
                        }
                    }
                } else {
                    ToastUtil.show("作业信息获取失败，请退出界面重试")
                }
            }
            R.id.tv_content_sort -> {
                if (hasQues()) {
                    // The adapter's sort flag is flipped first, because toggleSortMode reads it to
                    // pick the labels.
                    mAdapter.isEditMode = !mAdapter.isEditMode
                    toggleSortMode()
                }
            }

        }
    }
}
