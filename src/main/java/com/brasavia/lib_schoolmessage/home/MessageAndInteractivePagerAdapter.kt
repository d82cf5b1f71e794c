/*
 * Feeds the pager two pages, StuNotificationFragment at index 0 and InteractiveListFragment at
 * index 1, with the titles array giving both the page count and tab labels. The manager passed in
 * must not be null.
 */
package com.brasavia.lib_schoolmessage.home

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.lib_schoolmessage.home.interactive.InteractiveListFragment
import com.brasavia.lib_schoolmessage.home.notification.StuNotificationFragment

/**
 * 消息和互动消息的 vp adapter
 */
class MessageAndInteractivePagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private val titles = arrayOf("学习通知","问老师")

    fun getTitles(): Array<String> {
        return titles
    }

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Any position outside 0 and 1 also gets an interactive list; FragmentPagerAdapter calls this
     * only when it has no fragment for a position yet.
     */
    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return when (position) {
            0 -> StuNotificationFragment.newInstance()
            1 -> InteractiveListFragment.newInstance()
            else -> InteractiveListFragment.newInstance()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
