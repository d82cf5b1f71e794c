/*
 * Supplies the two pages of a tabbed pager, a class-selection page and a statistics web page, with
 * tab titles read from titles. Only the visible page is resumed, and the other page is kept below
 * the resumed state.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.evaluation.select_class.SelectClassFragment

class EvaluationDataPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * The page count comes from this array's size. If a title is added without a new getItem
     * branch, that page gets the else fallback.
     */
    val titles: Array<String> = arrayOf("班级", "统计")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(@IntRange(from = 0, to = 2) i: Int): Fragment {
        return when (i) {
            0 -> {
                SelectClassFragment.newInstance(true)
            }
            1 -> {
                EvaluationWebViewFragment.newInstance()
            }
            else -> {
                SelectClassFragment.newInstance(true)
            }
        }
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return titles[i]
    }
}
