/*
 * Shows a paged list of recycled homework and lets the user preview, forward, restore or
 * permanently delete each item. The list loads through a coroutine request whose firstType depends
 * on the paper-pen flag read from the arguments. Each row's more icon opens a bottom sheet whose
 * options depend on the item's kind, and choosing one either opens a preview screen or a
 * confirmation popup. Confirmed delete and restore run as RxJava requests tied to this fragment,
 * and on success the item is removed from the adapter by identity. mAdapter is created in initView
 * and must exist before lazyInit attaches it.
 */
package com.brasavia.pptAssistant.homework.recycler

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkRecyclerBinding
import com.brasavia.pptAssistant.homework.create.chosen.ChosenQuestionFragment
import com.brasavia.pptAssistant.homework.create.custom.HomeWorkCustomPreviewFragment
import com.brasavia.pptAssistant.homework.recycler.bean.HomeWorkRecyclerEntity
import com.brasavia.pptAssistant.homework.word.WordPreviewFragment
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getStringRes
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.report
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.rxjava.rxlife.life
import app.counter.Counter
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import app.popup.showCommonPopupFromFragment
import app.quiz.HomeWorkQuesHelper
import session2.UserInfo
import ui.binding.FragmentViewBinding

class HomeWorkRecyclerFragment : BaseFragment(R.layout.fragment_home_work_recycler), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentHomeWorkRecyclerBinding::class.java, this)
    /**
     * Held so requestList can drop a new request while the previous one is still running.
     */
    private var requestJob: Job? = null
    /**
     * Kept so another delete is ignored until the pending delete request has ended.
     */
    private var deleteDisposable: Disposable? = null
    /**
     * The same guard as for delete, used for restore requests.
     */
    private var revertDisposable: Disposable? = null
    private lateinit var mAdapter: HomeWorkRecyclerAdapter
    /**
     * The bottom sheet currently shown, kept so it can be dismissed before a new one opens.
     */
    private var popupView: BasePopupView? = null
    /**
     * Set once from the arguments in initView; true hides the header and makes the list request
     * send firstType 5.
     */
    private var paperPenRecycle = false

    companion object{
        /**
         * Stores the flag under the same key initView reads back; if the keys differ, the flag
         * silently falls back to false.
         */
        fun newInstance(paperPenRecycle: Boolean): HomeWorkRecyclerFragment {
            val bundle = Bundle()
            bundle.putBoolean("HOME_WORK_PAPER_PEN_RECYCLE", paperPenRecycle)
            return HomeWorkRecyclerFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initView() {
        // A missing arguments bundle or a missing key both yield false.
        paperPenRecycle = arguments?.getBoolean("HOME_WORK_PAPER_PEN_RECYCLE") ?: false
        if (paperPenRecycle)
            binding.header.visibility = View.GONE
        binding.header.setListener(this)
        // Created here so that lazyInit can attach it; touching the lateinit field before this
        // line would throw.
        mAdapter = HomeWorkRecyclerAdapter()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The refresh callback is registered before refresh() is called, so the first load also
        // goes through requestList.
        binding.recyclerView
            .setAdapter(mAdapter)
            .setLayoutManager(LinearLayoutManager(requireContext()))
            .setEmptyTip("暂无内容")
            .addItemDecoration(LinearSpaceItemDecoration())
            .onRefresh { requestList() }
            .refresh()
    }

    /**
     * Only the header's back icon is handled, and it defers to the activity's back handling.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_back) {
            _mActivity.onBackPressed()
        }
    }

    /**
     * Only the more icon opens the sheet; other child clicks are ignored.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.img_more -> {
                showBottomDialog(position)
            }
        }
    }

    private fun requestList() {
        // Refresh and load-more can both call this; while a request is in flight, a new call is
        // dropped rather than queued.
        if (requestJob.isJobActive()) return
        val mRefreshLayout = binding.recyclerView
        // The request is launched in the view lifecycle scope, so it is cancelled with the view,
        // and failures go to the second lambda instead of crashing.
        requestJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = MkHttp.postJson(ApiUrls.getRecycleBinWorkList())
                // the paper-pen recycle bin lists firstType 5, the normal one 0
                .checkParam("firstType", if (paperPenRecycle) 5 else 0)
                .checkParam("userId", UserInfo.userId())
                .checkParam("page", mRefreshLayout.page.toString())
                .checkParam("limit", mRefreshLayout.limit.toString())
                .await<PageList<HomeWorkRecyclerEntity>>()
                .rows
            // Page and limit above come from the refresh layout's own paging state, and the rows
            // of that page are handed back to it here.
            mRefreshLayout.loadData(list)
        }, {
            mRefreshLayout.showError(it)
        })
    }

    private fun showBottomDialog(position: Int) {
        // Dismissing first keeps a repeated tap from stacking two sheets.
        popupView?.dismiss()
        val homeWorkRecyclerEntity = mAdapter.getItem(position) as HomeWorkRecyclerEntity
        // Paper-pen items get revert and delete. Items with isPersonalise() and isLeaderWork 1 get
        // the same two. Other isPersonalise() items also get preview, placed first.
        val list: ArrayList<Int> = when {
            homeWorkRecyclerEntity.isPaperPen() -> arrayListOf(R.string.home_work_recycler_revert, R.string.home_work_recycler_delete)
            homeWorkRecyclerEntity.isPersonalise() -> {
                if (homeWorkRecyclerEntity.isLeaderWork == 1) {
                    arrayListOf(R.string.home_work_recycler_revert, R.string.home_work_recycler_delete)
                } else {
                    arrayListOf(R.string.home_work_recycler_preview, R.string.home_work_recycler_revert, R.string.home_work_recycler_delete)
                }
            }

            else -> {
                arrayListOf(R.string.home_work_recycler_preview, R.string.home_work_recycler_revert, R.string.home_work_recycler_delete)
                    .apply {
                        // Inserting at index 2 places forward between revert and delete, so
                        // [preview, revert, delete] becomes [preview, revert, forward, delete].
                        // Items with isHandCorrect() get no forward option.
                        if (!homeWorkRecyclerEntity.isHandCorrect())
                            add(2, R.string.home_work_recycler_forward)
                    }
            }
        }
        // The tapped option is matched by comparing its label with each resource's text rather
        // than by index, so the order of the list above does not affect the dispatch.
        popupView = requireContext().showBottomSelect(resIds = list) { _, name ->
            when (name) {
                getStringRes(R.string.home_work_recycler_preview) -> {
                    openPreview(homeWorkRecyclerEntity)
                }

                getStringRes(R.string.home_work_recycler_revert) -> {
                    showRevertDialog(position, homeWorkRecyclerEntity)
                }

                getStringRes(R.string.home_work_recycler_forward) -> {
                    openForwardPreview(homeWorkRecyclerEntity)
                }

                getStringRes(R.string.home_work_recycler_delete) -> {
                    showDeleteDialog(position, homeWorkRecyclerEntity)
                }
            }
        }
    }

    private fun showDeleteDialog(position: Int, homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        // When forbidDeleteOrRevert() is true, only an informational popup appears and no request
        // is sent.
        if (homeWorkRecyclerEntity.forbidDeleteOrRevert()) {
            showCommonPopupFromFragment("仅支持备课组长彻底删除此份作业", "如果您是备课组长，请在列表中选择该作业的统一作业进行彻底删除", isDarkTheme = true)
        } else {
            // The delete request starts only from this popup's confirm action; the popup shows the
            // work title.
            showCommonPopupFromFragment("删除后将不可恢复，确定删除吗？", "《${homeWorkRecyclerEntity.workTitle}》", "彻底删除", "取消") {
                deleteRecycler(position, homeWorkRecyclerEntity)
            }
        }
    }

    private fun deleteRecycler(position: Int, homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        // While an earlier delete is still pending, the call returns without sending anything.
        if (deleteDisposable.isNotDisposed()) return
        deleteDisposable = MkHttp.get(ApiUrls.deleteRecycleBinWork())
            .checkParam("userId", UserInfo.userId())
            .checkParam("workId", homeWorkRecyclerEntity.workId.toString())
            .asResponse2(Any::class.java)
            .life(this)
            .subscribe({
                // The item is looked up again instead of trusting position, because the list may
                // have been refreshed since the sheet opened. A result of -1 means the item is
                // already gone, so nothing is removed.
                val currentPosition = mAdapter.data.indexOf(homeWorkRecyclerEntity)
                if (currentPosition >= 0) mAdapter.remove(currentPosition)
                // The point event is saved only after the server confirms the delete.
                PointNormal.save("0225")
            }) { it.report() }
    }

    /**
     * Mirrors showDeleteDialog: the same forbidDeleteOrRevert check, then a confirm popup that
     * calls revertRecycler.
     */
    private fun showRevertDialog(position: Int, homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        if (homeWorkRecyclerEntity.forbidDeleteOrRevert()) {
            showCommonPopupFromFragment("仅支持备课组长还原此份作业", "如果您是备课组长，请在列表中选择该作业的统一作业进行还原", isDarkTheme = true)
        } else {
            showCommonPopupFromFragment("是否还原这份作业数据？", "《${homeWorkRecyclerEntity.workTitle}》", "还原", "取消") {
                revertRecycler(position, homeWorkRecyclerEntity)
            }
        }
    }

    /**
     * Opens the same preview screens as openPreview but with different mode values, and first
     * saves a point event for the forward action.
     */
    private fun openForwardPreview(homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        PointNormal.save("0224")
        // hwTypeCode "114" goes to WordPreviewFragment, other objective types go to
        // ChosenQuestionFragment, and everything else goes to HomeWorkCustomPreviewFragment.
        if (HomeWorkQuesHelper.isObjectiveType(homeWorkRecyclerEntity.hwTypeCode, homeWorkRecyclerEntity.hwType)) {
            if (homeWorkRecyclerEntity.hwTypeCode == "114") {
                // A null isDraftWork counts as not a draft. For example, null or 0 passes 7, and
                // only exactly 1 passes 3.
                if (homeWorkRecyclerEntity.isDraftWork == null || 1 != homeWorkRecyclerEntity.isDraftWork) {
                    _mActivity.start(WordPreviewFragment.newInstance(
                        "",
                        7, homeWorkRecyclerEntity.workId.orEmpty(), 6)
                    )
                } else {
                    _mActivity.start(WordPreviewFragment.newInstance(
                        "",
                        3, homeWorkRecyclerEntity.workId.orEmpty(), 6)
                    )
                }
            } else {
                // Here the draft flag is derived as isDraftWork == 1, and a null firstType is sent
                // as 0.
                start(ChosenQuestionFragment.newInstance(
                    6,
                    homeWorkRecyclerEntity.isDraftWork == 1,
                    homeWorkRecyclerEntity.workId.toString(),
                    4,
                    homeWorkRecyclerEntity.hwTypeCode, homeWorkRecyclerEntity.workVersion, homeWorkRecyclerEntity.subjectId, homeWorkRecyclerEntity.firstType ?: 0
                ))
            }
        } else {
            start(HomeWorkCustomPreviewFragment.newInstance(
                6,
                homeWorkRecyclerEntity.isDraft(),
                homeWorkRecyclerEntity.workId.toString(),
                4, homeWorkRecyclerEntity.hwTypeCode
            ))
        }
    }

    /**
     * Uses the same branching as openForwardPreview, but for viewing: non-draft "114" items pass 4
     * and drafts pass 2, while the other two screens receive 5 where forwarding passes 4.
     */
    private fun openPreview(homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        if (HomeWorkQuesHelper.isObjectiveType(homeWorkRecyclerEntity.hwTypeCode, homeWorkRecyclerEntity.hwType)) {
            if (homeWorkRecyclerEntity.hwTypeCode == "114") {
                // The same null rule applies: null or any value other than 1 takes the non-draft
                // branch.
                if (homeWorkRecyclerEntity.isDraftWork == null || 1 != homeWorkRecyclerEntity.isDraftWork) {
                    _mActivity.start(WordPreviewFragment.newInstance(
                        "",
                        4, homeWorkRecyclerEntity.workId.orEmpty(), 6)
                    )
                } else {
                    _mActivity.start(WordPreviewFragment.newInstance(
                        "",
                        2, homeWorkRecyclerEntity.workId.orEmpty(), 6)
                    )
                }
            } else {
                val fragment = ChosenQuestionFragment.newInstance(
                    6,
                    homeWorkRecyclerEntity.isDraft(),
                    homeWorkRecyclerEntity.workId.toString(),
                    5,
                    homeWorkRecyclerEntity.hwTypeCode, homeWorkRecyclerEntity.workVersion, homeWorkRecyclerEntity.subjectId, homeWorkRecyclerEntity.firstType ?: 0
                )
                _mActivity.start(fragment)
            }
        } else {
            val fragment = HomeWorkCustomPreviewFragment.newInstance(
                6,
                homeWorkRecyclerEntity.isDraft(),
                homeWorkRecyclerEntity.workId.toString(),
                5, homeWorkRecyclerEntity.hwTypeCode
            )
            _mActivity.start(fragment)
        }
    }

    /**
     * Called from showRevertDialog's confirm action; it returns early while a previous restore is
     * still pending.
     */
    private fun revertRecycler(position: Int, homeWorkRecyclerEntity: HomeWorkRecyclerEntity) {
        if (revertDisposable.isNotDisposed()) return
        revertDisposable = MkHttp.get(ApiUrls.reductionRecycleBinWork())
            .checkParam("userId", UserInfo.userId())
            .checkParam("workId", homeWorkRecyclerEntity.workId.toString())
            .asResponse2(String::class.java)
            .life(this)
            .subscribe({
                // The response string is parsed to an Int and posted on the default EventBus as a
                // Counter before the row is removed.
                it.toInt().also {
                    EventBus.getDefault().post(Counter(it))
                }

                // As with delete, the item is found by identity, so a stale position cannot remove
                // the wrong row; -1 leaves the list untouched.
                val currentPosition = mAdapter.data.indexOf(homeWorkRecyclerEntity)
                if (currentPosition >= 0) mAdapter.remove(currentPosition)
                PointNormal.save("0223")
            }) { it.report() }
    }
}
