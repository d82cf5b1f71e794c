/*
 * Supplies the pages of a two-tab screen, one for knowledge-point practice and one for suit
 * papers, creating a new fragment for each position. In single-tab mode only the first page is
 * counted.
 */
package com.brasavia.pptAssistant.homework.create.select.review.adapter

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brasavia.pptAssistant.homework.create.select.review.ReviewKnowledgeFragment
import com.brasavia.pptAssistant.homework.create.select.review.ReviewSuitPaperFragment

/**
 * 主界面Adapter
 */
class ReviewHomePagerAdapter(
    fm: FragmentManager?,
    private val singleTabMode: Boolean
) : FragmentPagerAdapter(fm!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Indexed by page position. getTitles returns this same array, so a caller that changes it
     * also changes what getPageTitle returns.
     */
    private val titles = arrayOf("知识点专练", "精品套卷")
    override fun getCount(): Int {
        return if (singleTabMode) 1 else titles.size
    }

    /**
     * Any position other than 1 falls back to the knowledge fragment.
     */
    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment =
        when (position) {
            0 -> ReviewKnowledgeFragment.newInstance()
            1 -> ReviewSuitPaperFragment.newInstance()
            else -> ReviewKnowledgeFragment.newInstance()
        }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    fun getTitles(): Array<String> {
        return titles
    }
}
