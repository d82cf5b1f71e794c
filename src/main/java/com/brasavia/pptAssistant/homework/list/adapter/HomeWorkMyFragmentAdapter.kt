/*
 * Feeds a pager with one list fragment per homework type code and derives page count, titles and
 * fragments from the current type array.
 */
package com.brasavia.pptAssistant.homework.list.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brasavia.pptAssistant.homework.list.HomeWorkListFragment

/**
 * A null manager throws a NullPointerException at construction.
 */
class HomeWorkMyFragmentAdapter(manager: FragmentManager?) :
    FragmentPagerAdapter(manager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Page 0 shows type 1 and page 1 shows type 0.
     */
    private var types = intArrayOf(
        1,//已发送
        0//定时发送
    )

    private fun getTypeTitle(type: Int) =
        when (type) {
            0 -> "定时发送"
            1 -> "已发送"
            5 -> "统一作业"
            else -> "未知"
        }

    val titles get() = types.map { getTypeTitle(it) }.toTypedArray()

    /**
     * After notifyDataSetChanged, the new array sets the page count and titles.
     */
    fun setTypes(type: IntArray) {
        this.types = type
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return types.size
    }

    override fun getItem(position: Int): Fragment {
        return HomeWorkListFragment.newInstance(types[position])
    }
}
