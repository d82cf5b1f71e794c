/*
 * Feeds a two-tab pager: page 0 is SmartTeachAssistantFragment and page 1 is SmartBookFragment.
 * getCount and getPageTitle both read titles, so adding a tab means adding a title and a matching
 * case in getItem.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PaperPenPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val titles:Array<String> = arrayOf("智能教辅本","智能本")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(@IntRange(from = 0, to = 2) position: Int): Fragment {
        return when (position) {
            0 -> SmartTeachAssistantFragment()
            1 -> SmartBookFragment()
            else -> SmartTeachAssistantFragment()
        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
