/*
 * Pages one message list fragment per class entity. Only the current page is resumed, and
 * fragments in other pages stay at a lower lifecycle state.
 */
package com.brasavia.pptAssistant.interactive.message.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.interactive.message.MessageListFragment
import com.brasavia.pptAssistant.main.user.myclass.entity.ClassEntity

/**
 * 消息类页面
 */
class MessagePageFragmentAdapter(fm: FragmentManager, private val classList: List<ClassEntity>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each page gets a new fragment built from the class at that index and the index itself.
     */
    override fun getItem(position: Int): Fragment {
        return MessageListFragment.newInstance(classList[position], position)
    }

    /**
     * The page count follows the class list size.
     */
    override fun getCount(): Int {
        return classList.size
    }

}
