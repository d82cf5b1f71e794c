/*
 * Shows a swipeable pager with one page per student, built from a JSON student list, and titles
 * the header with the name of the student on screen. newInstance packs the JSON and a start index
 * into the arguments. initView parses the list, attaches the adapter, jumps to the start index and
 * keeps the header title in step with page changes through updateTitle.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.os.Bundle
import android.view.View
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkImageBrowseMainBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkResBrowseFragmentAdapter
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addPageSelectedListener
import com.drabelia.mkbase.utils.GsonUtil
import app.homework.answer.QuestionItem

/**
 * 描述:作业图片浏览
 */
class HomeWorkResBrowseMainFragment : BaseFragment(R.layout.fragment_home_work_image_browse_main) {
    // Falls back to 0 when the argument is missing or not an Int
    private val studentIndex by lazy {
        arguments?.get("HOME_WORK_STUDENT_INDEX") as? Int ?: 0
    }
    /**
     * Assigned at the top of initView, before any call to updateTitle, because updateTitle reads
     * it and a read before assignment would throw.
     */
    private lateinit var studentList: List<QuestionItem>
    private val binding by FragmentViewBinding(FragmentHomeWorkImageBrowseMainBinding::class.java, this)

    override fun initView() {
        studentList =
            GsonUtil.jsonToList(
                arguments?.getString("HOME_WORK_STUDENT_LIST"),
                QuestionItem::class.java
            )
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        // Sets the start page's title directly instead of waiting for a page-selected event.
        updateTitle(studentIndex)
        binding.viewPager.adapter =
            HomeWorkResBrowseFragmentAdapter(
                childFragmentManager,
                studentList
            )
        binding.viewPager.currentItem = studentIndex
        binding.viewPager.addPageSelectedListener {
            updateTitle(it)
        }
    }

    private fun updateTitle(position: Int) {
        // getOrNull stops an out-of-range position from throwing, for example 5 on a three-item
        // list, and shows the fixed fallback title instead.
        binding.headerView.setTitle(studentList.getOrNull(position)?.name ?: "未知")
    }

    companion object {
        fun newInstance(studentJson: String, index: Int): HomeWorkResBrowseMainFragment =
            HomeWorkResBrowseMainFragment().apply {
                arguments = Bundle().apply {
                    putString("HOME_WORK_STUDENT_LIST", studentJson)
                    putInt("HOME_WORK_STUDENT_INDEX", index)
                }
            }
    }
}
