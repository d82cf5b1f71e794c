/*
 * Supplies the two tabs of the smart book screen. Index 0 builds a type-1 (pending) page and index
 * 1 builds a type-2 (generated) page, both for the current bookId and both titled from titles.
 */
package com.brasavia.pptAssistant.paperpen.smartbook

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page is resumed.
 */
class SmartBookPageHomeAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Read each time getItem builds a page, so it must be set before the pager creates its
     * fragments.
     */
    var bookId = ""
    val titles = arrayOf("待生成报告","已生成报告")

    override fun getCount(): Int = titles.size

    /**
     * Any index other than 0 or 1 falls back to a type-1 page.
     */
    override fun getItem(@IntRange(from = 0, to = 2) index: Int): Fragment = when (index) {
        0 -> {
            SmartBookPageFragment.newInstance(1, bookId)
        }
        1 -> {
            SmartBookPageFragment.newInstance(2, bookId)
        }
        else -> {
            SmartBookPageFragment.newInstance(1, bookId)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
