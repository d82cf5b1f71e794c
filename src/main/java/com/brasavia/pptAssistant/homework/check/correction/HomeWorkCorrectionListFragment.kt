/*
 * Shows one tab of homework items to grade, chosen by the integer type passed to newInstance, and
 * lets the teacher give full, half or zero marks or set revision states directly from the list.
 * The selected class arrives through the activity-scoped HwCorrectWorkViewModel. loadCorrectItems
 * sets question or student mode on CorrectData, fetches the student list first in student mode,
 * then pages items in through loadData. loadData inserts a question or student header row whenever
 * the grouping changes. Grading edits change the entities in place, redraw their rows and pass
 * them to CorrectData to save, while a companion flag shared by all instances lets a save in the
 * type 1 tab make the type 2 tab reload when it next becomes visible.
 */
package com.brasavia.pptAssistant.homework.check.correction

import api.ApiUrls
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.decoration.PinnedHeaderItemDecoration
import com.brasavia.common.view.pop.TopRightPopup
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkCorrectionListBinding
import com.brasavia.pptAssistant.homework.check.correction.adapter.HwCorrectItemAdapter
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectData
import com.brasavia.pptAssistant.homework.check.correction.data.CorrectDataCache
import com.brasavia.pptAssistant.homework.check.correction.dialog.HwCorrectFilterDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectClassEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectionStudentEntity
import com.brasavia.pptAssistant.homework.check.correction.view.CorrectInfoVM
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectWorkViewModel
import com.brasavia.pptAssistant.homework.commoncache.CommonCacheAPI
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.resourcelib.open_file.ResourceOpenHelper
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getResColor
import com.drabelia.mkbase.ext.getResDimen
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.isDisposable
import com.drabelia.mkbase.ext.logText
import com.drabelia.mkbase.ext.safeLaunch
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxTransformer
import com.drabelia.mkbase.utils.ToastUtil
import com.rxjava.rxlife.life
import event.ResourceAddEvent
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.ThreadMode
import ui.binding.FragmentViewBinding
import razerdp.basepopup.BasePopupWindow
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Serves as its adapter's load-more listener, the swipe layout's refresh listener and the click
 * listener for the revise-type filter.
 */
