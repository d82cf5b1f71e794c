/*
 * Pages one HomeWorkStudentStatePageFragment per state code, each also given the shared pageType,
 * with only the visible page resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.state.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStatePageFragment

class HomeWorkStudentStatePageAdapter(
    fm: FragmentManager,
    private val stateCodes: IntArray,
    private val pageType: Int
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Maps page codes 1 to 4 to tab captions; any other code shows 未知.
     */
    private fun tabTitle(state: Int): String = when (state) {
        1 -> "提交"
        //批改
        2 -> "批改"
        // 订正
        3 -> "订正统计"
        //统计
        4 -> "成绩分布 "
        else -> "未知"
    }

    /**
     * Built once at construction and index-aligned with getItem.
     */
    val titles: Array<String> = stateCodes.map { tabTitle(it) }.toTypedArray()

    override fun getCount(): Int = stateCodes.size

    override fun getItem(position: Int): Fragment =
        HomeWorkStudentStatePageFragment.create(stateCodes[position], pageType)
}
