/*
 * Supplies a two-page pager with one page per entry in titles: position 0 builds a
 * ResShareToStuFragment and position 1 a ResShareToSchoolFragment.
 */
package com.brasavia.pptAssistant.courseware.share.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.courseware.share.ResShareToSchoolFragment
import com.brasavia.pptAssistant.courseware.share.ResShareToStuFragment

class ResShareFragmentAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf("学生", "学校")
    var currentPosition = 0 //当前选中的页卡

    override fun getItem(i: Int): Fragment {
        // Any index other than 0 or 1 throws, so adding a title without a matching branch here
        // would make the pager fail.
        val f = when (i) {
            0 -> ResShareToStuFragment()
            1 -> ResShareToSchoolFragment()
            else -> throw NullPointerException("非法的Fragment")
        }
        return f
    }

    override fun getCount(): Int {
        return titles.size
    }
}