class HomeWorkCorrectionListFragment : BaseFragment(R.layout.fragment_home_work_correction_list),
    BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Read from the arguments in initView; values 1, 2 and 3 get their own branches here: student
     * filtering, the shared refresh flag, and the revise bar and revise actions.
     */
    var correctType = 0
        private set
    private lateinit var adapter: HwCorrectItemAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var emptyView: CommonEmptyView
    private lateinit var correctData: CorrectData
    /**
     * Set in lazyInit and checked by onVisible, so the shared refresh flag is not acted on before
     * the first load.
     */
    private var lazyInitDone = false

    /**
     * Each holds the latest subscription of its request; gotoMarkFragment and getStudentByWorkId
     * skip a new request while isDisposable reports true for theirs.
     */
    private var gotoMarkDisposable: Disposable? = null
    private var studentDisposable: Disposable? = null
    private val binding by FragmentViewBinding(FragmentHomeWorkCorrectionListBinding::class.java, this)
    private val tag = "HomeWorkCorrectionListFragment"
    /**
     * Taken from the activity, so all instances of this fragment in the activity share the same
     * selected class entry and refresh signal.
     */
    private val correctViewModel by lazy { ViewModelProvider(requireActivity()).get(HwCorrectWorkViewModel::class.java) }
    private val homeWorkVM: HomeWorkVM by activityViewModels()

    //是否是按题批改
    private var isQuestionMode = true
    private val correctInfoVM by activityViewModels<CorrectInfoVM>()

    /**
     * onItemClick ignores taps within clickInterval (1000 ms) of the last opening of the mark
     * screen; e.g. a second tap 600 ms after the first is dropped.
     */
    private var lastClickTime: Long = 0
    private val clickInterval = 1000

    /**
     * Built on first use with this tab's type; the callback reloads from a cached class index,
     * scrolls to a chosen student, or both if both values are non-null.
     */
    private val filterDialog: HwCorrectFilterDialog by lazy {
        HwCorrectFilterDialog(this, correctType) { index, stuInfo ->
            index?.let { loadClassEntry(it) }
            stuInfo?.let { jump2TargetStudent(it) }
        }
    }

    /**
     * Popup shown from the revise-type filter; dismissing it turns the filter's arrow drawable
     * back to 0 degrees.
     */
    private val typePop by lazy {
        TopRightPopup(this@HomeWorkCorrectionListFragment, null, arrayListOf()).apply {
            onDismissListener = object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    binding.filterReviseType.setDrawableRotate(0f)
                }
            }
        }
    }

    companion object {
        private const val HOME_WORK_CORRECTION_TYPE = "HOME_WORK_CORRECTION_TYPE"

        // 保存批改结果后，已批改列表再次可见时需要刷新
        private var needRefresh: Boolean = false

        /**
         * Stores the type in the arguments so it survives re-creation; initView reads it back and
         * returns early with no setup if the arguments are missing.
         */
        fun newInstance(type: Int): HomeWorkCorrectionListFragment {
            val fragment = HomeWorkCorrectionListFragment()
            val bundle = Bundle().also {
                it.putInt(HOME_WORK_CORRECTION_TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Builds the list with two columns on tablets and one otherwise, then takes the CorrectData
     * cached for this tab type, which every later load depends on.
     */
    override fun initView() {
        val bundle = arguments ?: return
        correctType = bundle.getInt(HOME_WORK_CORRECTION_TYPE)
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setDistanceToTriggerSync(200)

        layoutManager = if (DeviceUtils.isTablet()) {
            GridLayoutManager(requireContext(), 2).apply {
                // On the two-column grid each work item row takes one span and any other row, such
                // as a question or student header, takes the whole width, so two answers sit side
                // by side under a full-width header.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (adapter.getItem(position) is HwCorrectWorkItemEntity) {
                            1
                        } else {
                            (layoutManager as GridLayoutManager).spanCount
                        }
                    }
                }
            }
        } else {
            LinearLayoutManager(requireContext())
        }
        // Not attached here; the load paths attach it only when the adapter has none yet.
        emptyView = CommonEmptyView(requireContext(), "暂无作业").also {
            it.setBackgroundColor(getResColor(R.color.gray_bg))
        }
        adapter = HwCorrectItemAdapter(arrayListOf()).apply {
            bindToRecyclerView(binding.typeList)
            setOnLoadMoreListener(this@HomeWorkCorrectionListFragment, binding.typeList)
            // Child clicks drive the grading and revise buttons; whole-row clicks open the mark
            // screen.
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(
                    adapter,
                    view,
                    position
                )
            }
            setOnItemClickListener { adapter, view, position ->
                onItemClick(
                    adapter,
                    view,
                    position
                )
            }
        }
        binding.typeList.let {
            // A zero change duration keeps rows from cross-fading when notifyItemRangeChanged
            // redraws them after each grading tap.
            it.itemAnimator?.changeDuration = 0
            it.layoutManager = layoutManager
            it.addItemDecoration(
                LinearSpaceItemDecoration().setColorAndSpacing(
                    R.color.white_bg,
                    R.dimen.dp_12
                )
            )
            it.addItemDecoration(PinnedHeaderItemDecoration(1))
            it.addItemDecoration(PinnedHeaderItemDecoration(3))

            // 适用于RecyclerView
            it.addOnScrollListener(
                RecyclerViewPreloader(
                    Glide.with(requireContext()),
                    adapter,
                    ViewPreloadSizeProvider(),
                    5
                )
            )
        }
        // Shared per tab type, so the filter dialog and the mark screen can work on the same
        // loaded items.
        correctData = CorrectDataCache.getCorrectData(correctType)
    }

    /**
     * Fetches the next page from correctData and appends it, after clearing the list on refresh.
     * Before the page it adds a header row: the question in question mode, the student info
     * otherwise. It skips the header when the page's first item continues the group of the last
     * row shown, and photo-answer homework gets no headers at all.
     */
    @SuppressLint("SetTextI18n")
    private suspend fun loadData(isRefresh: Boolean) {
        val list = correctData.loadItemList()
        val isStuResource = CorrectSettingCache.getCorrectSetting()?.correctType == 0

        // 如果是按题批改 且 当前题目与上一题一致 则不需要显示题目信息 除非是刷新 需要加上题目信息
        if (isRefresh) {
            adapter.setNewData(arrayListOf())
        }
        if (list.isNotEmpty() && !homeWorkVM.isPhotoAnswer) {
            if (isQuestionMode) {
                if (adapter.data.isNotEmpty()) {
                    // The last row can be cast to a work item because each earlier page added its
                    // items after its header.
                    if (!(adapter.data.last() as HwCorrectWorkItemEntity).eqsQues(list.first())) {
                        adapter.addData(list.first().student.question)
                    }
                } else {
                    adapter.addData(list.first().student.question)
                }
            } else {
                if (adapter.data.isNotEmpty()) {
                    if (!(adapter.data.last() as HwCorrectWorkItemEntity).eqsStu(list.first())) {
                        adapter.addData(list.first().student.stuInfo)
                    }
                } else {
                    adapter.addData(list.first().student.stuInfo)
                }
            }
        }

        if (isQuestionMode) {
            // In question mode a page shorter than 10 items ends paging only when correctData
            // reports its position at the end, and a full page of 10 always allows another
            // request; e.g. 7 items with more remaining still calls loadMoreComplete.
            if (list.size < 10) {
                if (correctData.isPositionAtEnd()) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.loadMoreComplete()
                }
            } else {
                adapter.loadMoreComplete()
            }
        } else {
            // Student mode ignores page size and relies only on the end position.
            if (correctData.isPositionAtEnd()) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }

        // The type 3 tab shows the revised count from totalCount. The revise filter bar appears,
        // with its click listener, only when the setting's correctType is 0 and the page has
        // items. It is hidden when correctType is not 0 or no setting is cached, and left as it
        // was for an empty page.
        if (correctType == 3) {
            binding.reviseCount.text = "已订正：${correctData.totalCount}人"
            if (isStuResource) {
                val first = list.firstOrNull()
                if (first != null) {
                    binding.reviseTop.visible()
                    binding.filterReviseType.setOnClickListener(this)
                }
            } else {
                binding.reviseTop.gone()
            }
        }
        adapter.addData(list)
    }

    /**
     * Requests the next page without clearing the list.
     */
    override fun onLoadMoreRequested() {
        getCorrectItemList(false)
    }

    /**
     * Runs loadData on the view lifecycle scope. On failure it logs, shows the error, marks
     * load-more failed and passes the error to the empty view. The lambda after the error handler
     * sets the spinner to isRefresh, so a load-more keeps it off. The last lambda re-enables
     * load-more, stops the spinner and attaches the empty view if none is set.
     */
    private fun getCorrectItemList(isRefresh: Boolean) {
        viewLifecycleOwner.lifecycleScope.safeLaunch({
            loadData(isRefresh)
        }, { e ->
            LogUtils.errorTag(tag, "getCorrectItemList error", e.logText())
            e.showError()
            adapter.loadMoreFail()
            emptyView.setThrowable(e)
        }, {
            binding.swipeRefresh.isRefreshing = isRefresh
        }, {
            adapter.setEnableLoadMore(true)
            binding.swipeRefresh.isRefreshing = false
            if (adapter.emptyView == null) {
                adapter.setEmptyView(emptyView)
            }
        })
    }

    /**
     * Fetches the class's students (callers pass classId) before student-mode paging, keeping them
     * by correctState: type 1 keeps states 0 and 1, type 2 keeps 1 and 2, type 3 keeps all, and
     * other types keep none. The filtered list goes to correctData and correctInfoVM, then a
     * refreshing load starts. An empty response or an error only stops the spinner and attaches
     * the empty view.
     */
    private fun getStudentByWorkId(workId: String) {
        if (studentDisposable.isDisposable()) {
            return
        }
        studentDisposable = correctData.getStudentByWorkId(workId).observeOn(AndroidSchedulers.mainThread()).subscribe({ list ->
            if (list.isNotEmpty()) {
                val stuList = arrayListOf<HwCorrectionStudentEntity>()
                list.forEach {
                    if (correctType == 1 && (it.correctState == 0 || it.correctState == 1)) {
                        stuList.add(it)
                    }

                    if (correctType == 2 && (it.correctState == 1 || it.correctState == 2)) {
                        stuList.add(it)
                    }

                    if (correctType == 3) {
                        stuList.add(it)
                    }
                }
                correctData.studentList = stuList
                correctInfoVM.setStuInfoList(stuList)
                getCorrectItemList(true)
            } else {
                binding.swipeRefresh.isRefreshing = false
                if (adapter.emptyView == null) {
                    adapter.setEmptyView(emptyView)
                }
            }
        }, { e ->
            LogUtils.errorTag(tag, "getStudentByWorkId error", e.logText())
            e.showError()
            binding.swipeRefresh.isRefreshing = false
            if (adapter.emptyView == null) {
                adapter.setEmptyView(emptyView)
            }
        })
    }

    /**
     * Requests the grading setting again, caches it and then opens the mark screen for the item.
     * Unless the homework is paper-pen, it first fills correctInfoVM with the class, the homework
     * id, and the question id when the setting's correctType is 0 or missing, or the student id
     * otherwise. life(this) ties the subscription to this fragment, and errors are only logged and
     * shown.
     */
    private fun gotoMarkFragment(temp: HwCorrectWorkItemEntity) {
        if (gotoMarkDisposable.isDisposable()) {
            return
        }
        gotoMarkDisposable = CommonCacheAPI.requestCorrectSetting().compose(RxTransformer.switchSchedulers())
            .life(this)
            .subscribe({ save ->
            CorrectSettingCache.saveCorrectSetting(save)
            //开始批改
            if (!homeWorkVM.isPaperPen) {
                //如果是按学生批改，则传递的是学生id
                val correct = CorrectSettingCache.getCorrectSetting()
                correctInfoVM.classId = correctData.classId
                correctInfoVM.hwId = homeWorkVM.getHwIdOtherwise()
                correctInfoVM.quesStuId =
                    (if ((correct?.correctType ?: 0) == 0) temp.student.question.queId else temp.student.stuId)
            }
            _mActivity.start(
                HomeWorkCorrectionMarkNewFragment.newInstance(
                    correctType, temp.student.signatureKey(), temp.position
                )
            )
            // Records a point-report event carrying the student id and the item's correctType.
            PointNormal.save("0067") {
                operation_type = "homeWork"
                operation_id = temp.student.stuId
                dy_data = mapOf("type" to "${temp.student.correctType}")
            }
        }, { e ->
            LogUtils.errorTag(tag, "gotoMarkFragment error", e.logText())
            e.showError()
        })
    }

    /**
     * Ignores rows that are not work items. The three mark buttons save a full, half or zero score
     * with states 1, 2 and 3. The score and tool toggles hide a button group on that row, and both
     * revise actions also hide the tool group after saving.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position) as? HwCorrectWorkItemEntity ?: return
        when (view.id) {
            R.id.img_right -> {//对勾
                saveCorrectResult(position, item.student, item.student.question.totalScore, 1)
            }
            // Half the total is computed as a float and turned back into text, so a total of "10"
            // saves "5.0" and "5" saves "2.5".
            R.id.img_half_pair -> {//半勾
                saveCorrectResult(
                    position,
                    item.student,
                    (item.student.question.totalScore.toFloat() / 2).toString(),
                    2
                )
            }
            R.id.img_wrong -> {//叉
                saveCorrectResult(position, item.student, "0", 3)
            }
            R.id.tv_correct -> {//点击得分
                this.adapter.setViewGoneByPosition(position, R.id.group_function)
            }
            R.id.tv_tool_review -> {//订正
                this.adapter.setViewGoneByPosition(position, R.id.group_tool)
            }
            R.id.tv_tool_revise -> {//重订
                saveAgainRevise(position, item.student, 2)
                this.adapter.setViewGoneByPosition(position, R.id.group_tool)
            }
            R.id.tv_tool_eligibility -> {//有效订正资格
                saveAgainRevise(position, item.student, 1)
                this.adapter.setViewGoneByPosition(position, R.id.group_tool)
            }
            // Opens a video whose path is built from shwId, with the student's name in its title.
            // The real name is used when ConfigFlags.defaultOn is set and the setting's
            // correctType is not 0; otherwise displayName is used.
            R.id.tv_zuodaguiji -> {
                val name = if (ConfigFlags.defaultOn) {
                    val first = CorrectSettingCache.getCorrectSetting()
                    if ((first?.correctType ?: 0) == 0) {
                        item.student.displayName
                    } else {
                        item.student.stuInfo.realname
                    }
                } else {
                    item.student.displayName
                }
                ResourceOpenHelper.openFile(
                    requireContext(),
                    ApiUrls.addAliYunUrlIfNeed("homework/zuodaguiji/${item.student.shwId}.mp4"),
                    "${name}的作答轨迹",
                    false
                )
            }
        }
    }

    /**
     * Opens the mark screen only when a parent fragment is present, the main correction fragment
     * is on top of the stack, the row is a work item and clickInterval has passed. The click time
     * is stamped right after gotoMarkFragment returns, before its request completes.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val parentFragment = parentFragment as HomeWorkCorrectionMainFragment? ?: return
        val item = this.adapter.getItem(position) as MultiItemEntity?
        if (_mActivity.topFragment is HomeWorkCorrectionMainFragment
            && item is HwCorrectWorkItemEntity
            && System.currentTimeMillis() - lastClickTime >= clickInterval
        ) {
            gotoMarkFragment(item)
            lastClickTime = System.currentTimeMillis()
        }
    }

    /**
     * Every non-null class entry posted to the shared view model reloads this tab from cache index
     * 0. A refresh value of "mark" first calls resetWithDefaults on correctData and then reloads
     * with the current entry.
     */
    override fun observeData() {
        correctViewModel.hwClassEntry.observe(this, {
            if (it != null) {
                loadCorrectItems(it)
            }
        })
        correctViewModel.refresh.observe(this, {
            if (it == "mark") {
                correctData.resetWithDefaults("")
                loadCorrectItems(correctViewModel.hwClassEntry.value)
            }
        })
    }

    /**
     * Reloads the current class entry from the cache index chosen in the filter dialog.
     */
    private fun loadClassEntry(cacheIndex: Int) {
        loadCorrectItems(correctViewModel.hwClassEntry.value, cacheIndex)
    }

    /**
     * Pages in until the chosen student's row appears. Each pass searches the loaded rows and, if
     * the row is missing, loads one more page and records whether that page reached the end. After
     * the end is reached the search runs once more and the loop stops. E.g. a student on page 3
     * with page 1 shown needs two extra loads and is found on the third search.
     */
    private fun jump2TargetStudent(searchStuResult: HwCorrectWorkStuEntity) {
        viewLifecycleOwner.lifecycleScope.safeLaunch({
            var position = -1
            var isEnd = false
            do {
                if (adapter.data.indexOfFirst {
                        it is HwCorrectWorkItemEntity && it.student.equalsKey(searchStuResult)
                    }.apply { position = this } == -1) {
                    if (isEnd) break
                    binding.swipeRefresh.isRefreshing = true
                    loadData(false)
                    isEnd = correctData.isPositionAtEnd()
                }
            } while (position == -1)
            scrollToPosition(position)
        }, { t ->
            LogUtils.errorTag(tag, "jump2TargetStudent error", t.logText())
            t.showError()
        }, onFinally = {
            binding.swipeRefresh.isRefreshing = false
        })
    }

    override fun onRefresh() {
        loadCorrectItems(correctViewModel.hwClassEntry.value)
    }

    /**
     * Question mode applies when the setting's correctType is 0 or the homework is paper-pen or
     * photo-answer; without a cached setting the previous mode is kept, starting as question mode.
     * A null entry or one without questions clears the list and shows the empty view. Otherwise
     * student mode fetches students first and question mode pages in directly.
     */
    private fun loadCorrectItems(entity: HwCorrectClassEntity?, cacheIndex: Int = 0) {
        CorrectSettingCache.getCorrectSetting()?.apply {
            isQuestionMode = this.correctType == 0 || homeWorkVM.isPaperPen || homeWorkVM.isPhotoAnswer
        }
        correctData.setClassEntity(entity, cacheIndex, isQuestionMode)
        if (entity?.quesList.isNullOrEmpty()) {
            if (adapter.emptyView == null) {
                adapter.setEmptyView(emptyView)
            }
            adapter.replaceData(emptyList())
            binding.swipeRefresh.isRefreshing = false
        } else {
            if (!isQuestionMode) {
                // entity is non-null here because isNullOrEmpty returned false, which needs a
                // non-null entity with a non-empty list.
                getStudentByWorkId(entity!!.classId)
            } else {
                getCorrectItemList(true)
            }
        }
    }

    //重新订正，再次订正
    private fun saveAgainRevise(position: Int, item: HwCorrectWorkStuEntity, state: Int) {
        // Only the type 3 tab handles revise actions. A request is refused when againReviseState
        // is already 2, and state 2 is also refused once reviseNumber reaches 2. For photo
        // questions with isCorrect 0 the state is also copied to each entry in qs.
        if (correctType != 3) {
            return
        }
        viewLifecycleOwner.lifecycleScope.safeLaunch({
            if (item.againReviseState == 2) {
                ToastUtil.showToast("已设置重订")
            } else {
                if (state == 2 && item.reviseNumber >= 2) {
                    ToastUtil.showToast("最多支持订正3次")
                } else {
                    if (item.question.isCorrect == 0 && item.question.isPhoto == 1) {
                        item.qs.forEach { element ->
                            element.againReviseState = state
                        }
                    }
                    item.againReviseState = state
                    PointNormal.save("0104")
                    // againReviseState 状态发生改变需要重新绘制UI
                    adapter.notifyItemRangeChanged(
                        position - item.resList.size + 1,
                        item.resList.size
                    )
                    // Saves the updated entity through correctData after the rows are redrawn.
                    correctData.saveCorrectResult(item)
                }
            }
        }, { t ->
            LogUtils.errorTag(tag, "saveAgainRevise error", t.logText())
            t.showError()
        })
    }

    /**
     * An item already graded can be graded again only when SchoolConfigHelper.isSetting013On is
     * true. For photo questions with isCorrect 0, each entry in qs gets a score from correctState
     * (its own full score, half of it, or "0") and is marked graded, and realScores is not used.
     * For other questions realScores becomes the item's score.
     */
    private fun saveCorrectResult(
        position: Int,
        item: HwCorrectWorkStuEntity,
        realScores: String,
        correctState: Int
    ) {
        if (item.isCorrected && !SchoolConfigHelper.isSetting013On) {
            ToastUtil.showToast("该题已批改")
            return
        }
        viewLifecycleOwner.lifecycleScope.safeLaunch({
            if (item.question.isCorrect == 0 && item.question.isPhoto == 1) {
                item.qs.forEach {
                    when (correctState) {
                        1 -> it.stuScores = it.score
                        2 -> it.stuScores = (it.score.toFloat().div(2)).toString()
                        else -> it.stuScores = "0"
                    }
                    it.correctState = 1
                    it.isCorrected = true
                }
            } else {
                item.stuScores = realScores
            }
            item.isCorrected = true
            //修改标记为true
            if (correctType == 1) {
                // Sets the companion flag so the type 2 tab reloads the next time it becomes
                // visible.
                needRefresh = true
            }
            // Redraws as many rows as resList holds, ending at the tapped position; e.g. position
            // 7 with 3 entries redraws rows 5 to 7.
            adapter.notifyItemRangeChanged(
                position - item.resList.size + 1,
                item.resList.size
            )
            correctData.saveCorrectResult(item)
        }, { t ->
            LogUtils.errorTag(tag, "saveCorrectResult error", t.logText())
            t.showError()
        })
    }

    /**
     * Jumps to the row, then places it dp_42 below the top edge through the layout manager.
     */
    private fun scrollToPosition(position: Int) {
        binding.typeList.scrollToPosition(position)
        layoutManager.scrollToPositionWithOffset(position, getResDimen(R.dimen.dp_42))
    }

    /**
     * Question-mode counterpart of loadData's header logic for callers outside this class. It adds
     * the question header unless the first new item continues the last row's question or the
     * homework is photo-answer, then adds the items; an empty list changes nothing.
     */
    fun appendItems(list: List<HwCorrectWorkItemEntity>) {
        if (list.isNotEmpty()) {
            if (adapter.data.isNotEmpty()) {
                if (!(adapter.data.last() as HwCorrectWorkItemEntity).eqsQues(list.first())) {
                    if (!homeWorkVM.isPhotoAnswer) {
                        adapter.addData(list.first().student.question)
                    }
                }
            } else {
                if (!homeWorkVM.isPhotoAnswer) {
                    adapter.addData(list.first().student.question)
                }
            }
            adapter.addData(list)
        }
    }

    /**
     * With loadCorrectItem true it asks the view model to request the class list for the current
     * class. Otherwise it redraws all rows and scrolls to the given entity's student, and does
     * nothing if that row is not loaded.
     */
    fun locateStudent(loadCorrectItem: Boolean, quesStuEntity: HwCorrectWorkItemEntity?) {
        if (loadCorrectItem) {
            correctViewModel.requestClassList(correctViewModel.hwClassEntry.value?.classId)
        } else {
            adapter.notifyDataSetChanged()
            val position = adapter.data.indexOfFirst {
                it is HwCorrectWorkItemEntity && it.student.equalsKey(quesStuEntity?.student)
            }
            if (position >= 0) {
                scrollToPosition(position)
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // onVisible acts on the shared refresh flag only after this is set.
        this.lazyInitDone = true
        // The type 2 list, having just done its first load, clears the shared flag so its first
        // onVisible does not load again.
        if (correctType == 2) {
            needRefresh = false
        }
    }

    /**
     * The student request is disposed with the view; the mark request is bound through life(this).
     */
    override fun onDestroyView() {
        studentDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Only the type 2 tab consumes the shared flag: it clears the flag and reloads the current
     * class. Every tab then forces portrait when ConfigFlags.defaultOn is set and landscape
     * otherwise.
     */
    override fun onVisible() {
        super.onVisible()
        if (lazyInitDone && needRefresh) {
            if (correctType == 2) {
                needRefresh = false
                loadCorrectItems(correctViewModel.hwClassEntry.value)
            }
        }
        if (ConfigFlags.defaultOn) {
            _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops any audio still playing when the tab is hidden.
        AudioPlayManager.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    /**
     * Runs on the main thread and reloads only when the event's type matches this tab.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeResourceAdd(event: ResourceAddEvent) {
        if (event.type == correctType) {
            loadCorrectItems(correctViewModel.hwClassEntry.value)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the entry held by the activity-scoped view model, so a later observer receives
        // null, which observeData ignores.
        correctViewModel.hwClassEntry.postValue(null)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    /**
     * Opens the filter only when correctData already holds items; otherwise it shows a no-homework
     * toast.
     */
    fun showFilterDialog() {
        if (correctData.itemList.isEmpty()) {
            ToastUtil.showToast("暂无作业")
        } else {
            filterDialog.showPopupWindow()
        }
    }

    /**
     * Only the revise-type filter opens the popup, anchored to that filter.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tv_filter_revise_type) {
            typePop.showPopupWindow(binding.filterReviseType)
        }
    }
}
