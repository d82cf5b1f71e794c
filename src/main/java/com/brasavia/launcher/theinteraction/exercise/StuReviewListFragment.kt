/*
 * Shows the class's students in a two-column grid and, for a chosen student, pages through that
 * student's answer images. Tapping a student who has statistics loads the images through
 * getHwImageList, which hands the resolved URLs to showImages. showImages sets workId to the
 * student id, swaps the pager data, and refreshes the explain toggle and the page indicator. The
 * join-explain button adds or removes the shown image list in the shared ExplainStore map under
 * workId. Closing the question calls ConnectManager.sendEndSubmit with the work id and, on
 * success, replaces this screen with a report.
 */
package com.brasavia.launcher.theinteraction.exercise

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import api.ApiUrls as WebPath
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.launcher.theinteraction.analysis.StuStatisticsHelper
import com.brasavia.launcher.theinteraction.exercise.adapter.StuImageAdapter
import com.brasavia.launcher.theinteraction.exercise.adapter.StuReviewAdapter
import com.brasavia.launcher.theinteraction.model.ImageInfo
import com.brasavia.launcher.theinteraction.report.ReportSingleFragment
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.databinding.FragmentStuReviewListBinding
import com.brasavia.pptAssistant.homework.entity.HomeWorkDetailModel
import com.brasavia.pptAssistant.main.user.myclass.entity.CStudentEntity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.dimen
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logThrowable
import com.drabelia.mkbase.ext.string
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.await
import com.drabelia.mkbase.http.param.wrapResponseParser
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.SpanUtils
import com.drabelia.mkbase.utils.ToastUtils
import explain.ExplainStore
import rxhttp.toAwait
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import ui.binding.FragmentViewBinding

