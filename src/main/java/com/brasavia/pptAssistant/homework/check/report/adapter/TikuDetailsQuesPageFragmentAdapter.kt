/*
 * Pages question-detail fragments through a FragmentPagerAdapter with a page count fixed at
 * construction, where each page is built from its index and only the visible page is resumed.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.HomeWorkTikuDetailsQuesPageFragment

class TikuDetailsQuesPageFragmentAdapter(fm: FragmentManager,private val count : Int) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
       return count
    }


    /**
     * Called only when no fragment for this position exists in the FragmentManager.
     */
    override fun getItem(position: Int): Fragment {
        return HomeWorkTikuDetailsQuesPageFragment.newInstance(position)
    }
}
