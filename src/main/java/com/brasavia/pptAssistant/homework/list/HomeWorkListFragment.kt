/*
 * Shows one paged list of a teacher's homework. The int argument HOME_WORK_LIST_TYPE picks both
 * the request's state parameter and the entity type each row is parsed into. Every refresh and
 * load-more goes through requestHomeWorkList, which keeps the page counter and resets the
 * adapter's empty view; swipe, search, EventBus events and the needsRefresh flag all end in a
 * refresh. Each row's more button builds a bottom menu that depends on the row's flags and the
 * list type, and the chosen label routes to preview, edit, send, share, rename, delete or
 * correction-type screens. Rename, delete, correction setup and count reload are RxJava calls,
 * each held in its own Disposable so a second call is ignored while one is running.
 */
package com.brasavia.pptAssistant.homework.list

import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls as WebPath
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkListBinding
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMainFragment
import com.brasavia.pptAssistant.homework.correcttype.CorrectTypeEvent
import com.brasavia.pptAssistant.homework.correcttype.HomeWorkCorrectTypeFragment
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.create.send.HomeWorkSendFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkDraftEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkUnSentEntity
import com.brasavia.pptAssistant.homework.entity.IHomeListBean
import com.brasavia.pptAssistant.homework.list.adapter.HomeWorkListAdapter
import com.brasavia.pptAssistant.homework.list.bean.HomeWorkSingleSentDataBean
import com.brasavia.pptAssistant.homework.share.HomeWorkShareTeacherFragment
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.homework.word.EnglishWorkSendFragment
import com.brasavia.pptAssistant.homework.word.WordPreviewFragment
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.brasavia.pptAssistant.widget.RenameDialog
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isRunning
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.msg
import com.drabelia.mkbase.ext.resString
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.toResponse
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ToastUtils
import app.popup.showCommonPopupFromFragment
import app.counter.Counter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * Implements SwipeRefreshLayout.OnRefreshListener itself, so a pull-down calls onRefresh, which
 * reloads from page 1.
 */
