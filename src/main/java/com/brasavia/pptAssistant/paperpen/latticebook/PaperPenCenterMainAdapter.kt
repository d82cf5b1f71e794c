/*
 * Feeds a two-page pager: page 0 is a ViewReportFragment and page 1 is the recycle-bin list from
 * HomeWorkRecyclerFragment.newInstance(true). Page count and tab labels both read titles, so they
 * stay in step with it.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.recycler.HomeWorkRecyclerFragment

class PaperPenCenterMainAdapter(manager: FragmentManager?) :
    FragmentPagerAdapter(manager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles:Array<String> = arrayOf("查看报告","回收站")


    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Positions other than 0 and 1 fall back to a report page.
     */
    override fun getItem(@IntRange(from = 0, to = 2) position: Int): Fragment {
        return when (position) {
            0 -> ViewReportFragment()
            1 -> HomeWorkRecyclerFragment.newInstance(true)
            else -> ViewReportFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
