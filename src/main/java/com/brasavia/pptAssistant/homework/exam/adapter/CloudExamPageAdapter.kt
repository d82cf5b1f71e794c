/*
 * Supplies two pages: the marking task list at position 0 and the analysis page at any other
 * position. Only the current fragment is resumed.
 */
package com.brasavia.pptAssistant.homework.exam.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brasavia.pptAssistant.homework.exam.CloudExamAnalyzeFragment
import com.brasavia.pptAssistant.homework.exam.CloudExamListFragment

class CloudExamPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles: Array<String> = arrayOf("阅卷任务", "考情分析")

    override fun getItem(position: Int): Fragment = if (position == 0) CloudExamListFragment.newInstance() else CloudExamAnalyzeFragment.newInstance()

    /**
     * The page count follows titles, so an added title would yield another analysis page.
     */
    override fun getCount(): Int = titles.size

}