class StuReviewListFragment : BaseFragment(LayoutIds.fragment_stu_review_list),
    View.OnClickListener {

    private val binding: FragmentStuReviewListBinding by FragmentViewBinding(
        FragmentStuReviewListBinding::class.java,
        this
    )

    private val reviewAdapter = StuReviewAdapter()

    private val mImageAdapter = StuImageAdapter()

    /**
     * Holds the id of the student whose images are shown, and is the key used in
     * ExplainStore.selectedMap; it differs from the KEY_WORK_ID argument given to the store.
     */
    private var workId: String = ""

    companion object Factory {

        fun newInstance(
            bundle: Bundle?,
            stuList: String,
            userId: String
        ): StuReviewListFragment {
            val fragment = StuReviewListFragment()
            // A non-null caller bundle is modified in place and becomes the arguments; only a null
            // one gets a fresh Bundle.
            val bundle1 = bundle ?: Bundle()
            bundle1.apply {
                putString("KEY_STUDENT_LIST", stuList)
                putString("KEY_STUDENT_ID", userId)
            }
            fragment.arguments = bundle1
            return fragment
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateJoinExplainState() {
        // The label counts entries across the whole map, not just this student: with two students
        // added it reads 加入讲解(2).
        binding.ivExplainSelect.isSelected = ExplainStore.instance.selectedMap.containsKey(workId)
        binding.ivExplainCount.text = "加入讲解" + if (ExplainStore.instance.selectedMap.isEmpty()) {
            ""
        } else "(${ExplainStore.instance.selectedMap.size})"
    }

    /**
     * 获取学生做题详情
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun getHwImageList(userId: String) {
        // Students with no show id are skipped, with no request and no change to the pager.
        val shwId = StuStatisticsHelper.getShowId(userId) ?: return
        // Runs in the view's lifecycle scope, so the request is cancelled when the view is
        // destroyed; a failure is only logged, and the previous images stay shown.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val http = MkHttp.get(WebPath.stuDoHomeworkTk())
                .checkParam("shwId", shwId)
                .checkParam("queryType", "2")
            val detail = http.await<HomeWorkDetailModel>()
            // Each big question contributes its own answer images or, when it has none, those of
            // all its small questions. For example, a big question with an empty list and small
            // questions holding one and two images yields three images.
            val imgList = detail.bigQuesList.flatMap {
                if (it.answerResList.isEmpty()) {
                    it.smallQuesList.flatMap { it.answerResList }
                } else it.answerResList
            }
            showImages(userId, imgList.map { WebPath.resolveApiUrl(it.url) })
            //需要同步选中
            reviewAdapter.setSelectedId(userId)
        }, {
            logThrowable(it)
        })
    }

    private fun toggleJoinExplain() {
        with(ExplainStore.instance) {
            if (selectedMap.containsKey(workId)) {
                selectedMap.remove(workId)
            } else {
                // Stores a new list of the current image paths, so later changes to the pager do
                // not alter the stored entry.
                selectedMap[workId] = mImageAdapter.data.map { it.image }
            }
        }
        reviewAdapter.notifyDataSetChanged()
        updateJoinExplainState()
    }

    private fun showImages(id: String, list: List<String>) {
        // workId must be set before updateJoinExplainState so the toggle reflects the new student,
        // and the data must be replaced before refreshPageIndicator so the total uses the new
        // size.
        workId = id
        mImageAdapter.replaceData(list.map { ImageInfo(it) })
        updateJoinExplainState()
        refreshPageIndicator()
    }

    private fun refreshPageIndicator() {
        // Reads as the one-based current page over the total, for example 2/5 on the second of
        // five images.
        SpanUtils.with(binding.tvImageIndicator)
            .append("${binding.vpImageList.currentItem + 1}")
            .foregroundColor(color(ColorRes2.myMainColor))
            .append("/")
            .append("${mImageAdapter.data.size}")
            .create()
    }

    override fun initView() {
        binding.vpImageList.apply {
            adapter = mImageAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshPageIndicator()
                }
            })
        }
        binding.rvStudentList.apply {
            adapter = reviewAdapter
            layoutManager = GridLayoutManager(requireContext(), 2)
            addItemDecoration(
                GridSpaceDecoration(
                    dimen(DimenRes2.dp_4),
                    dimen(DimenRes2.dp_6),
                    dimen(DimenRes2.dp_16),
                    dimen(DimenRes2.dp_16),
                    dimen(DimenRes2.dp_13),
                    dimen(DimenRes2.dp_13)
                )
            )
        }
        // Tapping a student without statistics does nothing.
        reviewAdapter.setOnItemClickListener { _, _, position ->
            val item = reviewAdapter.getItem(position) ?: return@setOnItemClickListener
            if (StuStatisticsHelper.hasUserStatistics(item.id)) {
                //获取学生做题详情
                getHwImageList(item.id)
            }
        }
        reviewAdapter.replaceData(
            GsonUtil.fromJsonList(arguments?.getString("KEY_STUDENT_LIST"), CStudentEntity::class.java)
        )
        // Loads the student passed in by the caller before any tap.
        getHwImageList(arguments?.getString("KEY_STUDENT_ID").orEmpty())
        binding.apply {
            ivPre.setOnClickListener(this@StuReviewListFragment)
            ivNext.setOnClickListener(this@StuReviewListFragment)
            ivRotate.setOnClickListener(this@StuReviewListFragment)
            llJoinExplain.setOnClickListener(this@StuReviewListFragment)
            stvCloseQuestion.setOnClickListener(this@StuReviewListFragment)
            stvBack.setOnClickListener(this@StuReviewListFragment)
        }
        //init current workId
        ExplainStore.instance.setCurrentWorkId(arguments?.getString("KEY_WORK_ID").orEmpty())
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.iv_pre -> {
                // ViewPager2 clamps the target index, so pressing at the first or last image
                // leaves the page unchanged.
                binding.vpImageList.currentItem = binding.vpImageList.currentItem - 1
            }
            ViewIds.iv_next -> {
                binding.vpImageList.currentItem = binding.vpImageList.currentItem + 1
            }
            ViewIds.iv_rotate -> {
                mImageAdapter.rotateImage(binding.vpImageList.currentItem)
            }
            ViewIds.ll_join_explain -> {
                toggleJoinExplain()
            }
            ViewIds.stv_close_question -> {
                // This fragment is replaced by the report, which receives the same arguments, only
                // when sendEndSubmit reports success; otherwise a not-connected message is shown
                // and the screen stays.
                if (ConnectManager.getInstance().sendEndSubmit(arguments?.getString("KEY_WORK_ID"))) {
                    startWithPop(ReportSingleFragment.createFragment(arguments))
                } else {
                    ToastUtils.show(string(ResourceStrings.connect_not_connect_ns))
                }
            }
            ViewIds.stv_back -> {
                pop()
            }
        }
    }
}
