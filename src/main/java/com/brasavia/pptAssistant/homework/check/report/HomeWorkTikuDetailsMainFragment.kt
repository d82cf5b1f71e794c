/*
 * Shows a pager of question pages for one question set, with the header title following the page
 * on screen. The question list does not go through the arguments. newInstance hands it to
 * HwTikuSectionViewModel.putData, and only the start index goes into the bundle. initView sizes
 * the adapter from the view model's count, listens for page changes, jumps to the start index and
 * sets that page's title directly.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkTikuDetailsBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.TikuDetailsQuesPageFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwTikuSectionViewModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addPageSelectedListener
import app.homework.answer.HomeWorkQuesWrapper

/**
 * 题库快速分析页面 题目item单个的主界面
 */
class HomeWorkTikuDetailsMainFragment : BaseFragment(R.layout.fragment_home_work_tiku_details) {

    // Falls back to 0 when the argument is missing or not an Int
    private val sectionIndex by lazy {
        arguments?.get("HOME_WORK_TIKU_SECTION_INDEX") as? Int ?: 0
    }

    private val viewModel: HwTikuSectionViewModel by viewModels()
    private val binding by FragmentViewBinding(FragmentHomeWorkTikuDetailsBinding::class.java, this)

    override fun initView() {
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        binding.viewPager.adapter =
            TikuDetailsQuesPageFragmentAdapter(
                childFragmentManager,
                viewModel.getCount()
            )
        binding.viewPager.addPageSelectedListener {
            updateTitle(it)
        }
        binding.viewPager.currentItem = sectionIndex
        // Called explicitly so the start page gets a title even if moving to it raises no
        // selection event.
        updateTitle(sectionIndex)
    }

    private fun updateTitle(position: Int) {
        // sectionData is nullable, so a missing item passes a null title on to setTitle.
        val sectionData = viewModel.getItem(position)
        binding.rlTitle.setTitle(sectionData?.fullTitle)
    }

    companion object {
        fun newInstance(
            position: Int,
            data: List<HomeWorkQuesWrapper>
        ): HomeWorkTikuDetailsMainFragment {
            // This must run before the fragment's view model is read, because the page count and
            // titles come from it and the list is not saved in the arguments.
            HwTikuSectionViewModel.putData(data)
            return HomeWorkTikuDetailsMainFragment().apply {
                arguments = bundleOf("HOME_WORK_TIKU_SECTION_INDEX" to position)
            }
        }
    }
}
