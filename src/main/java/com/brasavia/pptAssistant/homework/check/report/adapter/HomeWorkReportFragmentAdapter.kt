/*
 * Supplies the two tabs of a homework report pager, with fixed titles and one fragment per tab.
 * Page 0 is always the grade overview. Any other position gets a web view when a URL was given,
 * and otherwise a photo or question analysis page depending on photoAnalysis. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.check.report.HomeWorkGradeAnalysisFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkPhotoAnalysisFragment
import com.brasavia.pptAssistant.homework.check.report.HomeWorkQuestionAnalysisFragment
import com.brasavia.pptAssistant.homework.word.WordWebViewFragment

class HomeWorkReportFragmentAdapter(
    fm: FragmentManager,
    private val photoAnalysis: Boolean,
    private val url: String
) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val titles = arrayOf("学情总览", "题目分析")

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            HomeWorkGradeAnalysisFragment.newInstance()
        } else {
            // A non-empty url takes precedence over photoAnalysis, so the flag only matters when
            // no URL was given.
            if (url.isNotEmpty()) {
                WordWebViewFragment.newInstance(false, "", url)
            } else {
                if (photoAnalysis) {
                    HomeWorkPhotoAnalysisFragment.newInstance()
                } else {
                    HomeWorkQuestionAnalysisFragment.newInstance()
                }
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Positions outside 0..1 throw, because titles has exactly two entries.
        return titles[position]
    }
}
