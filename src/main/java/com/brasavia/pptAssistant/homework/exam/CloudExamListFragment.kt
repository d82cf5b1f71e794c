/*
 * Shows a paged, searchable list of exam marking tasks and lets a teacher open one for correction.
 * initView builds the adapter and its click handling, and lazyInit wires the refresh layout so
 * that each refresh runs loadExamList with the current keyword and paging values. Opening a task
 * stores its workId. The next onVisible uses that workId to fetch the single task again and
 * replace its row in place. Each loader keeps its own Disposable, so a request that is still
 * running blocks a new one of the same kind.
 */
package com.brasavia.pptAssistant.homework.exam

import api.ApiUrls
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkExamListBinding
import com.brasavia.pptAssistant.homework.check.correction.HwCorrectExamActivity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamListAdapter
import com.brasavia.pptAssistant.homework.exam.model.CloudExamModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import session2.UserInfo
import ui.binding.FragmentViewBinding

class CloudExamListFragment : BaseFragment(LayoutIds.fragment_home_work_exam_list) {

  companion object {
    fun newInstance() = CloudExamListFragment()
  }

  /**
   * 列表更新disposable
   */
  private var listDisposable: Disposable? = null

  /**
   * 任务信息更新disposable
   */
  private var examInfoDisposable: Disposable? = null

  private lateinit var mAdapter: CloudExamListAdapter

  /**
   * This is set when a task is opened for correction and cleared once that task's info reloads. A
   * non-empty value means a row is waiting to be refreshed.
   */
  private var workId = ""

  private var keyword: String = ""

  private val binding: FragmentHomeWorkExamListBinding by FragmentViewBinding(
    FragmentHomeWorkExamListBinding::class.java, this
  )

  /**
   * The keyword is stored before refreshing because loadExamList reads it when building the
   * request. CloudExamMainFragment calls this on search, and on cancel with an empty string to
   * drop the filter.
   */
  fun applySearchKey(key: String) {
    keyword = key
    binding.mRefreshLayout.refresh()
  }

  override fun initView() {
    mAdapter = CloudExamListAdapter()
    mAdapter.setOnItemChildClickListener { _, view, position ->
      val item = mAdapter.getItem(position) as? CloudExamModel ?: return@setOnItemChildClickListener
      when (view.id) {
        ViewIds.tv_review_full -> {
          //智批
          ToastUtils.show("智批")
        }
        ViewIds.tv_work_correction -> {
          //批阅作业
          if (item.isOver != 0) {
            ToastUtils.show("已结束阅卷")
            return@setOnItemChildClickListener
          }
          workId = item.workId
          // The last argument is 2 for a completed task and 1 otherwise. For example, isComplete
          // true passes 2 and saves point "0201".
          HwCorrectExamActivity.start(
            _mActivity, item.workId, item.id, item.title, if (item.isComplete) 2 else 1
          )
          if (item.isComplete) {
            PointNormal.save("0201")
          } else {
            PointNormal.save("0196")
          }
        }
      }
    }
  }

  override fun lazyInit() {
    super.lazyInit()
    binding.mRefreshLayout.setAdapter(mAdapter).setEmptyTip("暂无阅卷任务").onRefresh {
      loadExamList()
    }.refresh()
  }

  override fun onVisible() {
    super.onVisible()
    // Only returning after a task was opened from this list triggers a request; other visibility
    // changes do nothing.
    if (workId.isNotEmpty()) {
      loadExamInfo()
    }
  }

  private fun loadExamInfo() {
    // This returns early while the previous info request is still live, so repeated onVisible
    // calls do not stack requests.
    if (isNotDisposed(examInfoDisposable)) return
    examInfoDisposable = MkHttp.factory.newRequest(ApiUrls.getExamInfo()).checkParam("workId", workId)
      .checkParam("userId", UserInfo.getUserId()).asResponse2(
        CloudExamModel::class.java
      ).life(this).subscribe({ info ->
        workId = ""
        // The row is matched by workId, not by position, because the list may have changed since
        // the task was opened. If no row matches, nothing is updated. The error handler is empty
        // and leaves workId set, so the next onVisible retries.
        val indexOf = mAdapter.data.indexOfFirst { it.workId == info.workId }
        if (indexOf != -1) {
          mAdapter.data[indexOf] = info
          mAdapter.notifyItemChanged(indexOf)
        }
      }, {})
  }

  /**
   * 批阅列表
   */
  private fun loadExamList() {
    // A refresh that arrives while a list load is still live is dropped rather than queued.
    if (isNotDisposed(listDisposable)) return
    listDisposable = MkHttp.factory.newRequest(ApiUrls.getExamTeacherList()).checkParam("userId", UserInfo.getUserId())
      .checkParam("keyWord", keyword)
      .checkParam("page", binding.mRefreshLayout.page.toString())
      .checkParam("limit", binding.mRefreshLayout.limit.toString())
      .asPageList(CloudExamModel::class.java).life(this).subscribe({
        // Only the rows of the page result are handed to the layout; failures go to showError
        // instead.
        binding.mRefreshLayout.loadData(it.rows)
      }, {
        binding.mRefreshLayout.showError(it)
      })
  }
}
