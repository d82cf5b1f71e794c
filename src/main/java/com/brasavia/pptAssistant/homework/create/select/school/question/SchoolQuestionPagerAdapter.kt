/*
 * Pager adapter with two fixed tabs, knowledge-point union and intersection, each backed by a new
 * SchoolQuestionChildFragment.
 */
package com.brasavia.pptAssistant.homework.create.select.school.question

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SchoolQuestionPagerAdapter protected constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val titles = arrayOf("知识点并集", "知识点交集")
    override fun getPageTitle(position: Int) = titles[position]

    override fun getCount() = titles.size

    /**
     * Every position creates a fresh child fragment; the IntRange of 0 to 1 matches the two
     * titles.
     */
    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment = SchoolQuestionChildFragment.newInstance()
}