class HomeWorkListFragment :
    BaseFragment(R.layout.fragment_home_work_list),
    SwipeRefreshLayout.OnRefreshListener {

    private val binding by FragmentViewBinding(FragmentHomeWorkListBinding::class.java, this)

    /**
     * Read lazily from the arguments written by newInstance, and 1 when the key is absent. Type 0
     * parses rows as HomeWorkUnSentEntity, 1 and 5 as HomeWorkSentEntity, and every other value as
     * HomeWorkDraftEntity.
     */
    private val typeLazy by lazy {
        requireArguments().getInt("HOME_WORK_LIST_TYPE", 1)
    }

    val homeWorkType get() = typeLazy

    /**
     * Rows asked for per page. A reply shorter than this ends load-more, and deleteHomeWork
     * compares the remaining row count against pageSize - 1.
     */
    private val pageSize = 10

    /**
     * Scoped to the host activity, so reportRemarks, mReportSubjectId and sendEntity set here are
     * the same instance other fragments of that activity obtain.
     */
    internal val viewModel by activityViewModels<HomeWorkVM>()

    /**
     * Next page to request. It is reset to 1 on refresh and increased only after a reply has been
     * parsed, so a failed or cancelled request leaves it unchanged and the next load-more asks for
     * the same page.
     */
    private var page = 1

    //加载更多，刷新
    private var requestJob: Job? = null

    // 删除
    private var deleteDisposable: Disposable? = null

    // 重命名
    private var renameDisposable: Disposable? = null

    private lateinit var mAdapter: HomeWorkListAdapter

    /**
     * Search text sent as keyWord. Null or empty means no search, and that choice also decides
     * which empty-view text is shown.
     */
    private var keyword: String? = null

    /**
     * Set in lazyInit. search does nothing before that, so it cannot start a request ahead of the
     * first load.
     */
    private var initialized: Boolean = false

    private var renameDialog: RenameDialog? = null

    private var bottomPopup: BasePopupView? = null

    private var correctDisposable: Disposable? = null

    private var countDisposable: Disposable? = null

    private var reportJob: Job? = null

    /**
     * Id of the sent homework opened for correction. While it is non-empty, onVisible reloads that
     * homework's counts, and a successful reload clears it.
     */
    private var selectedId: String = ""

    /**
     * Set from outside through setNeedRefresh. onVisible consumes it by clearing the keyword and
     * reloading.
     */
    var needsRefresh = false

    /**
     * Built once and reused. createEmptyView only changes its texts, so the same instance is
     * assigned as the adapter's empty view after every request.
     */
    private val emptyView by lazy {
        CommonEmptyView(
            requireContext(),
            R.layout.layout_empty_view_teacher,
            R.mipmap.default_nohomework,
            R.mipmap.common_fail
        )
    }

    /**
     * Wires the list, the refresh callback, load-more and item-child clicks, but issues no list
     * request; the first load comes from lazyInit. Clicks on a row that is not a
     * HomeWorkListEntity are ignored.
     */
    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mAdapter = HomeWorkListAdapter(mutableListOf())
        binding.recyclerView.adapter = mAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Pull distance, in pixels, needed before onRefresh fires.
        binding.swipeRefreshLayout.setDistanceToTriggerSync(200)
        mAdapter.setOnLoadMoreListener({ requestHomeWorkList(false) }, binding.recyclerView)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.getItem(position) as? HomeWorkListEntity<IHomeListBean>
                ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.view_report -> lookReport(entity)
                R.id.view_work_correction -> gotoCorrection(entity)
                R.id.img_more -> showBottomDialog(entity, position)
            }
        }
        // Clears the shared report remarks each time this view is built, then asks the view model
        // for scene info.
        viewModel.reportRemarks = ""
        viewModel.getSceneInfo()
    }

    override fun lazyInit() {
        super.lazyInit()
        initialized = true
        // Shows the spinner at once. The request's finallyBlock turns it off.
        binding.swipeRefreshLayout.isRefreshing = true
        requestHomeWorkList(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so both @Subscribe handlers
        // receive events for the fragment's whole life, not only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The list and report jobs run in the view lifecycle scope. The Rx subscriptions are
        // disposed here by hand.
        deleteDisposable?.dispose()
        renameDisposable?.dispose()
        correctDisposable?.dispose()
        countDisposable?.dispose()
    }

    override fun onRefresh() {
        requestHomeWorkList(true)
    }

    /**
     * Returning from the correction screen leaves selectedId set, which reloads that row's counts.
     * A pending needsRefresh clears the search and reloads the list.
     */
    override fun onVisible() {
        super.onVisible()
        if (selectedId.isNotEmpty()) {
            loadHomeWorkCounts()
        }
        if (needsRefresh) {
            search("")
            needsRefresh = false
        }
    }

    private fun requestHomeWorkList(isRefresh: Boolean) {
        // Only one list request runs at a time. A load-more that arrives while another is active
        // is dropped, and a refresh cancels the active one, so the page counter can never be
        // advanced twice by overlapping calls.
        if (requestJob?.isActive == true) {
            if (!isRefresh) return
            requestJob?.cancel()
        }
        // Calls from search or EventBus can arrive before initView has created the adapter, and
        // then nothing is requested.
        if (!::mAdapter.isInitialized) return
        // A blank view is set while loading so the empty or error layout does not show before rows
        // arrive. The real empty view is set when the request ends.
        mAdapter.emptyView = View(requireContext())
        if (isRefresh) {
            // Load-more stays off while page 1 reloads and is switched back on in finallyBlock, so
            // the end-of-list trigger cannot fire during a refresh.
            mAdapter.setEnableLoadMore(false)
            page = 1
            // With a keyword, the old rows are cleared at once so results of the earlier query do
            // not stay under the new one. Without a keyword, the old rows remain until the reply
            // replaces them.
            if (!keyword.isNullOrEmpty()) {
                mAdapter.replaceData(mutableListOf())
            }
        }
        // The job is stored in requestJob so the overlap check above can see it.
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            // state carries the list type as text, howorkType is always "2", and page and limit
            // give the page window built from page and pageSize.
            val http = MkHttp.factory.request(WebPath.getTeaHomeWorkList())
                .add("userId", UserInfo.getUserId())
                .add("keyWord", keyword)
                .add("state", homeWorkType.toString())
                .add("howorkType", "2")
                .add("page", page.toString())
                .add("limit", pageSize.toString())
            // 按列表类型解析不同的作业实体
            val list = when {
                homeWorkType == 0 -> http.toResponse<PageList<HomeWorkUnSentEntity>>()
                1 != homeWorkType && 5 != homeWorkType -> http.toResponse<PageList<HomeWorkDraftEntity>>()
                else -> http.toResponse<PageList<HomeWorkSentEntity>>()
            }.await().rows
            // Advanced only here, after the reply has been parsed.
            page += 1
            // A short page means no more data. With 7 rows and pageSize 10 loadMoreEnd is called,
            // receiving isRefresh; a full page of 10 calls loadMoreComplete and keeps load-more
            // open.
            if (list.size < pageSize) {
                mAdapter.loadMoreEnd(isRefresh)
            } else {
                mAdapter.loadMoreComplete()
            }
            val newList = mutableListOf<HomeWorkListEntity<IHomeListBean>>()
            list.forEach { bean ->
                if (homeWorkType == 5 && bean is HomeWorkSentEntity) {
                    bean.isUnified_report = true
                }
                newList.add(HomeWorkListEntity(bean))
            }
            // Old rows are cleared only once the new page has arrived, so a refresh without a
            // keyword keeps the previous list on screen until then.
            if (isRefresh) {
                mAdapter.setNewData(mutableListOf())
            }
            mAdapter.addData(newList)
            // A reply with no rows shows the search-empty text when a keyword is set, and the
            // create prompt otherwise.
            mAdapter.emptyView = createEmptyView(!keyword.isNullOrEmpty(), null)
        }, {
            // On failure the load-more footer shows its failed state, and the empty view carries
            // the error message.
            mAdapter.loadMoreFail()
            mAdapter.emptyView = createEmptyView(!keyword.isNullOrEmpty(), it)
        }, finallyBlock = {
            mAdapter.setEnableLoadMore(true)
            binding.swipeRefreshLayout.isRefreshing = false
        })
    }

    /**
     * Picks the text for the shared emptyView. An error wins over search, and the create button
     * appears only when neither applies.
     */
    private fun createEmptyView(
        isSearch: Boolean,
        throwable: Throwable?,
    ): View {
        when {
            throwable != null -> {
                emptyView.setErrorText("${resString(R.string.data_error)} ${throwable.msg()}")
            }
            isSearch -> {
                emptyView.setTipText(resString(R.string.home_work_search_null))
            }
            else -> {
                emptyView.setTipText(
                    resString(
                        R.string.home_work_null
                    ),
                    buttonText = resString(
                        R.string.home_work_to_create
                    )
                ){
                    // The button's action depends on the host. Inside HomeWorkDraftFragment it
                    // pops that fragment; elsewhere it looks up HomeWorkMainFragment in the
                    // activity and opens its create list, and does nothing if none is found.
                    when (parentFragment) {
                        is HomeWorkDraftFragment -> {
                            (parentFragment as HomeWorkDraftFragment).pop()
                        }
                        else -> {
                            _mActivity.findFragment(HomeWorkMainFragment::class.java)?.openCreateList()
                        }
                    }
                }
            }
        }
        return emptyView
    }

    /**
     * An empty keyword ends the search and reloads the full list. The call is ignored until
     * lazyInit has run.
     */
    fun search(keyword: String) {
        if (!initialized) return
        this.keyword = keyword
        binding.swipeRefreshLayout.isRefreshing = true
        requestHomeWorkList(true)
    }

    fun setNeedRefresh(needRefresh: Boolean) {
        needsRefresh = needRefresh
    }

    // 埋点上报使用的作业状态
    internal fun getReportState(): String {
        // Mapping: type 0 gives "2"; types 1, 5 and 7 give "1"; type 2 gives "3"; any other type
        // gives an empty string.
        return when (homeWorkType) {
            0 -> "2"
            1, 5, 7 -> "1"
            2 -> "3"
            else -> ""
        }
    }

    internal fun canManage(entity: HomeWorkListEntity<*>): Boolean {
        // && binds tighter than ||, so this is true for every row in list type 5. In type 0 it is
        // true only for rows that are both isPersonalise and isSendByBKLeader; for example, a
        // non-personalised row in type 0 gives false.
        return entity.isPersonalise && homeWorkType == 0 && entity.isSendByBKLeader || homeWorkType == 5
    }

    /**
     * Builds the menu from string resource ids in display order. Hand-corrected rows, or rows with
     * markingType 2, get only preview and delete. Personalised rows get delete alone when
     * canManage holds; otherwise they get preview, delete and, if not expired, edit.
     */
    private fun showBottomDialog(entity: HomeWorkListEntity<*>, position: Int) {
        val items = mutableListOf<Int>()
        if (entity.isHandCorrect || entity.markingType == 2) {//手工批改
            items.add(R.string.home_work_item_preview)
            items.add(R.string.home_work_item_delete)
        } else {
            if (entity.isPersonalise) {
                if (canManage(entity)) {
                    items.add(R.string.home_work_item_delete)
                } else {
                    items.add(R.string.home_work_item_preview)
                    items.add(R.string.home_work_item_delete)
                    if (!entity.isHandExpire) {
                        items.add(R.string.home_work_item_edit)
                    }
                }
            } else {
                // Other rows get preview, then the correction setting and edit while not expired,
                // then send, share and rename for type 2, or share and forward for other types,
                // with delete last.
                items.add(R.string.home_work_item_preview)
                if (!entity.isHandExpire) {
                    if (entity.canSetCorrectType()) {
                        items.add(R.string.home_work_item_set_correct_type)
                    }
                    items.add(R.string.home_work_item_edit)
                }
                if (homeWorkType == 2) {
                    items.add(R.string.home_work_item_send_student)
                    items.add(R.string.home_work_item_share_teacher)
                    if (!entity.isHandExpire) {
                        items.add(R.string.home_work_item_rename)
                    }
                } else {
                    items.add(R.string.home_work_item_share_teacher)
                    items.add(R.string.home_work_item_forward)
                }
                items.add(R.string.home_work_item_delete)
            }
        }
        // Any menu still open is dismissed first, so only one is shown at a time.
        bottomPopup?.dismiss()
        bottomPopup = requireContext().showBottomSelect(resIds = items) { _, item ->
            val activity = _mActivity
            // Branches match the chosen item's display text, so each label here must equal the
            // text of a resource added above. A label with no branch does nothing, and "发送学生" and
            // "转发学生" share one branch.
            when (item) {
                "预览" -> {
                    previewHomeWork(entity)
                }
                "编辑" -> {
                    // _mActivity is read once into activity. Edit, send and the correction setting
                    // stop when it is null.
                    if (activity == null) return@showBottomSelect
                    // Preview, edit and send all set the create type to "1" before opening their
                    // screen.
                    HomeWorkLocalCache.setCreateType("1")
                    // hwTypeCode "114" rows open WordPreviewFragment instead. The id comes from
                    // the row's own entity type, and the second argument depends on it: 3 for a
                    // draft, 5 for sent, 6 for unsent. Any other entity type ends the action.
                    if (entity.hwTypeCode == "114") {
                        val createId = when (entity.t) {
                            is HomeWorkDraftEntity -> {
                                (entity.t as HomeWorkDraftEntity).Id.toString()
                            }
                            is HomeWorkSentEntity -> {
                                (entity.t as HomeWorkSentEntity).id
                            }
                            is HomeWorkUnSentEntity -> {
                                (entity.t as HomeWorkUnSentEntity).id
                            }
                            else -> {
                                return@showBottomSelect
                            }
                        }
                        val qType = when (entity.t) {
                            is HomeWorkDraftEntity -> {
                                3
                            }
                            is HomeWorkSentEntity -> {
                                5
                            }
                            is HomeWorkUnSentEntity -> {
                                6
                            }
                            else -> {
                                0
                            }
                        }
                        _mActivity.start(WordPreviewFragment.newInstance("", qType, createId, homeWorkType))
                        return@showBottomSelect
                    }
                    // Other rows open ChosenQuestionFragment when isTiku is set, and
                    // HomeWorkCustomPreviewFragment otherwise. Both get the current list type and
                    // 3 as the fourth argument.
                    if (entity.isTiku) {
                        val fragment = ChosenQuestionFragment.newInstance(
                            homeWorkType, entity.isDraft, entity.hwId, 3, entity.hwTypeCode, entity.version, entity.subjectId, entity.firstType
                        )
                        activity.start(fragment)
                    } else {
                        activity.start(
                            HomeWorkCustomPreviewFragment.newInstance(
                                homeWorkType,
                                entity.isDraft,
                                entity.hwId,
                                3,
                                entity.hwTypeCode
                            )
                        )
                    }
                    // The tracking point is saved only on the non-"114" path, because the "114"
                    // path returns before reaching it.
                    PointNormal.save("0082") {
                        putAll("workId", entity.hwId)
                        putAll("state", getReportState())
                    }
                }
                "删除" -> {
                    showDeleteDialog(entity.hwId, position)
                }
                "分享老师" -> {
                    // Opens the share screen with the row's id, the list type and the subject
                    // data, then saves tracking point "0111".
                    activity!!.start(HomeWorkShareTeacherFragment.newInstance(entity.hwId, homeWorkType, entity.isTiku, entity.version, entity.subjectId))
                    PointNormal.save("0111") {
                        putAll("workId", entity.hwId)
                        putAll("state", getReportState())
                    }
                }
                "发送学生", "转发学生" -> {
                    if (activity == null) return@showBottomSelect
                    HomeWorkLocalCache.setCreateType("1")
                    // From the type-2 list, the row goes to a send screen with type 2, and "114"
                    // rows use EnglishWorkSendFragment. From any other list it reopens an editor
                    // with 4 as the fourth argument, and only that path saves a tracking point.
                    if (homeWorkType == 2) {
                        if (entity.hwTypeCode == "114") {
                            activity.start(EnglishWorkSendFragment.newInstance(2, entity.hwId, entity.isTiku, null, entity.subjectId, entity.firstType))
                            return@showBottomSelect
                        }
                        activity.start(
                            HomeWorkSendFragment.newInstance(
                                2, entity.hwId, entity.isTiku, null, entity.subjectId, entity.firstType
                            )
                        )
                    } else {
                        if (entity.hwTypeCode == "114") {
                            // Here only sent or unsent entities yield an id; a draft ends the
                            // action. The fixed arguments 7 and 2 are passed regardless of the
                            // current list type.
                            val createId = when (entity.t) {
                                is HomeWorkSentEntity -> (entity.t as HomeWorkSentEntity).id
                                is HomeWorkUnSentEntity -> (entity.t as HomeWorkUnSentEntity).id
                                else -> {
                                    return@showBottomSelect
                                }
                            }
                            _mActivity.start(WordPreviewFragment.newInstance("", 7, createId, 2))
                            return@showBottomSelect
                        }
                        if (entity.isTiku) {
                            val fragment = ChosenQuestionFragment.newInstance(
                                2, entity.isDraft, entity.hwId, 4, entity.hwTypeCode, entity.version, entity.subjectId, entity.firstType
                            )
                            activity.start(fragment)
                        } else {
                            activity.start(
                                HomeWorkCustomPreviewFragment.newInstance(
                                    2,
                                    entity.isDraft,
                                    entity.hwId,
                                    4,
                                    entity.hwTypeCode
                                )
                            )
                        }
                        PointNormal.save("0084") {
                            putAll("workId", entity.hwId)
                            putAll("state", getReportState())
                        }
                    }
                }
                "重命名" -> {
                    showRenameDialog(entity.hwId, position)
                }
                "批改设置" -> {
                    // Passes the row's current itemCorrectType. subscribeCorrectType updates that
                    // field when a CorrectTypeEvent with this row's id arrives.
                    if (activity == null) return@showBottomSelect
                    activity.start(
                        HomeWorkCorrectTypeFragment.newInstance(
                            entity.hwId, entity.itemCorrectType
                        )
                    )
                    PointNormal.save("0081") {
                        putAll("workId", entity.hwId)
                        putAll("state", getReportState())
                    }
                }
            }
        }
    }

    private fun showDeleteDialog(
        hwId: String,
        position: Int
    ) {
        // The confirmation text depends on the list type. Types 0 and 2 share one text, and any
        // type not listed shows an empty message.
        val content = when (homeWorkType) {
            0 -> {
                "删除后该作业放入回收站"
            }
            1 -> {
                "删除后学生无法作答，该作业放入回收站"
            }
            2 -> {
                "删除后该作业放入回收站"
            }
            5 -> {
                "同步删除已发送班级的作业，放入各班老师的回收站"
            }
            else -> {
                ""
            }
        }
        // Deletion starts only from the confirm action.
        showCommonPopupFromFragment(content = content, confirmText = "删除") {
            deleteHomeWork(hwId, position)
        }
    }

    /**
     * The dialog is created once and reused. It opens only for rows whose entity is a
     * HomeWorkDraftEntity, prefilled with that row's title.
     */
    private fun showRenameDialog(hwId: String, position: Int) {
        if (renameDialog == null) {
            renameDialog = RenameDialog(requireContext())
        }
        val item = mAdapter.getItem(position) ?: return
        if (item.t !is HomeWorkDraftEntity) return
        val entity = item.t as HomeWorkDraftEntity
        // An open dialog is dismissed and shown again. The listener is replaced on each call, so
        // confirm always refers to the current row's id and position.
        if (renameDialog!!.isShowing) {
            renameDialog!!.dismiss()
        }
        renameDialog!!.show()
        // Titles are limited to 50 characters and filtered by InputUtils.EmojiInputFilter.
        renameDialog!!.setFilters(arrayOf<InputFilter>(InputUtils.EmojiInputFilter(), InputUtils.MaxLengthFilter(50)))
        renameDialog!!.setText2(entity.title)
        renameDialog!!.setListener(object : RenameDialog.RenameDialogListener {
            override fun onCancel() {
                renameDialog!!.dismiss()
            }

            override fun onConfirm() {
                // A blank or whitespace-only title shows a toast and keeps the dialog open;
                // otherwise the trimmed text is sent and the dialog closes.
                if (TextUtils.isEmpty(renameDialog!!.text.toString().trim())) {
                    ToastUtils.show("请输入作业标题")
                } else {
                    renameHomeWork(hwId, position, renameDialog!!.text.toString().trim())
                    renameDialog!!.dismiss()
                }
            }
        })
    }

    /**
     * Uses the same routing as edit, with different arguments. "114" rows pass 2 for drafts and 4
     * for sent or unsent rows. Other rows pass 5; the isTiku path also passes isHandExpire, and
     * the custom path passes markingType.
     */
    internal fun previewHomeWork(entity: HomeWorkListEntity<*>) {
        HomeWorkLocalCache.setCreateType("1")
        if (entity.hwTypeCode == "114") {
            val createId = when (entity.t) {
                is HomeWorkDraftEntity -> {
                    (entity.t as HomeWorkDraftEntity).Id.toString()
                }
                is HomeWorkSentEntity -> {
                    (entity.t as HomeWorkSentEntity).id
                }
                is HomeWorkUnSentEntity -> {
                    (entity.t as HomeWorkUnSentEntity).id
                }
                else -> {
                    return
                }
            }
            val qType = when (entity.t) {
                is HomeWorkDraftEntity -> {
                    2
                }
                is HomeWorkSentEntity -> {
                    4
                }
                is HomeWorkUnSentEntity -> {
                    4
                }
                else -> {
                    0
                }
            }
            _mActivity.start(WordPreviewFragment.newInstance("", qType, createId, homeWorkType))
            return
        }
        if (entity.isTiku) {
            val fragment = ChosenQuestionFragment.newInstanceWithExpire(
                homeWorkType, entity.isDraft, entity.hwId, 5, entity.hwTypeCode, entity.version, entity.subjectId, entity.firstType, entity.isHandExpire
            )
            _mActivity.start(fragment)
        } else {
            val fragment = HomeWorkCustomPreviewFragment.newInstance(
                homeWorkType,
                entity.isDraft,
                entity.hwId,
                5,
                entity.hwTypeCode,
                entity.markingType
            )
            _mActivity.start(fragment)
        }
    }

    private fun renameHomeWork(
        hwId: String,
        position: Int,
        name: String
    ) {
        // While a rename is in flight, a new call returns at once instead of queuing.
        if (renameDisposable != null && !renameDisposable!!.isDisposed) return
        renameDisposable = MkHttp.factory.request(WebPath.renameDraftById())
            .add("darftId", hwId)
            .add("workTitle", name)
            .asClass(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                kotlin.run {
                    // The row is looked up again by position when the reply arrives. If it is
                    // missing or no longer a draft, nothing changes; otherwise its title is set in
                    // place and the row is redrawn through setData.
                    val entity = mAdapter.getItem(position) ?: return@subscribe
                    if (entity.t !is HomeWorkDraftEntity) return@subscribe
                    (entity.t as HomeWorkDraftEntity).title = name
                    mAdapter.setData(position, entity)
                }
            }, {
                ToastUtils.show(it.msg())
            })
    }

    private fun deleteHomeWork(hwId: String, position: Int) {
        // Drafts (list type 2) and other homework use different delete endpoints. As with rename,
        // an in-flight delete makes a new call return at once.
        if (deleteDisposable != null && !deleteDisposable!!.isDisposed) return
        deleteDisposable = MkHttp.factory
            .request(
                if (homeWorkType == 2) WebPath.deleteDarftById() else WebPath.deleteHomeworkById()
            )
            .add("id", hwId)
            .asClass(Any::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                // Exactly pageSize - 1 rows left means a full first page just lost an item (10 →
                // 9). The list is then reloaded from page 1 to refill it.
                val index = mAdapter.data.indexOfFirst { it.hwId == hwId }
                // The row is found by hwId rather than by the position from the menu, so the right
                // row is removed even if the list has shifted; if the id is gone, nothing is
                // removed.
                if (index >= 0) mAdapter.remove(index)
                if (mAdapter.data.size == pageSize - 1) {
                    requestHomeWorkList(true)
                }
                PointNormal.save("0083") {
                    putAll("workId", hwId)
                    putAll("state", getReportState())
                }
            }, {
                // A failed delete only shows a toast and leaves the list as it is.
                ToastUtils.show("删除失败,${it.msg()}")
            })
    }

    /**
     * 查看作业报告
     */
    private fun lookReport(entity: HomeWorkListEntity<IHomeListBean>) {
        // Runs lookReportCoroutine in the view lifecycle scope. Errors are caught and dropped
        // silently.
        reportJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            lookReportCoroutine(entity)
        }, {

        })
    }

    private fun gotoCorrection(entity: HomeWorkListEntity<IHomeListBean>) {
        // Correction opens only when every check passes: the row is not flagged by isUploadWrong,
        // its obj_or_sub is not 1, it has at least one submission, and no config request is
        // already running.
        val item = entity.t as HomeWorkSentEntity

        if (item.isUploadWrong()) {
            return
        }

        if (item.obj_or_sub == 1) {
            return
        }

        // 提交数为0，不能进入批改
        if (item.submitcount == 0) {
            return
        }

        if (correctDisposable.isRunning()) {
            return
        }
        val subjectId = item.bankid
        // The school config for the row's bankid is fetched first. On its emission, selectedId is
        // stored so onVisible reloads counts on return, the shared view model receives the subject
        // id and row, and the correction screen opens. Errors are ignored.
        correctDisposable = SchoolConfigHelper.requestConfigRx(subjectId).doOnNext {
            selectedId = item.id
            viewModel.mReportSubjectId = subjectId
            viewModel.sendEntity = item
            _mActivity.start(HomeWorkCorrectionMainFragment.newInstance(item))
            // Point "0066" is saved when completecount equals submitcount, for example 12 of 12;
            // otherwise "0065".
            if (item.completecount == item.submitcount) {
                PointNormal.save("0066")
            } else {
                PointNormal.save("0065")
            }
        }.subscribe({}, {})
    }

    private fun loadHomeWorkCounts() {
        // Skipped while a previous count request is still running.
        if (countDisposable.isRunning()) {
            return
        }
        countDisposable = MkHttp.factory.request(WebPath.getTeaHomeWorkById())
            .add("workId", selectedId)
            .asClass(HomeWorkSingleSentDataBean::class.java)
            .compose(RxSchedulers.applySchedulers())
            .subscribe({
                // selectedId is cleared only on success, so a failed reload is retried the next
                // time the fragment becomes visible.
                selectedId = ""
                // Every row whose id matches the reply gets the new student, submit and complete
                // counts and is redrawn on its own.
                mAdapter.data.forEachIndexed { index, t ->
                    val sent = t.t as HomeWorkSentEntity
                    if (sent.id == it.id) {
                        sent.stucount = it.stucount
                        sent.submitcount = it.submitcount
                        sent.completecount = it.completecount
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }, {
            })
    }

    /**
     * 修改批改方式
     */
    @Subscribe
    fun subscribeCorrectType(event: CorrectTypeEvent) {
        // Only the first row with the event's id is updated, in memory and without a redraw. The
        // new value is what the correction-setting menu passes next time.
        val entity =
            mAdapter.data.firstOrNull { (it as HomeWorkListEntity<*>).hwId == event.id } as? HomeWorkListEntity<*>
        entity?.itemCorrectType = event.correctType
    }

    /**
     * 撤回后刷新列表
     */
    @Subscribe
    fun subscribeHomeWorkRevertEvent(event: Counter) {
        // A Counter event carries a list type in value. Only the list whose type matches reloads,
        // starting from page 1.
        if (event.value == homeWorkType) {
            requestHomeWorkList(true)
        }
    }

    companion object {
        /**
         * Lets callers read the tracking state through the companion.
         */
        fun getStateCodeOf(fragment: HomeWorkListFragment) = fragment.getReportState()

        /**
         * Stores the type under the key that typeLazy reads. A fragment built without it behaves
         * as type 1.
         */
        fun newInstance(type: Int): HomeWorkListFragment {
            val bundle = Bundle()
            bundle.putInt("HOME_WORK_LIST_TYPE", type)
            val fragment = HomeWorkListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
