/*
 * Builds one pager page per QuestionItem in the given list, so the page count always equals the
 * list size. Each page gets its item serialised to a JSON string through GsonUtil and passed to
 * HomeWorkResBrowseListFragment.newInstance. Only the visible page is resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.homework.answer.QuestionItem
import com.brasavia.pptAssistant.homework.check.report.HomeWorkResBrowseListFragment
import com.drabelia.mkbase.utils.GsonUtil

class HomeWorkResBrowseFragmentAdapter(fm: FragmentManager, private val mStudentList: List<QuestionItem>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return mStudentList.size
    }

    override fun getItem(position: Int): Fragment {
        return HomeWorkResBrowseListFragment.newInstance(GsonUtil.toJson(mStudentList[position]))
    }
}
