/*
 * Pages one student-state list fragment per code in stateCodes, keeping only the visible page
 * resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStateListFragment

class HomeWorkStudentStateFragmentAdapter(
    fm: FragmentManager,
    private val stateCodes: IntArray
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Tab titles come from stateLabel in the same order as the pages, so index i labels
     * getItem(i).
     */
    val titles: Array<String> = stateCodes.map { stateLabel(it) }.toTypedArray()

    override fun getCount(): Int = stateCodes.size

    override fun getItem(position: Int): Fragment =
        HomeWorkStudentStateListFragment.newInstance(stateCodes[position])
}
