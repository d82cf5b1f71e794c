/*
 * Hosts the student-state report for one category. It picks a title and a list of page codes from
 * the category argument and the activity-scoped HomeWorkVM flags. It passes those codes and the
 * starting page index to HomeWorkStudentStatePageAdapter, then links a CommonNavigator tab strip
 * to the same ViewPager. The keys written by create must match the ones read back in the fields
 * and initView.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStudentStateMainBinding
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStatePageAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.getDimension
import com.drabelia.mkbase.ext.setVisible
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class HomeWorkStudentStateMainFragment : BaseFragment(R.layout.fragment_home_work_student_state_main) {
    companion object {
        /**
         * pageIndex defaults to 0; it is handed to the page adapter rather than used to pick the
         * pager's current item here.
         */
        fun create(category: Int, pageIndex: Int = 0): HomeWorkStudentStateMainFragment {
            return HomeWorkStudentStateMainFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_STUDENT_STATE_CATEGORY" to category,
                    "HOME_WORK_STUDENT_STATE_PAGE_INDEX" to pageIndex,
                )
            }
        }
    }

    // Falls back to 1 when the argument is missing or not an Int
    private val category by lazy { arguments?.get("HOME_WORK_STUDENT_STATE_CATEGORY") as? Int ?: 1 }
    private val viewModel: HomeWorkVM by activityViewModels()
    private val binding by FragmentViewBinding(FragmentHomeWorkStudentStateMainBinding::class.java, this)

    private fun onBackClick(view: View) {
        pop()
    }

    override fun initView() {
        binding.titleView.findViewById<View>(R.id.iv_back)?.setOnClickListener(::onBackClick)
        val cats = when (category) {
            3 -> {
                binding.titleView.setTitle("订正统计")
                intArrayOf(3)
            }
            4 -> {
                binding.titleView.setTitle("成绩分布")
                intArrayOf(4)
            }
            else -> {
                // Photo-answer and upload-wrong are checked before paper-pen, so when both kinds
                // of flag are set the single page is code 1. Both codes 1 and 2 appear only when
                // no flag is set, and only then is the tab strip made visible.
                if (viewModel.isPhotoAnswer || viewModel.isUploadWrong) {
                    binding.titleView.setTitle("提交")
                    intArrayOf(1)
                } else if (viewModel.isPaperPen) {
                    binding.titleView.setTitle("批改")
                    intArrayOf(2)
                } else {
                    binding.magicIndicator.setVisible()
                    intArrayOf(1, 2)
                }
            }
        }
        // getInt already yields 0 for a missing key, so the elvis only covers a null arguments
        // bundle.
        val pageIndex = arguments?.getInt("HOME_WORK_STUDENT_STATE_PAGE_INDEX") ?: 0
        val adapter = HomeWorkStudentStatePageAdapter(childFragmentManager, cats, pageIndex)
        binding.viewPager.adapter = adapter
        // Tab titles are read from the adapter built above, so the navigator must be created after
        // it; text size comes from sp_14.
        CommonNavigator(context).apply {
            adjustMode = true
            setAdapter(
                TitleNavigatorAdapter(
                    binding.viewPager,
                    adapter.titles,
                    getDimension(R.dimen.sp_14)
                )
            )
            binding.magicIndicator.navigator = this
        }
        // Keeps the indicator's selected tab in step with pager scrolling and selection.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

}
