package com.brasavia.pptAssistant.interactive.notice.adapter

import androidx.annotation.IntRange
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.interactive.notice.NoticeReadListFragment

class NoticeStuReadPageAdapter(fm: FragmentManager, private val id: String) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val array = arrayOf("未读", "已读")

    override fun getCount(): Int = array.size

    override fun getItem(@IntRange(from = 0, to = 1) position: Int): Fragment {
        return when (position) {
            0 ->
                NoticeReadListFragment.newInstance(-1, id)
            else ->
                NoticeReadListFragment.newInstance(1, id)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return array[position]
    }

}
