/*
 * Supplies a two-page pager in which getCount and getPageTitle read tabTitles and getItem builds
 * each page through BaseResourceFragment with the "FROM_CONNECT" tag; only the visible page is
 * resumed.
 */
package com.brasavia.pptAssistant.resourcelib.connect_res

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.resourcelib.base.BaseResourceFragment

/**
 * @description 连接资源页面的ViewPager适配器
 */
class ConnectResourceAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * This array's length sets the page count, so it must stay in step with getItem's branches.
     */
    private val tabTitles = arrayOf("网盘课件", "本地课件")

    override fun getItem(@IntRange(from = 0, to = 2) i: Int): Fragment {
        return when (i) {
            // Position 0 passes 2 and position 1 passes 1; any other index falls back to 2.
            0 -> BaseResourceFragment.createFragment(2, "FROM_CONNECT")
            1 -> BaseResourceFragment.createFragment(1, "FROM_CONNECT")
            else -> BaseResourceFragment.createFragment(2, "FROM_CONNECT")
        }
    }

    override fun getPageTitle(i: Int): CharSequence? = tabTitles[i]
    override fun getCount(): Int = tabTitles.size
}
