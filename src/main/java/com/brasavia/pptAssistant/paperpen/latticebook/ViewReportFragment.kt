/*
 * Shows a paged list of homework entries for the current user and lets each entry be opened as a
 * report, sent to correction, edited, shared to students or deleted. initView wires the list's
 * refresh to requestHomeWorkList, which fetches one page and feeds it to the list; row button taps
 * go through onItemChildClick to navigation, correction or a bottom menu. Delete and correction
 * each keep one Disposable so only one request of each kind runs at a time. The list reloads when
 * MessageBus carries "bookReport" and, two seconds later, when PenCorrectVM.paperpenCorrected
 * emits true.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.view.showBottomSelect
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentViewReportBinding
import com.brasavia.pptAssistant.homework.check.correction.HomeWorkCorrectionMainFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.list.adapter.HomeWorkListAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.paperpen.api.EvmeRexUrls
import com.brasavia.pptAssistant.paperpen.dialog.MessageBus
import com.brasavia.pptAssistant.paperpen.model.PageHomeWorkInfoBean
import com.brasavia.pptAssistant.paperpen.model.SmartBookVM
import com.brasavia.pptAssistant.paperpen.smartbook.SmartBookCustomReportFragment
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handle
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.PageList
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.paperpen.viewmodel.PenCorrectVM
import com.weikaiyun.fragmentation.SupportFragment
import api.ApiUrls as WebPath
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import app.popup.showCommonPopupFromFragment
import session.UserUtils
import ui.binding.FragmentViewBinding

//查看报告
class ViewReportFragment : BaseFragment(R.layout.fragment_view_report) {

    private val binding: FragmentViewReportBinding by FragmentViewBinding(FragmentViewReportBinding::class.java, this)
    /**
     * Both view models are scoped to the hosting activity, so values written here (sendEntity,
     * mReportSubjectId, reportEntity) are visible to other fragments that get the same view models
     * from that activity.
     */
    private val smartBookVm: SmartBookVM by activityViewModels()
    private val homeWorkVm: HomeWorkVM by activityViewModels()


    private lateinit var mAdapter: HomeWorkListAdapter
    private var selectedHomeWorkId: String = ""
    private var bottomPopup: BasePopupView? = null
    /**
     * Each of these two is kept while its request runs and checked before starting another, so
     * repeated taps do not send duplicate requests.
     */
    private var deleteDisposable: Disposable? = null
    private var correctDisposable: Disposable? = null

    private fun deleteHomeWork(hwId: String, position: Int) {
        // A delete request is still pending, so this tap is ignored.
        if (deleteDisposable != null && !deleteDisposable!!.isDisposed) {
            return
        }
        deleteDisposable = MkHttp.get(WebPath.deleteHomeworkById()).checkParam("id", hwId).asResponse2(Any::class.java)
            .compose(RxSchedulers.applySchedulers()).subscribe({
                onDeleteHomeWorkDone(position, hwId, it)
            }, {
                it.handle()
            })
    }

    private fun onDeleteHomeWorkDone(position: Int, hwId: String, o: Any?) {
        mAdapter.remove(position)
        // Refills the list only when it has dropped exactly one below a page: with limit 10 and 10
        // rows, a removal leaves 9 and triggers a reload, while 20 rows dropping to 19 does not.
        if (mAdapter.data.size == binding.recyclerView.limit - 1) {
            requestHomeWorkList()
        }
        // Records a point event tagged with the deleted homework's id.
        PointNormal.save("0083") {
            dy_data = mapOf("sendlist" to "1")
            operation_type = "homeWork"
            operation_id = hwId
        }
    }

    private fun gotoCorrect(entity: HomeWorkSentEntity) {
        if (correctDisposable.isNotDisposed()) {
            return
        }
        val bankId = entity.bankid
        // The school config for the entry's bankid must load first; the correction page opens only
        // when that stream completes, so a failed config request goes to handle() and nothing
        // opens.
        correctDisposable = SchoolConfigHelper.requestConfigRx(bankId).doOnComplete {
            openCorrectionMain(entity, bankId)
        }.subscribe({
        }, {
            it.handle()
        })
    }

    private fun openCorrectionMain(item: HomeWorkSentEntity, subjectId: String) {
        // State is stored in the shared view model before the correction fragment starts so that
        // it is already set when that fragment runs.
        selectedHomeWorkId = item.id
        homeWorkVm.mReportSubjectId = subjectId
        homeWorkVm.sendEntity = item
        _mActivity.start(HomeWorkCorrectionMainFragment.newInstance(item))
        // The event code depends on whether every submission is corrected: with completecount 5
        // and submitcount 5 "0066" is saved, with 3 of 5 "0065".
        if (item.completecount == item.submitcount) {
            PointNormal.save("0066")
        } else {
            PointNormal.save("0065")
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
        // Null items and items that are not HomeWorkListEntity are ignored.
        val item = adapter?.getItem(i) ?: return
        if (item !is HomeWorkListEntity<*>) {
            return
        }
        when (view.id) {
            R.id.view_report -> {
                // Returns without navigating when the wrapped value is not a HomeWorkSentEntity;
                // the report is started from the parent fragment, not the activity.
                homeWorkVm.sendEntity = mAdapter.getItem(i)?.t as? HomeWorkSentEntity ?: return
                (parentFragment as SupportFragment).start(HomeWorkReportFragment.newInstance())
            }
            R.id.view_work_correction -> {//批改
                // Unchecked cast, so this branch throws if the row wraps another type.
                val entity = item.t as HomeWorkSentEntity
                //错误的作业不可以批改
                if (entity.isUploadWrong()) return
                //obj_or_sub 为 1 或无人提交时不可以批改
                if (entity.obj_or_sub == 1 || entity.submitcount == 0) {
                    return
                }
                gotoCorrect(entity)
            }
            R.id.img_more -> {
                showBottomDialog(item, i)
            }
            else -> {}
        }
    }


    private fun requestHomeWorkList() {

        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val list = MkHttp.get(WebPath.getTeaHomeWorkList())
                .checkParam("userId", UserUtils.userId2)
                .checkParam("state", 1)
                .checkParam("howorkType", "2")
                .checkParam("firstType", "5")
                .checkParam("page", binding.recyclerView.page)
                .checkParam("limit", binding.recyclerView.limit)
                .asBean<PageList<HomeWorkSentEntity>>()
                .await().rows.map {
                    // Entries reported as paper-pen get their type fields overwritten before being
                    // wrapped for the adapter.
                    if (it.isPaperPen()) {
                        it.hwtype = 1
                        it.hwtypecode = "104"
                    }
                    HomeWorkListEntity(it)
                }
            // page and limit come from the list view, so the view decides which page this request
            // loads.
            binding.recyclerView.loadData(list)
        }, {
            // Failures are shown in the list instead of being thrown.
            binding.recyclerView.showError(it)
            LogUtils.e("eeee", it)
        })

    }


    private fun showBottomDialog(entity: HomeWorkListEntity<*>, index: Int) {
        // Only rows whose itemType is 1 get a menu.
        if (entity.itemType != 1) {
            return
        }
        val homeWorkEntity = entity.t as HomeWorkSentEntity
        val menuList = mutableListOf<Int>()
        menuList.add(R.string.paper_pen_edit)
        menuList.add(R.string.paper_pen_share_student)
        // Delete is left out of the menu when firstType is 7.
        if (entity.firstType != 7) {
            menuList.add(R.string.home_work_item_delete)
        }
        // Closes any earlier menu so only one is open.
        bottomPopup?.dismiss()
        // The callback matches on the displayed text, not the resource id, so each case depends on
        // how the string resources render.
        bottomPopup = requireContext().showBottomSelect(resIds = menuList) { _, text ->
            when (text) {
                "预览" -> {

                }
                "批改设置" -> {

                }
                "编辑" -> {//编辑
                    (entity.t as? HomeWorkSentEntity)?.let {
                        // The entity is posted to the shared view model before the edit screen
                        // starts.
                        smartBookVm.reportEntity.postValue(it)
                        _mActivity.start(
                            SmartBookCustomReportFragment.newInstance(
                                false, entity.hwId
                            )
                        )
                    }
                }
                "删除" -> {
                    showDeleteDialog(entity.hwId, index)
                }
                "分享学生" -> {
                    // Errors from the info request are handled like other requests, so no share
                    // dialog appears when it fails.
                    viewLifecycleOwner.lifecycleScope.launchWithCatch({
                        shareToStudents(homeWorkEntity)
                    }, {
                        it.handle()
                    })
                }
                "重命名" -> {

                }
                "分享老师" -> {

                }
                else -> {

                }
            }
        }
    }

    /**
     * Gets the book and page names for this homework, then opens the share popup; a failed request
     * throws to the caller's error handler, so no popup appears.
     */
    private suspend fun shareToStudents(homeworkList: HomeWorkSentEntity) {
        val bookInfo = MkHttp.get(EvmeRexUrls.getPageHomeworkInfoUrl())
            .checkParam("schoolId", UserUtils.userSchoolId)
            .checkParam("relationId", homeworkList.id)
            .asBean<PageHomeWorkInfoBean>().await()
        showShareDialog(bookInfo.bookName, bookInfo.pageName, homeworkList.title)
    }

    private fun showShareDialog(bookName: String, pageName: String, homeworkTitle: String?) {
        // A null title is passed as an empty string.
        _mActivity.showSharePopup(bookName, pageName, homeworkTitle.orEmpty())
    }

    private fun showDeleteDialog(hwId: String, position: Int) {
        // The delete request is sent only when the user confirms.
        showCommonPopupFromFragment(content = "删除后，该作业放入回收站", confirmText = "删除", onConfirm = {
            deleteHomeWork(hwId, position)
        })
    }


    override fun initView() {
        mAdapter = HomeWorkListAdapter(mutableListOf())
            .apply {
                setOnItemChildClickListener { adapter, view, i -> onItemChildClick(adapter, view, i) }
            }

        // Calling refresh() right after onRefresh makes the first page load through
        // requestHomeWorkList.
        binding.recyclerView.setAdapter(mAdapter).setEmptyTip("暂无纸笔作业报告").onRefresh {
            requestHomeWorkList()
        }.refresh()

        MessageBus.messageLiveData.observe(viewLifecycleOwner) {
            if ("bookReport" == it) {
                binding.recyclerView.refresh()
                // Posting an empty message clears "bookReport", so a redelivered value does not
                // refresh the list a second time.
                MessageBus.postMessage("")
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // Observed with the fragment itself as owner, but the refresh runs in the view's scope; a
        // false value does nothing.
        PenCorrectVM.paperpenCorrected.observe(this) {
            if (it) viewLifecycleOwner.lifecycleScope.launchWithCatch({
                // Waits 2000 ms before reloading the list.
                delay(2000)
                binding.recyclerView.refresh()
            })
        }
    }


}
