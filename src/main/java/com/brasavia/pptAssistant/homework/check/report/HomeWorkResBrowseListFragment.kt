/*
 * Shows one student's answer resources for a homework question as a horizontally paging list, with
 * a position counter, an image rotate button and an empty placeholder. The student arrives as a
 * JSON string in the arguments and is parsed in initView, which also builds the adapter, the empty
 * view and the scroll listener. lazyInit then fills in the score and the resources. Resources come
 * either from the student object itself or from a form POST, and both paths end in
 * displayResources. currentPosition is updated when scrolling stops, and the rotate handler acts
 * on that item.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.homework.answer.QuestionItem
import api.ApiUrls
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkImageBrowseListBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkResBrowseAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkResBrowseEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentResourceEntity
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.showError
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtils
import com.rxjava.rxlife.life
import ui.binding.FragmentViewBinding
import io.reactivex.disposables.Disposable
import java.util.Locale
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeWorkResBrowseListFragment : BaseFragment(LayoutIds.fragment_home_work_image_browse_list), View.OnClickListener {

    companion object {

        /**
         * Stores the student as a JSON string under the same key that initView reads back as a
         * QuestionItem.
         */
        fun newInstance(student: String) = HomeWorkResBrowseListFragment().apply {
            arguments = Bundle().apply {
                putString("HOME_WORK_STUDENT_ENTITY", student)
            }
        }
    }

    private val binding by FragmentViewBinding(FragmentHomeWorkImageBrowseListBinding::class.java, this)
    private val viewModel by activityViewModels<HomeWorkVM>()

    private lateinit var student: QuestionItem
    /**
     * Holds the running request so that requestStudentResources skips a second call while one is
     * still in flight.
     */
    private var requestDisposable: Disposable? = null
    private lateinit var adapter: HomeWorkResBrowseAdapter
    /**
     * Index of the page shown once scrolling settles. It starts at 0, which matches the first
     * page.
     */
    private var currentPosition = 0
    private lateinit var emptyView: CommonEmptyView

    private fun requestStudentResources() {
        // A request is still running
        if (requestDisposable.isNotDisposed()) {
            return
        }
        // Parameters come from the shared view model's report id and the student's id, question id
        // and status. Results are handled on the main thread because they touch views. doFinally
        // attaches the empty view after success or failure, and life ties the subscription to this
        // fragment.
        requestDisposable = MkHttp.postForm(ApiUrls.getStuQuesResources())
            .checkParam("workId", viewModel.reportHwId)
            .checkParam("stuId", student.id)
            .checkParam("quesId", student.quesId)
            .checkParam("type", student.status.toString())
            .asList(HomeWorkStudentResourceEntity::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { setEmptyViewIfNeeded() }
            .life(this@HomeWorkResBrowseListFragment)
            .subscribe({
                emptyView.setTipText()
                // An empty result only shows a toast and adds no data to the adapter.
                if (it.isEmpty()) {
                    ToastUtils.show(ResourceStrings.home_work_student_no_answer)
                } else {
                    // Each server item becomes a browse entity whose URL is resolved through
                    // ApiUrls.
                    displayResources(it.map { item ->
                        HomeWorkResBrowseEntity(item.resType, ApiUrls.resolveApiUrl(item.url), item.duration)
                    })
                }
            }, {
                it.showError()
                // The error is passed to the empty view as well as shown.
                emptyView.setThrowable(it)
            })
    }

    private fun setEmptyViewIfNeeded() {
        // Attaching only once keeps repeated requests from replacing the empty view.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(emptyView)
        }
    }

    private fun bindStudentContent() {
        if (viewModel.isUploadWrong || viewModel.isPhotoAnswer) {
            binding.tvStudentScoreTitle.setGone()
            binding.tvStudentScore.setGone()
        } else {
            binding.tvStudentScore.setVisible()
            // An empty score falls back to 0. For example, "7" becomes "7.0分", and Locale.CHINA
            // keeps a dot as the decimal separator.
            binding.tvStudentScore.text = "%s分".format(
                "%.1f".format(Locale.CHINA, if (student.score.isEmpty()) 0F else student.score.toFloat())
            )
        }
        // Excellent and typical-error answers carry their resources; the other answer types are requested
        when (student.resourceType) {
            "优秀作答", "典型错误" -> {
                displayResources(student.resourceList.map {
                    HomeWorkResBrowseEntity(it.resType, ApiUrls.resolveApiUrl(it.fileUrl), it.duration)
                })
            }

            else -> if (student.count == 3 || student.count == 6 || student.count == 4) {
                requestStudentResources()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun displayResources(data: List<HomeWorkResBrowseEntity>) {
        // addData appends, so a second call adds to the existing items.
        adapter.addData(data)
        // For example, three resources show "1/3", and an empty list shows "0/0".
        binding.tvResCount.text = "${if (data.isNotEmpty()) 1 else 0}/${data.size}"
        binding.ivRotate.setVisibilityState(data.firstOrNull()?.isImage() == true)
    }

    override fun initView() {
        student = GsonUtil.fromJson(arguments?.getString("HOME_WORK_STUDENT_ENTITY"), QuestionItem::class.java) ?: return
        binding.ivRotate.setOnClickListener(this)
        val manager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = manager
        // PagerSnapHelper installs itself as the fling listener, and attaching a second helper
        // would throw IllegalStateException.
        if (binding.recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        }
        adapter = HomeWorkResBrowseAdapter()
        emptyView = CommonEmptyView(requireContext(), "该学生未作答")
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With page snapping, the first visible item is the current page. For example,
                    // after swiping to the third of five items, the counter reads "3/5".
                    currentPosition = manager.findFirstVisibleItemPosition()
                    binding.tvResCount.text = "%s/%s".format(currentPosition + 1, adapter.data.size)
                }
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun lazyInit() {
        super.lazyInit()
        bindStudentContent()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Turns the current item a further 90 degrees
            ViewIds.iv_rotate -> adapter.getItem(currentPosition)?.apply {
                // rotate / 90 % 4 gives 0 to 3 quarter turns, then one more is added. For example,
                // 270 becomes 360, and 360 becomes 90.
                rotate = (rotate / 90F % 4 + 1) * 90F
                adapter.notifyItemChanged(currentPosition)
            }
        }
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops any playback when the fragment is hidden, for example when paging away while audio
        // plays.
        AudioPlayManager.stop()
    }
}
